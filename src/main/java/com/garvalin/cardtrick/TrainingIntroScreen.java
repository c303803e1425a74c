/*
 * Explains training on the shared stage and offers one Start button that calls goTraining; Back or
 * Escape returns to the main menu. show() clears the stage, builds a wrapping label above the
 * button in a full-screen table, adds the key listener, then hands input to the stage. The text
 * states the grid and swipe rules that CardTranslator applies: for example the tile in column 2 of
 * row 2, swiped up, is the Queen of Spades.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Tells what training does and how tiles and swipes map to cards, then leads on to training.
 */
public class TrainingIntroScreen implements Screen {

	private CardtrickGame game = (CardtrickGame) Gdx.app.getApplicationListener();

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
		// Clearing first removes the previous screen's actors and stage listeners.
		game.getStage().clear();

		Skin skin = game.getSkin();
		Label text = new Label("Training deals random cards. Touch the tile of the "
				+ "card shown and swipe its suit: a right answer scores a point, a "
				+ "wrong one sets the score back to 0 and shows the right tile.\n\n"
				+ "The top three rows hold 2 to King, left to right; the bottom row "
				+ "is the Ace.\n\nSwipe down for Hearts, left for Diamonds, up for "
				+ "Spades, right for Clubs.", skin, "small");
		// Wrapping breaks lines at the label's width, which the 640-unit cell below sets.
		text.setWrap(true);

		TextButton start = new TextButton("Start", skin);
		start.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.goTraining();
			}
		});

		Table root = new Table();
		root.setFillParent(true);
		root.add(text).width(640).padBottom(60).row();
		// The button matches the main menu's 480-unit width.
		root.add(start).width(480);
		game.getStage().addActor(root);

		game.getStage().addListener(new InputListener() {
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
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
