/*
 * Plays training through the stage: reads the dealt card, works out its tile and swipe with
 * CardTranslator, and answers right or wrong. The fields hold the last solution found, so
 * solveShownCard must run before each answer that uses them.
 */
package com.garvalin.cardtrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.garvalin.cardtrick.InputScreen.DragDirection;

public class TrainingTest extends GameTest {

	private int column;
	private int row;
	private DragDirection direction;

	/**
	 * Turns "2 of Hearts" into "2-of-hearts", the form of the atlas region names.
	 */
	private static String card(int column, int row, DragDirection direction) {
		return CardTranslator.translate(new Vector2(column, row), direction).toString()
				.toLowerCase().replace(' ', '-');
	}

	/** Finds the first tile and the swipe that name the card shown. */
	private void solveShownCard() {
		String shown = shownCard();
		for (DragDirection each : DragDirection.values()) {
			// An ace matches in column 0 first, since every bottom tile names it.
			for (int tile = 0; tile < 16; tile++) {
				if (card(tile % 4, tile / 4, each).equals(shown)) {
					column = tile % 4;
					row = tile / 4;
					direction = each;
					return;
				}
			}
		}
		throw new AssertionError("no tile names " + shown);
	}

	/** Swipes 100 units from the tile's centre; the next frame judges the answer. */
	private void answer(int column, int row, DragDirection direction) {
		float x = tileX(column);
		float y = tileY(row);
		// Indexed by ordinal, so the rows follow the enum's order: left, right, up, down, with y
		// growing upward.
		float[][] moves = { { -100, 0 }, { 100, 0 }, { 0, 100 }, { 0, -100 } };
		float[] move = moves[direction.ordinal()];
		swipe(x, y, x + move[0], y + move[1]);
	}

	private String score() {
		// The score label is the first Label found on the stage.
		return read(() -> actors(Label.class).first().getText().toString());
	}

	/** The red or green arrow, both placed on the tile the card was dealt from. */
	private Image arrow(boolean visible) {
		return read(() -> {
			for (Image image : actors(Image.class)) {
				if (image.getDrawable() instanceof SpriteDrawable && image.isVisible() == visible) {
					return image;
				}
			}
			return null;
		});
	}

	@Test
	public void rightAnswerScoresAndDealsAgainWrongOneResetsAndShowsTheTile() {
		step(game::goTraining);
		solveShownCard();
		Image dealt = read(this::cardImage);
		answer(column, row, direction);
		assertEquals("Score: 1", score());
		// A right answer deals a new card image.
		assertNotSame(dealt, read(this::cardImage));

		solveShownCard();
		// The next direction in the enum names another suit, so this answer is wrong.
		answer(column, row, DragDirection.values()[(direction.ordinal() + 1) % 4]);
		assertEquals("Score: 0", score());
		Image shown = arrow(true);
		assertEquals(Color.RED, ((SpriteDrawable) shown.getDrawable()).getSprite().getColor());
		// The arrow's corner maps back to its tile: x / 180 is the column and 3 - y / 270 the row,
		// since y counts up from the bottom; y = 810 gives row 0.
		assertEquals(shownCard(), card((int) shown.getX() / 180, 3 - (int) shown.getY() / 270,
				direction));
	}

	@Test
	public void anyTileOfTheBottomRowCountsForAnAce() {
		step(game::goTraining);
		int score = 0;
		for (solveShownCard(); row != 3; solveShownCard()) {
			answer(column, row, direction);
			assertTrue("an ace is dealt", ++score < 1000);
		}
		// The hidden arrow sits on the dealt tile, so its column is where the ace was dealt;
		// answering the next column shows any bottom tile counts.
		int dealtColumn = (int) arrow(false).getX() / 180;
		answer((dealtColumn + 1) % 4, 3, direction);
		assertEquals("Score: " + (score + 1), score());
	}
}
