/*
 * Runs a training drill on a 4x4 grid: each round picks a random tile and drag direction, shows
 * the card that CardTranslator gives for that pair, and waits for the player to press a tile and
 * drag. The stage listener records the pressed tile and the drag direction. render checks each
 * finished drag once, then either scores and builds a new round or resets the score. It also
 * outlines the pressed tile. resetAndReroll rebuilds the whole stage every round, so show must
 * create the vectors and tile size before calling it.
 */
package com.garvalin.cardtrick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.garvalin.cardtrick.InputScreen.DragDirection;

public class TrainingScreen implements Screen {
  
  private CardtrickGame game;
  private ShapeRenderer shapeRenderer;
  private TextureAtlas cardAtlas;
  /**
   * Target tile in grid units: column 0-3 from the left, row 0-3 from the top.
   */
  private Vector2 randomTile;
  private DragDirection randomDirection;
  private Vector2 startPosition;
  private Vector2 startTile;
  private DragDirection dragDirection;
  /**
   * Becomes true on the first touchDown of a round; until then render draws no outline.
   */
  private boolean isActive;
  private boolean isTouching;
  /**
   * Set on touchUp and read by render, which clears it so each drag is judged once.
   */
  private boolean isSelected;
  
  private Image cardImage;
  private Image wrongArrow;
  private Image correctArrow;
  private Vector2 tileSize;
  private int runningScore;
  private Label scoreLabel;

  public TrainingScreen() {
    game = (CardtrickGame)Gdx.app.getApplicationListener();
    shapeRenderer = game.getShapeRenderer();
  }
  
	@Override
	public void render(float delta) {
    game.getStage().act(delta);
    Gdx.gl.glClearColor(0,0,0,1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    game.getStage().draw();
    
    // On a match, resetAndReroll replaces both arrows with new hidden ones. On a miss, the red
    // arrow stays visible to show the target and the score drops to zero.
    if (isSelected) {
      wrongArrow.setVisible(true);
      if (isCorrectTile() && dragDirection == randomDirection) {
        runningScore++;
        correctArrow.setVisible(true);
        resetAndReroll();
      } else {
        isSelected = false;
        runningScore = 0;
        scoreLabel.setText("Score: "+runningScore);
      }
    }
    
    shapeRenderer.setProjectionMatrix(game.getStage().getCamera().combined);
    ShapeType shape = ShapeType.Line;
    Color selectColor = Color.RED;
    if (isActive) {
      if (isCorrectTile()) {
        selectColor = Color.GREEN;
      }
      if (isTouching) {
        shape = ShapeType.Filled;
      }
      shapeRenderer.begin(shape);
      shapeRenderer.setColor(selectColor);
      // Rows count from the top but stage y grows upward, so row r is drawn at (3-r) tiles; with
      // 120-pixel tiles, row 0 sits at y=360.
      shapeRenderer.rect(startTile.x*tileSize.x, (3-startTile.y)*tileSize.y, tileSize.x, tileSize.y);
      shapeRenderer.end();
    }
	}

	// In the bottom row any tile counts as correct
	private boolean isCorrectTile() {
    // Row 3 of the target is checked against the start tile's row only, so the column is ignored
    // there.
    return startTile.equals(randomTile) ||
        (startTile.y == randomTile.y && randomTile.y == 3);
  }

  @Override
	public void resize(int width, int height) {
	  // The viewport is updated first so the stage size read below is current; each tile is a
	  // quarter of the stage in each axis.
	  game.getStage().getViewport().update(width, height, true);
	  tileSize.x = game.getStage().getWidth()*0.25f;
	  tileSize.y = game.getStage().getHeight()*0.25f;
	}

	@Override
	public void show() {
	  game.getStage().clear();
	  cardAtlas = game.getAssetManager().get("data/cards.atlas",TextureAtlas.class);
	  
	  // These must exist before resetAndReroll reads tileSize and writes randomTile.
	  randomTile = new Vector2();
    startPosition = new Vector2();
    startTile = new Vector2();
    tileSize = new Vector2();
    tileSize.x = game.getStage().getWidth()*0.25f;
    tileSize.y = game.getStage().getHeight()*0.25f;
    runningScore = 0;
    isSelected = false;
    resetAndReroll();
  }
	
	private void reroll() {
	  // Math.random is in [0,1), so times 4 and floored it gives 0 to 3.
	  randomTile.x = (int)Math.floor((Math.random()*4));
    randomTile.y = (int)Math.floor((Math.random()*4));
	  randomDirection = randomEnum(DragDirection.class);
	}
	
	private void resetAndReroll() {
	  isActive = false;
	  // Stage.clear removes the root's actors and listeners, so the previous round's listener does
	  // not stay attached alongside the new one.
	  game.getStage().clear();
	  game.getStage().addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y,
          int pointer, int button) {
        isSelected = false;
        isActive = true;
        isTouching = true;
        startPosition.x = x;
        startPosition.y = y;
        // tile rows are counted from the top of the stage
        startTile.x = MathUtils.floor(startPosition.x / tileSize.x);
        // A touch at y=400 with 120-pixel tiles floors to 3 and becomes row 0.
        startTile.y = 3-MathUtils.floor(startPosition.y / tileSize.y);
        // Returning true claims the touch, so touchUp comes back to this listener.
        return true;
      }

      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer,
          int button) {
        isSelected = true;
        isTouching = false;
        Vector2 delta = new Vector2();
        // Delta is start minus end, so a drag to the right gives negative x (RIGHT) and an upward
        // drag gives negative y (UP). When the two sizes are equal, the drag counts as vertical.
        delta.x = startPosition.x - x;
        delta.y = startPosition.y - y;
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
        Gdx.app.log("Cardtrick", startTile.toString() + dragDirection.toString());
      }

      @Override
      public void touchDragged(InputEvent event, float x, float y, int pointer) {
      }
      
      @Override
      public boolean keyDown(InputEvent event, int keycode) {
        switch (keycode) {
          case Input.Keys.ESCAPE:
          case Input.Keys.BACK:
            game.goMainMenu();
        }
        // Returning false leaves the key event unhandled by this listener.
        return false;
      }
    });
	  Gdx.input.setInputProcessor(game.getStage());
	  Gdx.input.setCatchBackKey(true);
	  isSelected = false;
	  isTouching = false;
	  reroll();
	  String cardName = (String) CardTranslator.translate(randomTile,randomDirection);
    // The translated name is lowercased and its spaces become hyphens to match the atlas region
    // name, so "X Y" becomes "x-y".
    String cleanedCardName = cardName.toLowerCase().replaceAll(" ", "-");
	  Sprite cardSprite = cardAtlas.createSprite(cleanedCardName);
	  cardSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  cardImage = new Image(cardSprite);
	  // Three quarters of the stage in each axis, centred, with Scaling.fit keeping the card's
	  // aspect ratio inside that box.
	  cardImage.setSize(game.getStage().getWidth()*0.75f, game.getStage().getHeight()*0.75f);
	  cardImage.setScaling(Scaling.fit);
	  cardImage.setAlign(Align.center);
	  cardImage.setPosition((game.getStage().getWidth() - cardImage.getWidth())/2, (game.getStage().getHeight() - cardImage.getHeight())/2);
	  game.getStage().addActor(cardImage);
	  
	  String arrowFacing;
    switch (randomDirection) {
      case LEFT:
        arrowFacing = "left";
        break;
      case RIGHT:
        arrowFacing = "right";
        break;
      case UP:
        arrowFacing = "up";
        break;
      case DOWN:
        arrowFacing = "down";
        break;
      default:
        arrowFacing = "up";
    }
	  // Both arrows cover the target tile and start hidden; render reveals the red one after any
	  // judged drag.
	  wrongArrow = new Image(game.getSkin().newDrawable(arrowFacing,Color.RED));
    wrongArrow.setSize(tileSize.x, tileSize.y);
    wrongArrow.setScaling(Scaling.fit);
    wrongArrow.setPosition(randomTile.x*tileSize.x, (3-randomTile.y)*tileSize.y);
    game.getStage().addActor(wrongArrow);
    
    correctArrow = new Image(game.getSkin().newDrawable(arrowFacing,Color.GREEN));
    correctArrow.setSize(tileSize.x, tileSize.y);
    correctArrow.setScaling(Scaling.fit);
    correctArrow.setPosition(randomTile.x*tileSize.x, (3-randomTile.y)*tileSize.y);
    game.getStage().addActor(correctArrow);
    
    wrongArrow.setVisible(false);
    correctArrow.setVisible(false);
    
    scoreLabel = new Label("Score: "+runningScore,game.getSkin());
    // Placed at the top-left corner, since stage y grows upward.
    scoreLabel.setPosition(0, game.getStage().getHeight() - scoreLabel.getHeight());
    game.getStage().addActor(scoreLabel);
	}
	
	public static <T extends Enum<?>> T randomEnum(Class<T> clazz){
	    // The index is drawn uniformly from 0 to one less than the constant count.
	    int x = (int)Math.floor((Math.random()*clazz.getEnumConstants().length));
	    return clazz.getEnumConstants()[x];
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
