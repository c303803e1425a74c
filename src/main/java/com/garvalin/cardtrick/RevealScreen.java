/*
 * Shows the card that matches the tile and direction given by goReveal. show turns the name into
 * an atlas region, for example "Queen of Spades" into "queen-of-spades", and places it centred but
 * fully transparent. Each drag event calls rub, which raises the opacity by 5% so the card fades
 * in as the user rubs the screen. Back and Escape return to the main menu.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class RevealScreen implements Screen {

	private CardtrickGame game = (CardtrickGame)Gdx.app.getApplicationListener();
	private TextureAtlas cardAtlas;
	private Vector2 position;
	private InputScreen.DragDirection direction;
	private Image cardImage;
	/**
	 * Current opacity, kept here and copied into the image's colour on each rub.
	 */
	private float alpha;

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

		cardAtlas = game.getAssetManager().get("data/cards.atlas",
				TextureAtlas.class);

		// Starts above zero because rub only multiplies, and zero would stay zero. Going from 0.01
		// to 1 at 1.05 per event takes about 95 drag events, since ln(100)/ln(1.05) is about 94.4.
		alpha = 0.01f;

		// The cast holds because translate returns the String built by concatenation.
		String cardName = (String) CardTranslator.translate(position, direction);

		String cleanedCardName = cardName.toLowerCase().replaceAll(" ", "-");

		Sprite cardSprite = cardAtlas.createSprite(cleanedCardName);
		// Linear filtering smooths the card as it is scaled to fit the 75% box.
		cardSprite.getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		cardImage = new Image(cardSprite);
		// On 720x1080 the box is 540x810 and sits at (90,135). Scaling.fit keeps the card's aspect
		// ratio inside it, and Align.center centres it there.
		cardImage.setSize(game.getStage().getWidth() * 0.75f,
				game.getStage().getHeight() * 0.75f);
		cardImage.setScaling(Scaling.fit);
		cardImage.setAlign(Align.center);
		cardImage.setPosition(
				((game.getStage().getWidth() - cardImage.getWidth()) / 2f),
				((game.getStage().getHeight() - cardImage.getHeight()) / 2f));
		// The actor starts invisible while the alpha field holds 0.01, so the card first shows on
		// the first rub.
		cardImage.setColor(1, 1, 1, 0);
		game.getStage().addActor(cardImage);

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

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, so the stage sends the following touchDragged
				// events to this listener.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				rub((int) x, (int) y);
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

	/**
	 * Stores the caller's Vector2 itself. It must be set, together with the direction, before show
	 * runs, as goReveal does.
	 */
	public void setTilePosition(Vector2 tilePos) {
		position = tilePos;
	}

	public void setDragDirection(InputScreen.DragDirection dragDir) {
		direction = dragDir;
	}

	public void rub(int x, int y) {
		// Grows the opacity geometrically and clamps it to 1, so later rubs make larger jumps. For
		// example, 0.5 becomes 0.525.
		alpha *= 1.05f;
		alpha = MathUtils.clamp(alpha, 0, 1);

		Color curColor = cardImage.getColor();
		curColor.a = alpha;
		cardImage.setColor(curColor);
	}

}
