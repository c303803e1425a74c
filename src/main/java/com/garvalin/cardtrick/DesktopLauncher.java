/*
 * Starts the game on the LWJGL3 desktop backend in a 360x540 window, half the 720x1080 the tests
 * drive the stage at.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Opens the game in a desktop window, in the stage's 2:3 ratio.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Cardtrick");
		config.setWindowedMode(360, 540);
		new Lwjgl3Application(new CardtrickGame(), config);
	}

}
