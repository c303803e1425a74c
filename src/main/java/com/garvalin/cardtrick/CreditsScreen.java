/*
 * Builds the credits view on the game's shared stage each time the screen is shown, and draws it
 * every frame. show() empties the stage, puts the link image above a centred label in a
 * full-screen table, then adds a stage listener where any finished touch, Back or Escape calls
 * goMainMenu. The stage becomes the input processor last, once its actors and listener are in
 * place.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * Names the game, its maker and libGDX; a touch, Back or Escape returns to the main menu.
 */
public class CreditsScreen implements Screen {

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
		// Keeps the viewport in step with the window; true recentres the camera on the stage.
		game.getStage().getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// Clearing also drops the root's listeners, so the previous screen's key handlers stop
		// firing here.
		game.getStage().clear();

		Skin skin = game.getSkin();
		Image link = new Image(skin.getDrawable("link"));
		link.setScaling(Scaling.fit);
		Label text = new Label("Cardtrick\nby " + CardtrickGame.TAG
				+ "\n\nMade with libGDX", skin, "small");
		text.setAlignment(Align.center);

		Table root = new Table();
		root.setFillParent(true);
		root.add(link).padBottom(60).row();
		root.add(text);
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

			// Returning true claims the touch; without it scene2d would not deliver the matching
			// touchUp below.
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				game.goMainMenu();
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
