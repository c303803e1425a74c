/*
 * Shows the main menu on the shared stage. show() clears it, adds the wallpaper texture from the
 * asset manager, then a full-screen table with the logo and four buttons, each bound to a method
 * of the game; Back or Escape calls exit. The wallpaper is added before the table, so the table
 * draws over it. The stage becomes the input processor only once everything is in place.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;

/**
 * The wallpaper, the logo and one button for each way on from the menu; Back or Escape exits.
 */
public class MainMenuScreen implements Screen {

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
		game.getStage().clear();

		// The wallpaper must already be loaded by the asset manager; get() only fetches it.
		Image wallpaper = new Image(game.getAssetManager().get("wallpaper.png",
				Texture.class));
		wallpaper.setFillParent(true);
		game.getStage().addActor(wallpaper);

		Skin skin = game.getSkin();
		Table root = new Table();
		root.setFillParent(true);
		Image logo = new Image(skin.getDrawable("logo"));
		logo.setScaling(Scaling.fit);
		root.add(logo).padBottom(70).row();
		addButton(root, skin, "Perform", game::goInputScreen);
		addButton(root, skin, "Training", game::goTrainingIntro);
		addButton(root, skin, "Credits", game::goCredits);
		addButton(root, skin, "Exit", game::exit);
		game.getStage().addActor(root);

		game.getStage().addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				switch (keycode) {
				case Keys.BACK:
				case Keys.ESCAPE:
					game.exit();
					break;
				}
				// Returning false leaves the key unhandled, so other listeners still see it.
				return false;
			}
		});

		Gdx.input.setInputProcessor(game.getStage());
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Wraps the action in a ChangeListener, which the TextButton fires when clicked, and stacks
	 * the button in its own row, 480 units wide with 10 units of padding on every side.
	 */
	private void addButton(Table root, Skin skin, String text,
			final Runnable action) {
		TextButton button = new TextButton(text, skin);
		button.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				action.run();
			}
		});
		root.add(button).width(480).pad(10).row();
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
