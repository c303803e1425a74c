/*
 * Drives the main menu with real clicks and keys and checks which screen each one leads to.
 */
package com.garvalin.cardtrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MenuTest extends GameTest {

	@Test
	public void startLoadsEveryAssetThenShowsTheMenu() {
		assertTrue(read(() -> game.getAssetManager().isFinished()));
		// Four buttons: Perform, Training, Credits and Exit.
		assertEquals(4, (int) read(() -> actors(TextButton.class).size));
	}

	@Test
	public void menuLeadsToPerformingAndThroughTheIntroToTraining() {
		click("Perform");
		assertTrue(screen() instanceof InputScreen);
		// Escape on the input screen returns to the menu, so the next click starts from it.
		key(Keys.ESCAPE);
		assertTrue(screen() instanceof MainMenuScreen);

		click("Training");
		assertTrue(screen() instanceof TrainingIntroScreen);
		click("Start");
		assertTrue(screen() instanceof TrainingScreen);
	}

	@Test
	public void creditsShowAndEscapeReturnsToTheMenu() {
		click("Credits");
		assertTrue(screen() instanceof CreditsScreen);
		// Escape reaches the stage listener that CreditsScreen adds.
		key(Keys.ESCAPE);
		assertTrue(screen() instanceof MainMenuScreen);
	}
}
