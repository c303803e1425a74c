/*
 * Shows a logo and a progress bar while the game's assets load in the background. show loads the
 * logo atlas at once and then queues the other assets. Each render frame calls
 * AssetManager.update, eases the displayed percent toward the real progress and draws the bar.
 * When the percent reaches exactly 1, it clears the stage and moves to the main menu once.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

public class LoadingScreen implements Screen {

	private CardtrickGame game;
	/**
	 * Guards the move to the main menu so it happens only once per showing, even though render
	 * keeps running until the screen is switched.
	 */
	private boolean loaded = false;

	/**
	 * The displayed fill, from 0 to 1, which lags behind the manager's real progress.
	 */
	private float percent;

	public LoadingScreen() {
		game = (CardtrickGame) Gdx.app.getApplicationListener();
	}

	@Override
	public void render(float delta) {
		game.getStage().act(delta);

		if (percent == 1f && !loaded) {
			loaded = true;
			game.getStage().clear();
			game.goMainMenu();
		}

		if (game.getAssetManager().update()) {
			percent = 1;
		}

		if (!loaded) {
			Gdx.gl.glClearColor(1, 1, 1, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			game.getStage().draw();
			drawLoadingBar();
		}
	}

	/**
	 * The stage camera's matrix makes the bar use the same 720x1080 units as the stage.
	 */
	private void drawLoadingBar() {
		game.getShapeRenderer().setProjectionMatrix(
				game.getStage().getCamera().combined);

		game.getShapeRenderer().begin(ShapeRenderer.ShapeType.Filled);
		game.getShapeRenderer().setColor(Color.GRAY);
		// On a 720-wide stage, the grey track spans x from 180 to 540, is 40 units tall and ends
		// at mid-height.
		game.getShapeRenderer().rect(game.getStage().getWidth() / 4,
				(game.getStage().getHeight() / 2) - 40,
				game.getStage().getWidth() / 2, 40);
		game.getShapeRenderer().end();

		game.getShapeRenderer().begin(ShapeRenderer.ShapeType.Filled);
		game.getShapeRenderer().setColor(Color.WHITE);
		// Moves 10% of the remaining gap each frame. For example, percent 0.2 with progress 0.6
		// becomes 0.24.
		percent = Interpolation.linear.apply(percent, game.getAssetManager()
				.getProgress(), 0.1f);
		// The white fill is inset 5 units on each side. At percent 1 it is 350 wide, running from
		// x=185 to 535.
		game.getShapeRenderer().rect(game.getStage().getWidth() / 4 + 5,
				(game.getStage().getHeight() / 2) - 35,
				(percent * game.getStage().getWidth() / 2) - 10, 30);
		game.getShapeRenderer().end();
	}

	@Override
	public void resize(int width, int height) {
		game.getStage().getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		game.getStage().clear();

		loaded = false;

		game.getAssetManager().load("loading.atlas", TextureAtlas.class);
		// Loads synchronously, blocking until done, so the logo atlas can be read on the next
		// line.
		game.getAssetManager().finishLoading();
		Table root = new Table();
		root.setFillParent(true);
		Sprite logosprite = game.getAssetManager()
				.get("loading.atlas", TextureAtlas.class)
				.createSprite("libgdx_logo");
		Image logo = new Image(logosprite);
		logo.setScaling(Scaling.fit);
		root.add(logo).padBottom(70);
		game.getStage().addActor(root);

		// These are only queued here. They load piece by piece through the update calls in render.
		game.getAssetManager().load("wallpaper.png", Texture.class);

		game.getAssetManager().load("fonts/liberation-32-white.fnt",
				BitmapFont.class);
		game.getAssetManager().load("fonts/liberation-64-white.fnt",
				BitmapFont.class);
		game.getAssetManager().load("data/cards.atlas", TextureAtlas.class);
		game.getAssetManager().load("data/uiskin.atlas", TextureAtlas.class);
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
