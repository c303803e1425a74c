/*
 * Checks performing: a swipe on the input screen opens the reveal screen with the card it names,
 * hidden at first, and rubbing the screen fades it in.
 */
package com.garvalin.cardtrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;

public class PerformTest extends GameTest {

	@Test
	public void swipeRevealsItsCardInvisiblyAndRubbingFadesItIn() {
		step(game::goInputScreen);
		// Tile (2, 1) is rank 1 * 4 + 2 + 2 = 8, and a leftward swipe is Diamonds.
		swipe(tileX(2), tileY(1), tileX(2) - 100, tileY(1));

		assertTrue(screen() instanceof RevealScreen);
		assertEquals("8-of-diamonds", shownCard());
		assertEquals(0f, read(() -> cardImage().getColor().a), 0f);

		step(() -> {
			game.getStage().touchDown(300, 500, 0, Buttons.LEFT);
			// Screen pixels here; a 10-pixel drag must already show some of the card, and 100 more
			// must make it fully opaque.
			game.getStage().touchDragged(310, 500, 0);
		});
		assertTrue(read(() -> cardImage().getColor().a) > 0f);
		step(() -> {
			for (int drag = 0; drag < 100; drag++) {
				game.getStage().touchDragged(300 + drag, 500, 0);
			}
		});
		assertEquals(1f, read(() -> cardImage().getColor().a), 0f);

		key(Keys.ESCAPE);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void swipeDirectionGivesTheSuitAndATapCountsAsDown() {
		// Each move is dx, dy in stage units; the larger component picks the direction, and no
		// movement counts as down.
		float[][] moves = { { -100, 10 }, { 100, -10 }, { 10, 100 }, { -10, -100 }, { 0, 0 } };
		String[] cards = { "2-of-diamonds", "2-of-clubs", "2-of-spades", "2-of-hearts",
				"2-of-hearts" };
		for (int i = 0; i < moves.length; i++) {
			step(game::goInputScreen);
			swipe(tileX(0), tileY(0), tileX(0) + moves[i][0], tileY(0) + moves[i][1]);
			assertEquals(cards[i], shownCard());
		}
	}
}
