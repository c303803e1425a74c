/*
 * Turns a touched grid tile and a swipe direction into a card name such as "Queen of Spades", by
 * looking up the rank from the tile and the suit from the direction and joining them with " of ".
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.math.Vector2;

public class CardTranslator {

	public static CharSequence translate(Vector2 position,
			InputScreen.DragDirection suit) {
		return getCard(position) + " of " + getSuit(suit);
	}

	private static CharSequence getCard(Vector2 position) {
		CharSequence card = "";

		// Tiles are read row by row, x from 0 to 3 and y from 0 to 2, giving ranks 2 to King. For
		// example (2,2) gives "Queen". A tile that matches no branch leaves the rank empty, so the
		// result starts with " of ".
		if (position.x == 0 && position.y == 0) {
			card = "2";
		}

		if (position.x == 1 && position.y == 0) {
			card = "3";
		}

		if (position.x == 2 && position.y == 0) {
			card = "4";
		}

		if (position.x == 3 && position.y == 0) {
			card = "5";
		}

		if (position.x == 0 && position.y == 1) {
			card = "6";
		}

		if (position.x == 1 && position.y == 1) {
			card = "7";
		}

		if (position.x == 2 && position.y == 1) {
			card = "8";
		}

		if (position.x == 3 && position.y == 1) {
			card = "9";
		}

		if (position.x == 0 && position.y == 2) {
			card = "10";
		}

		if (position.x == 1 && position.y == 2) {
			card = "Jack";
		}

		if (position.x == 2 && position.y == 2) {
			card = "Queen";
		}

		if (position.x == 3 && position.y == 2) {
			card = "King";
		}

		// Every tile in row 3 gives "Ace", whatever its column.
		if (position.y == 3) {
			card = "Ace";
		}

		return card;
	}

	/**
	 * A null or unmatched direction leaves the suit empty. For example, UP gives "Spades".
	 */
	private static CharSequence getSuit(InputScreen.DragDirection direction) {
		CharSequence suit = "";

		if (direction == InputScreen.DragDirection.DOWN) {
			suit = "Hearts";
		}

		if (direction == InputScreen.DragDirection.LEFT) {
			suit = "Diamonds";
		}

		if (direction == InputScreen.DragDirection.UP) {
			suit = "Spades";
		}

		if (direction == InputScreen.DragDirection.RIGHT) {
			suit = "Clubs";
		}

		return suit;
	}
}
