/*
 * Checks CardTranslator's mapping from a tile position and a swipe direction to a card, through
 * the card's toString.
 */
package com.garvalin.cardtrick;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.garvalin.cardtrick.InputScreen.DragDirection;

public class CardTranslatorTest {

	/**
	 * The vector's x is the column and its y the row, with row 0 at the top.
	 */
	private static String card(int column, int row, DragDirection direction) {
		return CardTranslator.translate(new Vector2(column, row), direction).toString();
	}

	@Test
	public void rowsGiveTheRanksAndTheBottomRowIsAce() {
		// Rows 0 to 2 hold four ranks each: rank is row times 4 plus column plus 2, so (3, 2)
		// gives 2 * 4 + 3 + 2 = 13, the King.
		assertEquals("2 of Hearts", card(0, 0, DragDirection.DOWN));
		assertEquals("5 of Hearts", card(3, 0, DragDirection.DOWN));
		assertEquals("6 of Hearts", card(0, 1, DragDirection.DOWN));
		assertEquals("9 of Hearts", card(3, 1, DragDirection.DOWN));
		assertEquals("10 of Hearts", card(0, 2, DragDirection.DOWN));
		assertEquals("King of Hearts", card(3, 2, DragDirection.DOWN));
		for (int column = 0; column < 4; column++) {
			assertEquals("Ace of Hearts", card(column, 3, DragDirection.DOWN));
		}
		// A column past 3 yields no rank text, only the suit.
		assertEquals(" of Hearts", card(4, 0, DragDirection.DOWN));
	}

	@Test
	public void eachDirectionGivesItsSuit() {
		assertEquals("Queen of Hearts", card(2, 2, DragDirection.DOWN));
		assertEquals("Queen of Diamonds", card(2, 2, DragDirection.LEFT));
		assertEquals("Queen of Spades", card(2, 2, DragDirection.UP));
		assertEquals("Queen of Clubs", card(2, 2, DragDirection.RIGHT));
	}
}
