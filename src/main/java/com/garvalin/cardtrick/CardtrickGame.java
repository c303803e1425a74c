/*
 * Holds the resources every screen shares: one Stage with a 720x1080 FitViewport, one AssetManager
 * and one ShapeRenderer. Each screen is built once in create and switched to through the go*
 * methods, so a screen keeps its fields between visits. The flow runs from loading to the main
 * menu, then to input, and goReveal hands the chosen tile and swipe direction on to the reveal
 * screen. getSkin reads atlases and fonts that LoadingScreen queues, so it works only once that
 * loading has finished.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class CardtrickGame extends Game {
	public static String TAG = "GarvaLin";
	private AssetManager assetManager;
	private ShapeRenderer shapeRenderer;
	private LoadingScreen loading;
	private MainMenuScreen mainMenu;
	private TrainingIntroScreen trainingIntro;
	private InputScreen input;
	private RevealScreen reveal;
	private TrainingScreen training;
	private CreditsScreen credits;
	private Stage stage;

	@Override
	public void create() {

		// All the screens do their layout and tile math in these 720x1080 virtual units, which
		// they read back through getStage().getWidth() and getHeight().
		stage = new Stage(new FitViewport(720, 1080));

		assetManager = new AssetManager();
		shapeRenderer = new ShapeRenderer();

		// The screen constructors fetch this game through Gdx.app.getApplicationListener(), so
		// they are built here in create, once the application listener is in place.
		loading = new LoadingScreen();
		mainMenu = new MainMenuScreen();
		input = new InputScreen();
		reveal = new RevealScreen();
		trainingIntro = new TrainingIntroScreen();
		training = new TrainingScreen();
		credits = new CreditsScreen();

		// Loading comes first because every other screen reads assets that LoadingScreen queues.
		goLoading();
	}

	@Override
	public void dispose() {
		stage.dispose();
		assetManager.dispose();
		shapeRenderer.dispose();

		loading.dispose();
		mainMenu.dispose();
		input.dispose();
		reveal.dispose();
		trainingIntro.dispose();
		training.dispose();
		credits.dispose();
	}

	public Stage getStage() {
		return stage;
	}

	private void goLoading() {
		setScreen(loading);
	}

	public void goMainMenu() {
		setScreen(mainMenu);
	}

	public void goTrainingIntro() {
		setScreen(trainingIntro);
	}

	public void goTraining() {
		setScreen(training);
	}

	public void exit() {
		Gdx.app.exit();
	}

	public void goCredits() {
		setScreen(credits);
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}

	public ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}

	/**
	 * Builds a new Skin on every call, so each call hands the caller a separate Skin to own.
	 * AssetManager.get throws if "data/uiskin.atlas" or the fonts are not loaded yet.
	 */
	public Skin getSkin() {
		final Skin skin = new Skin();

		final TextureAtlas imageAtlas = getAssetManager().get(
				"data/uiskin.atlas", TextureAtlas.class);

		skin.add("logo", imageAtlas.createSprite("mindgames_logo"));

		skin.add("up", imageAtlas.createSprite("up_arrow"));
		skin.add("down", imageAtlas.createSprite("down_arrow"));
		skin.add("left", imageAtlas.createSprite("left_arrow"));
		skin.add("right", imageAtlas.createSprite("right_arrow"));

		skin.add("largeFont",
				getAssetManager().get("fonts/liberation-64-white.fnt",
						BitmapFont.class));
		skin.add("smallFont",
				getAssetManager().get("fonts/liberation-32-white.fnt",
						BitmapFont.class));

		final TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();

		textButtonStyle.font = skin.getFont("largeFont");
		textButtonStyle.fontColor = new Color(1, 1, 1, 1);
		textButtonStyle.overFontColor = new Color(0.95f, 0.63f, 0.24f, 1f);

		// One nine-patch backs the up, over and down states, so a button changes only its font
		// colour, to orange on hover.
		final NinePatch button = imageAtlas.createPatch("button");
		textButtonStyle.up = new NinePatchDrawable(button);
		textButtonStyle.over = new NinePatchDrawable(button);
		textButtonStyle.down = new NinePatchDrawable(button);

		skin.add("default", textButtonStyle);

		final Label.LabelStyle labelStyle = new Label.LabelStyle();

		labelStyle.font = skin.getFont("largeFont");

		// The key "default" is used here for a second time without clashing, because Skin stores
		// resources by name and type together.
		skin.add("default", labelStyle);

		final Label.LabelStyle smallLabelStyle = new Label.LabelStyle();

		smallLabelStyle.font = skin.getFont("smallFont");

		skin.add("small", smallLabelStyle);

		skin.add("link", imageAtlas.createSprite("cardtrick_link"));

		return skin;
	}

	public void goInputScreen() {
		setScreen(input);
	}

	/**
	 * The setters run before setScreen because setScreen calls RevealScreen.show, which reads the
	 * tile and direction at once. The Vector2 passed in is stored as the same object, not a copy.
	 */
	public void goReveal(Vector2 startTile,
			InputScreen.DragDirection dragDirection) {
		reveal.setTilePosition(startTile);
		reveal.setDragDirection(dragDirection);

		setScreen(reveal);
	}

}
