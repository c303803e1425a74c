/*
 * Gives the UI tests a live game and helpers that act on it. startGame boots the headless app and
 * waits for the menu; read and step run code on the game's thread and block the test until it
 * ends; swipe, key and click push input into the shared stage. Positions are given in stage units,
 * y up, and flipped to screen pixels only inside swipe. actors walks the stage tree, and cardName
 * names a card by matching texture coordinates against the card atlas.
 */
package com.garvalin.cardtrick;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/**
 * Runs CardtrickGame on libGDX's headless backend with a mock GL20 whose shaders compile and link,
 * waits until loading hands over to the main menu, and runs each step on the game's thread. Input
 * goes to the shared stage in screen pixels of a 720x1080 window, as the input processor gets it.
 */
public abstract class GameTest {

	protected CardtrickGame game;
	private HeadlessApplication app;

	@Before
	public void startGame() {
		GL20 gl = mock(GL20.class);
		// Writes 1 into the status buffer's first slot, so compile and link checks read as
		// success.
		Answer<Void> success = call -> {
			call.<IntBuffer>getArgument(2).put(0, 1);
			return null;
		};
		// Non-zero handles, since GL uses 0 to mean creation failed.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;

		game = new CardtrickGame();
		app = new HeadlessApplication(game);
		// Each read waits for one posted runnable, so the counter roughly counts frames; past 600
		// the test fails.
		for (int frame = 0; !read(() -> game.getScreen() instanceof MainMenuScreen); frame++) {
			assertTrue("loading hands over to the main menu", frame < 600);
		}
		step(() -> {
			// Replaced after loading so the viewport maps a 720x1080 window, the size that tileX,
			// tileY and swipe assume.
			Gdx.graphics = new MockGraphics() {
				@Override
				public int getWidth() {
					return 720;
				}

				@Override
				public int getHeight() {
					return 1080;
				}
			};
			game.resize(720, 1080);
		});
	}

	@After
	public void stopGame() {
		app.exit();
	}

	/** Runs on the game's thread between two frames and returns what it read there. */
	protected <T> T read(Supplier<T> reading) {
		FutureTask<T> task = new FutureTask<>(reading::get);
		Gdx.app.postRunnable(task);
		try {
			// A failure or a 10-second wait becomes an AssertionError, so the test fails rather
			// than hangs; calling read from the game's thread would wait out that timeout.
			return task.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	protected void step(Runnable action) {
		read(() -> {
			action.run();
			return null;
		});
	}

	/** The centre of a tile in stage units: tiles are 180x270, row 0 at the top. */
	protected static float tileX(int column) {
		// Example: column 2 gives 2 * 180 + 90 = 450.
		return column * 180 + 90;
	}

	protected static float tileY(int row) {
		// Flips the row into stage y, which grows upward: row 1 gives 1080 - (270 + 135) = 675.
		return 1080 - (row * 270 + 135);
	}

	/** A touch down and up in stage units (y up), sent in screen pixels (y down). */
	protected void swipe(float fromX, float fromY, float toX, float toY) {
		step(() -> {
			// Down and up run in one step, so the screen sees the whole swipe before any frame is
			// drawn.
			game.getStage().touchDown((int) fromX, 1080 - (int) fromY, 0, Buttons.LEFT);
			game.getStage().touchUp((int) toX, 1080 - (int) toY, 0, Buttons.LEFT);
		});
	}

	protected void key(int keycode) {
		step(() -> game.getStage().keyDown(keycode));
	}

	protected void click(String buttonText) {
		Vector2 center = read(() -> {
			for (TextButton button : actors(TextButton.class)) {
				if (button.getText().toString().equals(buttonText)) {
					return button.localToStageCoordinates(new Vector2(
							button.getWidth() / 2, button.getHeight() / 2));
				}
			}
			throw new AssertionError("no button " + buttonText);
		});
		// A zero-length swipe on the button's centre acts as a tap.
		swipe(center.x, center.y, center.x, center.y);
	}

	protected Screen screen() {
		return read(() -> game.getScreen());
	}

	/** Every actor of this type on the stage, the children of groups included. */
	protected <T extends Actor> Array<T> actors(Class<T> type) {
		Array<T> found = new Array<>();
		// Groups still to search; pop takes the last one, so the walk goes depth-first yet reaches
		// every actor.
		Array<Group> groups = Array.with(game.getStage().getRoot());
		while (groups.notEmpty()) {
			for (Actor actor : groups.pop().getChildren()) {
				if (type.isInstance(actor)) {
					found.add(type.cast(actor));
				}
				if (actor instanceof Group) {
					groups.add((Group) actor);
				}
			}
		}
		return found;
	}

	/** The image that shows a region of data/cards.atlas; call it on the game's thread. */
	protected Image cardImage() {
		for (Image image : actors(Image.class)) {
			if (cardName(image) != null) {
				return image;
			}
		}
		return null;
	}

	protected String shownCard() {
		return read(() -> cardName(cardImage()));
	}

	/** The data/cards.atlas region whose texture coordinates the image shows, or null. */
	protected String cardName(Image image) {
		if (!(image.getDrawable() instanceof TextureRegionDrawable)) {
			return null;
		}
		TextureRegion shown = ((TextureRegionDrawable) image.getDrawable()).getRegion();
		for (AtlasRegion region : game.getAssetManager()
				.get("data/cards.atlas", TextureAtlas.class).getRegions()) {
			// The drawable's region need not be the atlas's own object, so the match is on texture
			// and the u, v corner.
			if (region.getTexture() == shown.getTexture() && region.getU() == shown.getU()
					&& region.getV() == shown.getV()) {
				return region.name;
			}
		}
		return null;
	}
}
