/*
 * Splits the stage into a 4x4 grid of tiles. Touch down records the start point and its tile, and
 * touch up picks a swipe direction from the larger axis of movement and passes both to goReveal.
 * Back and Escape return to the main menu.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class InputScreen implements Screen {

	public static enum DragDirection {
		LEFT, RIGHT, UP, DOWN
	}

	private CardtrickGame game = (CardtrickGame)Gdx.app.getApplicationListener();
	private Vector2 startPosition = new Vector2();
	private Vector2 startTile = new Vector2();
	private DragDirection dragDirection;

	@Override
	public void render(float delta) {
		game.getStage().act(delta);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.getStage().draw();

	}

	@Override
	public void resize(int width, int height) {
		game.getStage().getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// Clears the actors and listeners the previous screen left on the shared stage, so only
		// this screen's listener is active.
		game.getStage().clear();

		game.getStage().addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				startPosition.x = x;
				startPosition.y = y;

				// Column is x divided by a quarter of the stage width, rounded down. For example,
				// x=500 on a 720-wide stage gives 500/180=2.77, so column 2.
				startTile.x = MathUtils.floor(startPosition.x
						/ (game.getStage().getWidth() / 4));
				// Stage y grows upward, so subtracting from 3 makes row 0 the top. For example,
				// y=1000 with height 1080 gives floor(3.7)=3, so row 0.
				startTile.y = 3 - MathUtils.floor(startPosition.y
						/ (game.getStage().getHeight() / 4));
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// not used
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				Vector2 delta = new Vector2();
				// Delta is start minus end, so a positive x means the finger moved left. For
				// example, start (100,100) and end (300,150) give (-200,-50), and since |x| is
				// larger and negative, the direction is RIGHT.
				delta.x = startPosition.x - x;
				delta.y = startPosition.y - y;

				// When the two axes are equal, including a tap with no movement, the vertical
				// branch wins, and zero vertical movement counts as DOWN.
				if (Math.abs(delta.x) > Math.abs(delta.y)) {
					if (delta.x > 0) {
						dragDirection = DragDirection.LEFT;
					} else {
						dragDirection = DragDirection.RIGHT;
					}
				} else {
					if (delta.y < 0) {
						dragDirection = DragDirection.UP;
					} else {
						dragDirection = DragDirection.DOWN;
					}
				}
				
				game.goReveal(startTile, dragDirection);
			}

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				switch (keycode) {
				case Keys.BACK:
				case Keys.ESCAPE:
					game.goMainMenu();
					break;
				}
				return false;
			}
		});

		Gdx.input.setInputProcessor(game.getStage());
		// Catching the back key sends Android's Back press to the keyDown listener instead of
		// leaving the app.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		// not used
	}

	@Override
	public void pause() {
		// not used
	}

	@Override
	public void resume() {
		// not used
	}

	@Override
	public void dispose() {
		// not used
	}

}
