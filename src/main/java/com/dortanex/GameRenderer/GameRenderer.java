/*
 * Draws each frame of a side-scrolling flapping-bird game on a 136-unit-wide, y-down camera. It
 * reads live positions from the world's bird, scroller, pipes and coins, and picks the overlay
 * from the world's current state. initAssets rolls one of three levels (0, 1 or 2) into a static
 * field. That level then drives the background colours, parallax layers, sky extras and the bird's
 * outfit in each draw method. render fills the background with the shape renderer, draws scenery,
 * bird and UI in one sprite batch, and then fades a full-screen colour overlay that
 * prepareTransition tweens.
 */
package com.dortanex.GameRenderer;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.dortanex.FBHelpers.AssetLoader;
import com.dortanex.FBHelpers.InputHandler;
import com.dortanex.GameObjects.Bird;
import com.dortanex.GameObjects.Flat;
import com.dortanex.GameObjects.Grass;
import com.dortanex.GameObjects.Item;
import com.dortanex.GameObjects.Parallax;
import com.dortanex.GameObjects.Pipe;
import com.dortanex.GameObjects.ScrollHandler;
import com.dortanex.GameWorld.GameWorld;
import com.dortanex.TweenAccessors.Value;
import com.dortanex.TweenAccessors.ValueAccessor;
import com.dortanex.ui.SimpleButton;

import java.util.List;
import java.util.Random;

public class GameRenderer {

	private GameWorld myWorld;
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;

	// ====================================================
	// static variable
	private static final float BUTTON_HEIGHT = 60;
	private static final float BUTTON_WIDTH = 300;
	private static final float BUTTON_SPACING = 10f;
	/**
	 * Top of the credits panel; the credit text rows sit 5 to 55 units below it.
	 */
	private static final int creditBG = 50;

	// ===================================================
	private int midPointY;
	private int gameHeight;
	private Color transitionColor;
	/**
	 * Opacity of the transition overlay, tweened from 1 (fully covering) down to 0, where
	 * drawTransition stops drawing.
	 */
	private Value alpha = new Value();
	private TweenManager manager;
	private Random r = new Random();
	/**
	 * Static, so every renderer shares it; getLevel rerolls it on each initAssets call, and every
	 * level switch in the draw methods reads it.
	 */
	private static int level;
	/**
	 * When true, switchBird draws the bird in black; checkCharacter sets it to match whether the
	 * selected bird is available.
	 */
	private boolean isLock;

	// ===================================================
	// game assets
	private Animation<TextureRegion> metalWingAnimation;
	private TextureRegion skyObject1, rockUp, rockDown,
			metalWingUp, metalWingDown, metalWingMiddle;
	private Animation<TextureRegion> wingAnimation;
	private TextureRegion wingUp;
	private TextureRegion wingDown;
	private TextureRegion wingMiddle;
	private TextureRegion wingDead;
	private TextureRegion metalBirdAlive;
	private TextureRegion metalBirdDead;
	private TextureRegion birdAlive;
	private TextureRegion birdDead;
	private TextureRegion bar;
	private TextureRegion grass;
	private TextureRegion hearts;
	private TextureRegion startDirection;
	private TextureRegion gameOver, scoreBoard;

	// custom variables for different scene
	private static int moonX, moonY, starCount;
	/**
	 * Star coordinates, filled and read from index 1 up to starCount - 1.
	 */
	private static int[] arrayStarX, arrayStarY;

	private TextureRegion parallax1, parallax2, parallax3, star, flashLight,
			ninjaOutfit, snowSuit, sunGlass, coin1, coin2, coin3;
	private Animation<TextureRegion> coinAnimation, birdFlopingAnimation;
	private TextureRegion birdFlopUp, birdFlopDown;
	private List<SimpleButton> menuButtons;
	private Rectangle rect;
	private Bird bird;
	private Item coin;

	private ScrollHandler scroller;
	private Grass frontGrass, backGrass;
	private Parallax obj1, obj2, obj3;
	private Pipe pipe1, pipe2, pipe3;
	private Flat flatInstruction, flatGameOver, flatScoreBoard;

	/**
	 * Requires Gdx's input processor to already be an InputHandler, or the cast below throws
	 * ClassCastException.
	 */
	public GameRenderer(GameWorld world, int gameHeight, int midPointY) {

		rect = new Rectangle(0, 0, 136, gameHeight);

		myWorld = world;
		menuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButtons();

		this.gameHeight = gameHeight;
		this.midPointY = midPointY;
		isLock = false;

		cam = new OrthographicCamera();
		// Passing true makes y grow downward, so y = 0 is the top of the screen and larger offsets
		// from midPointY are lower.
		cam.setToOrtho(true, 136, gameHeight);

		batcher = new SpriteBatch();
		// The batch and the shape renderer share the same projection, so both use the same
		// 136-unit coordinates.
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		// Must run before initAssets, because initAssets sets heights on obj1 and obj2 and
		// birdSelection changes the bird.
		initGameObjects();
		initAssets();

		transitionColor = new Color();
		// Starts every renderer with a half-second fade from solid white.
		prepareTransition(255, 255, 255, .5f);
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	/**
	 * Converts 0 to 255 channels to the 0 to 1 range (255 gives 1.0) and sets alpha to 1. It then
	 * tweens alpha to 0 over duration seconds with a quadratic ease-out. A fresh TweenManager is
	 * created on each call, so an earlier tween on the old manager is no longer advanced.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
		alpha.setValue(1);

		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		// The tween type -1 is passed through to ValueAccessor.
		Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad)
				.start(manager);
	}

	/**
	 * The tween manager is only advanced while alpha is above 0, so the fade stops updating once
	 * it is invisible. Blending is switched on just for this rectangle so the alpha actually shows
	 * through.
	 */
	private void drawTransition(float delta) {
		if (alpha.getValue() > 0) {
			manager.update(delta);
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(transitionColor.r, transitionColor.g,
					transitionColor.b, alpha.getValue());
			shapeRenderer.rect(0, 0, 136, 300f);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}

	/**
	 * Keeps the world's bird and scroller parts so each draw method can read their current
	 * positions every frame.
	 */
	private void initGameObjects() {
		bird = myWorld.getBird();
		scroller = myWorld.getScroller();
		frontGrass = scroller.getFrontGrass();
		backGrass = scroller.getBackGrass();
		pipe1 = scroller.getPipe1();
		pipe2 = scroller.getPipe2();
		pipe3 = scroller.getPipe3();
		obj1 = scroller.getObj1();
		obj2 = scroller.getObj2();
		obj3 = scroller.getObj3();
		flatInstruction = scroller.getStartDirection();
		flatGameOver = scroller.getGameOver();
		flatScoreBoard = scroller.getScoreBoard();
	}

	/**
	 * Each case sets the bird's size, flop height, gravity and wing offset together with its body
	 * and wing textures. For example, bird 2 is 15 by 10 with flop height -165 and acceleration
	 * 650. A selection outside 1 to 3 matches no case and leaves everything as it was.
	 */
	public void birdSelection() {
		switch (myWorld.getSelectedBird()) {
		case 1:
			bird.changeSize(17, 12, 6.5f, 9, 6);
			birdAlive = AssetLoader.birdAlive;
			birdDead = AssetLoader.birdDead;
			bird.setFlopHeight(-140);
			bird.setAcceleration(0, 460);
			bird.setWingOffset(1, 0);
			wingAnimation = AssetLoader.wingAnimation;
			wingUp = AssetLoader.wingUp;
			wingDown = AssetLoader.wingDown;
			wingMiddle = AssetLoader.wingMiddle;
			wingDead = AssetLoader.wingDead;
			break;

		case 2:
			bird.changeSize(15, 10, 5.5f, 7, 6);
			birdAlive = AssetLoader.pinkAlive;
			birdDead = AssetLoader.pinkDead;
			bird.setWingOffset(1, -1);
			wingAnimation = AssetLoader.wingAnimation;
			wingUp = AssetLoader.wingUp;
			wingDown = AssetLoader.wingDown;
			wingMiddle = AssetLoader.wingMiddle;
			wingDead = AssetLoader.wingDead;
			bird.setFlopHeight(-165);
			bird.setAcceleration(0, 650);
			break;

		case 3:
			bird.changeSize(17, 12, 6.5f, 9, 6);
			birdAlive = AssetLoader.metalBirdAlive;
			birdDead = AssetLoader.metalBirdDead;
			bird.setFlopHeight(-130);
			bird.setAcceleration(0, 560);
			bird.setWingOffset(1, 0);
			wingAnimation = AssetLoader.metalWingAnimation;
			wingUp = AssetLoader.metalWingUp;
			wingDown = AssetLoader.metalWingDown;
			wingMiddle = AssetLoader.metalWingMiddle;
			break;
		}
	}

	/**
	 * Rolls a new random level, which also rewrites the static level read by the draw methods.
	 * The level's outfit is loaded whichever bird is selected, since drawAttachment draws it
	 * whenever bird 1 is chosen later.
	 */
	public void initAssets() {

		hearts = AssetLoader.hearts;
		// The moon position is rolled on every call, whichever level comes up.
		initSkyObject();
		// Runs before the level switch so the bird's textures and physics are set on every call to
		// initAssets.
		birdSelection();

		// getLevel rerolls and stores the static level as a side effect, so this switch and later
		// draws agree.
		switch (getLevel()) {
		case 0:
			obj1.setHeight(67);
			obj2.setHeight(50);
			parallax1 = AssetLoader.desert_mountain;
			parallax2 = AssetLoader.desert_sand;
			parallax3 = AssetLoader.desert_catus;
			skyObject1 = AssetLoader.desert_sun;
			grass = AssetLoader.desert_ground;
			rockUp = AssetLoader.desert_rockUp;
			rockDown = AssetLoader.desert_rockDown;
			bar = AssetLoader.desert_bar;
			
			
			sunGlass = AssetLoader.sunGlass;
			break;

		case 1:
			// Stars are rolled only for level 1, the only level whose parallax draws them.
			initStarPos();
			obj1.setHeight(57);
			parallax1 = AssetLoader.city_building;
			parallax2 = AssetLoader.city_trees;
			parallax3 = AssetLoader.city_poles;
			skyObject1 = AssetLoader.city_moon;
			grass = AssetLoader.city_grass;
			rockUp = AssetLoader.city_rockUp;
			rockDown = AssetLoader.city_rockDown;
			bar = AssetLoader.city_bar;
			star = AssetLoader.city_star;
			
			ninjaOutfit = AssetLoader.ninjaOutfit;
			break;

		case 2:
			// The flapping sky sprites are loaded only for level 2, the only level drawSpecials
			// draws them on.
			birdFlopingAnimation = AssetLoader.birdFlopingAnimation;
			birdFlopUp = AssetLoader.birdFlopUp;
			birdFlopDown = AssetLoader.birdFlopDown;
			obj1.setHeight(0);
			obj2.setHeight(0);
			parallax1 = AssetLoader.snowy_tree;
			parallax2 = AssetLoader.snowy_hill;
			parallax3 = AssetLoader.snowy_snowman;
			skyObject1 = AssetLoader.snowy_sun;
			bar = AssetLoader.snowy_bar;
			grass = AssetLoader.snowy_ground;
			rockUp = AssetLoader.snowy_rockUp;
			rockDown = AssetLoader.snowy_rockDown;
			snowSuit = AssetLoader.snowSuit;
			break;
		}

		// Coin, instruction and score-board textures are shared by all levels.
		coinAnimation = AssetLoader.coinAnimation;
		coin1 = AssetLoader.coin1;
		coin2 = AssetLoader.coin2;
		coin3 = AssetLoader.coin3;

		startDirection = AssetLoader.startDirection;
		gameOver = AssetLoader.gameOver;
		scoreBoard = AssetLoader.scoreBoard;
	}

	/**
	 * Both grass tiles sit at midPointY + 66, the same ground line that drawPipes and drawBG use.
	 */
	private void drawGrass() {
		batcher.draw(grass, frontGrass.getX() - 1, midPointY + 66,
				frontGrass.getWidth(), frontGrass.getHeight());
		batcher.draw(grass, backGrass.getX() - 1, midPointY + 66,
				frontGrass.getWidth(), frontGrass.getHeight());
	}

	/**
	 * Only level 2 has specials: two flapping sprites near the centre of the sky object. Dividing
	 * runTime by 7 and by 8 runs the two animations at different speeds, so they flap out of step.
	 * The first is also offset 5 units right and down.
	 */
	private void drawSpecials(float runTime) {
		switch (level) {
		case 2:
			batcher.draw(birdFlopingAnimation.getKeyFrame(runTime / 7),
					moonX + skyObject1.getRegionWidth() / 2 + 5, moonY
							+ skyObject1.getRegionHeight() / 2 + 5);
			batcher.draw(birdFlopingAnimation.getKeyFrame(runTime / 8), moonX
					+ skyObject1.getRegionWidth() / 2, moonY
					+ skyObject1.getRegionHeight() / 2);
			break;
		}
	}

	/**
	 * Each layer is drawn twice, at its head X and its tail X, so two 136-wide copies tile
	 * seamlessly as they scroll. Each level has its own vertical offsets and heights per layer.
	 */
	private void drawParallax() {
		switch (level) {
		case 0:
			batcher.draw(parallax1, obj1.getX() - 1, midPointY - 8, 136, 61);
			batcher.draw(parallax1, obj1.getTailX() - 1, midPointY - 8, 136, 61);
			batcher.draw(parallax2, obj2.getX() - 1, midPointY + 30, 136, 46);
			batcher.draw(parallax2, obj2.getTailX() - 1, midPointY + 30, 136,
					46);
			batcher.draw(parallax3, obj3.getX() - 1, midPointY + 32, 136, 35);
			batcher.draw(parallax3, obj3.getTailX() - 1, midPointY + 32, 136,
					35);
			break;
		case 1:
			// Stars are drawn before the layers so buildings and trees cover them.
			drawStars();
			batcher.draw(parallax1, obj1.getX() - 1, midPointY + 15, 136, 56);
			batcher.draw(parallax1, obj1.getTailX() - 1, midPointY + 15, 136,
					56);
			batcher.draw(parallax2, obj2.getX() - 1, midPointY + 50, 136, 16);
			batcher.draw(parallax2, obj2.getTailX() - 1, midPointY + 50, 136,
					16);
			batcher.draw(parallax3, obj3.getX() - 1, midPointY + 32, 136, 35);
			batcher.draw(parallax3, obj3.getTailX() - 1, midPointY + 32, 136,
					35);
			break;
		case 2:
			batcher.draw(parallax1, obj1.getX() - 1, midPointY - 13, 136, 76);
			batcher.draw(parallax1, obj1.getTailX() - 1, midPointY - 13, 136,
					76);
			batcher.draw(parallax2, obj2.getX() - 1, midPointY + 35, 136, 37);
			batcher.draw(parallax2, obj2.getTailX() - 1, midPointY + 35, 136,
					37);
			batcher.draw(parallax3, obj3.getX() - 1, midPointY + 20, 136, 44);
			batcher.draw(parallax3, obj3.getTailX() - 1, midPointY + 20, 136,
					44);
			break;

		}
	}

	/**
	 * Each call rerolls the level into 0, 1 or 2; initAssets is its only caller.
	 */
	private int getLevel() {
		level = r.nextInt(3);
		return level;
	}

	private void initSkyObject() {
		// moonY falls in 0 to 69 and moonX in 20 to 119, keeping the 41-wide sky object mostly on
		// the 136-wide screen.
		moonY = r.nextInt(70);
		moonX = r.nextInt(100) + 20;
	}

	/**
	 * starCount is 0 to 49. Each star gets x in 0 to 135 and y in 0 to 99, from nextDouble scaled
	 * and truncated, so stars stay in the upper sky.
	 */
	public void initStarPos() {
		starCount = r.nextInt(50);
		arrayStarX = new int[starCount];
		arrayStarY = new int[starCount];
		for (int x = 1; x < starCount; x++) {
			arrayStarX[x] = (int) (r.nextDouble() * 136);
			arrayStarY[x] = (int) (r.nextDouble() * 100);
		}
	}

	private void drawStars() {
		for (int x = 1; x < starCount; x++) {
			batcher.draw(star, arrayStarX[x], arrayStarY[x], 9, 9);
		}
	}

	/**
	 * Each top cap overlaps the last 14 units of the top pipe. Each bottom cap sits at the start
	 * of the bottom pipe, Pipe.GAP below the top pipe's end, as in drawPipes.
	 */
	private void drawSkulls() {

		batcher.draw(rockUp, pipe1.getX() - 1, pipe1.getY() + pipe1.getHeight()
				- 14, 24, 14);
		batcher.draw(rockDown, pipe1.getX() - 1,
				pipe1.getY() + pipe1.getHeight() + Pipe.GAP, 24, 14);
		batcher.draw(rockUp, pipe2.getX() - 1, pipe2.getY() + pipe2.getHeight()
				- 14, 24, 14);
		batcher.draw(rockDown, pipe2.getX() - 1,
				pipe2.getY() + pipe2.getHeight() + Pipe.GAP, 24, 14);
		batcher.draw(rockUp, pipe3.getX() - 1, pipe3.getY() + pipe3.getHeight()
				- 14, 24, 14);
		batcher.draw(rockDown, pipe3.getX() - 1,
				pipe3.getY() + pipe3.getHeight() + Pipe.GAP, 24, 14);

	}

	/**
	 * The top bar runs from the pipe's Y for its height. The bottom bar starts Pipe.GAP below that
	 * and has height (midPointY + 66) - (height + GAP). For example, with midPointY 100, Y 0,
	 * height 50 and GAP 45, the bottom bar starts at 95 and is 71 tall, ending on the ground at
	 * 166.
	 */
	private void drawPipes(float runTime) {

		batcher.draw(bar, pipe1.getX(), pipe1.getY(), pipe1.getWidth(),
				pipe1.getHeight());
		batcher.draw(bar, pipe1.getX(), pipe1.getY() + pipe1.getHeight() + Pipe.GAP,
				pipe1.getWidth(), (midPointY + 66)
						- (pipe1.getHeight() + Pipe.GAP));

		batcher.draw(bar, pipe2.getX(), pipe2.getY(), pipe2.getWidth(),
				pipe2.getHeight());
		batcher.draw(bar, pipe2.getX(), pipe2.getY() + pipe2.getHeight() + Pipe.GAP,
				pipe2.getWidth(), (midPointY + 66)
						- (pipe2.getHeight() + Pipe.GAP));

		batcher.draw(bar, pipe3.getX(), pipe3.getY(), pipe3.getWidth(),
				pipe3.getHeight());
		batcher.draw(bar, pipe3.getX(), pipe3.getY() + pipe3.getHeight() + Pipe.GAP,
				pipe3.getWidth(), (midPointY + 66)
						- (pipe3.getHeight() + Pipe.GAP));
	}

	/**
	 * Menu button 0 is enabled only when AssetLoader reports the selected bird as available, and
	 * isLock is kept as its opposite.
	 */
	public void checkCharacter() {
		if (AssetLoader.checkCharacter(myWorld.getSelectedBird())) {
			menuButtons.get(0).enabled();
			isLock = false;
		} else {
			menuButtons.get(0).disabled();
			isLock = true;
		}
	}

	/**
	 * Runs the character-switch fly-by in two phases. Once the bird passes x 140, past the
	 * 136-wide screen, it wraps to x -20 and takes the new bird's settings and textures. Once it
	 * flies back in past x 55, it stops and the world returns to the menu. A locked bird is drawn
	 * in black.
	 */
	private void switchBird(float runTime) {
		if ((!bird.isBirdSwitch()) && bird.getX() >= 140) {
			bird.setPosition(-20, bird.getY());
			birdSelection();
			bird.birdSwitch(true);
			checkCharacter();
		}

		if (bird.isBirdSwitch() && bird.getX() >= 55) {
			checkCharacter();
			bird.birdSwitch(false);
			bird.setVelocity(0, 0);
			myWorld.menu();
		}

		if (isLock) {
			batcher.setColor(0, 0, 0, 1);
		}
		
		// Drawn 15 units above the bird's physics Y, matching the raised spot drawBirdCentered
		// uses on the menu.
		batcher.draw(birdAlive, bird.getX(), bird.getY() - 15,
				bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
				bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
		batcher.draw(wingAnimation.getKeyFrame(runTime), bird.getX() + 1,
				bird.getBirdWingY() - 13, bird.getWidth() / 2.0f,
				bird.getHeight() / 2.0f, 6, 11, 1, 1, bird.getRotation());
		batcher.setColor(23, 24, 25, 1);
	}

	/**
	 * Keeps the bird fixed at x 59 while its Y, rotation and wing animation still come from the
	 * world. A bird that is not available is tinted black and shows the price button (index 8)
	 * with its coin cost. Bird 1 has no price case.
	 */
	private void drawBirdCentered(float runTime) {

		if (!AssetLoader.checkCharacter(myWorld.getSelectedBird()))
			batcher.setColor(0, 0, 0, 1);

		batcher.draw(birdAlive, 59, bird.getY() - 15, bird.getWidth() / 2.0f,
				bird.getHeight() / 2.0f, bird.getWidth(), bird.getHeight(), 1,
				1, bird.getRotation());

		batcher.draw(wingAnimation.getKeyFrame(runTime), 59 + 1,
				bird.getBirdWingY() - 13, bird.getWidth() / 2.0f,
				bird.getHeight() / 2.0f, 6, 11, 1, 1, bird.getRotation());

		batcher.setColor(23, 24, 25, 1);
		
		
		if (!AssetLoader.checkCharacter(myWorld.getSelectedBird())) {
			
			switch (myWorld.getSelectedBird()) {
			case 2:
				menuButtons.get(8).draw(batcher);
				AssetLoader.retro.draw(batcher, AssetLoader.cost_pinky + "", 66,
						menuButtons.get(8).getY() + 5);
				break;
			case 3:
				menuButtons.get(8).draw(batcher);
				AssetLoader.retro.draw(batcher,
						AssetLoader.cost_metal_bird + "", 66, menuButtons.get(8).getY() + 5);
				break;
			}
		} 

	}

	/**
	 * Draws the outfit texture that initAssets loaded for the current level, on bird 1 only.
	 */
	private void drawAttachment() {
		// Each outfit's draw position and origin are offset by the same amount so it rotates about
		// the bird's centre. For example, the sunglasses are drawn at X + 2 with origin width / 2
		// - 2, which is the same world point as the body's origin.
		if (myWorld.getSelectedBird() == 1) {
			switch (level) {
			case 0:
				batcher.draw(sunGlass, bird.getX() + 2, bird.getY() + 2,
						bird.getWidth() / 2.0f - 2, bird.getHeight() / 2.0f - 2,
						14.0f, 5.0f, 1, 1, bird.getRotation());
				break;
			case 1:
				batcher.draw(ninjaOutfit, bird.getX(), bird.getY(),
						bird.getWidth() / 2.0f, bird.getHeight() / 2.0f, 17,
						12, 1, 1, bird.getRotation());
				break;
			case 2:
				batcher.draw(snowSuit, bird.getX(), bird.getY() - 2,
						bird.getWidth() / 2.0f, bird.getHeight() / 2.0f + 2,
						14, 15, 1, 1, bird.getRotation());
				break;
			}
		}
	}

	/**
	 * In god mode the batch alpha is a new random value each frame, which makes the bird flicker;
	 * the tint is reset to white at the end. A living bird gets body, outfit and wing, with the
	 * wing frozen on its middle frame when shouldntFlap is true. A dead bird gets its dead body
	 * and outfit but no wing.
	 */
	private void drawBird(float runTime) {

		if (bird.isGod()) {
			batcher.setColor(23, 24, 25, r.nextFloat());
		}

		if (bird.isAlive()) {
			batcher.draw(birdAlive, bird.getX(), bird.getY(),
					bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
					bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
			drawAttachment();

			if (bird.shouldntFlap()) {
				batcher.draw(wingMiddle, bird.getX() + 1, bird.getY() + 3,
						bird.getWidth() / 2.0f - 1, bird.getHeight() / 2.0f - 3,
						6, 11, 1, 1, bird.getRotation());
			} else {
				batcher.draw(wingAnimation.getKeyFrame(runTime),
						bird.getX() + 1, bird.getBirdWingY() + 2,
						bird.getWidth() / 2.0f, bird.getHeight() / 2.0f, 6, 11,
						1, 1, bird.getRotation());
			}
		} else {
			batcher.draw(birdDead, bird.getX(), bird.getY(),
					bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
					bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
			drawAttachment();
		}

		if (bird.isGod()) {
			batcher.setColor(1, 1, 1, 1);
		}

	}

	/**
	 * The logo is shrunk to 1/1.2 of its region size. The play button (index 0) appears only for
	 * an available bird, while buttons 4 and 6 always show.
	 */
	private void drawMenuUI() {
		batcher.draw(AssetLoader.fbLogo, 12, midPointY - 70,
				AssetLoader.fbLogo.getRegionWidth() / 1.2f,
				AssetLoader.fbLogo.getRegionHeight() / 1.2f);
		if (AssetLoader.checkCharacter(myWorld.getSelectedBird()))
			menuButtons.get(0).draw(batcher);
		menuButtons.get(4).draw(batcher);
		menuButtons.get(6).draw(batcher);
	}

	private void drawPauseUI() {
		AssetLoader.shadow.draw(batcher, "PAUSE", 43, midPointY - 30);
		AssetLoader.font.draw(batcher, "PAUSE", 43, midPointY - 29);
		menuButtons.get(0).draw(batcher);
	}

	/**
	 * Button 5 is drawn before it is moved, so the new position takes effect from the next frame
	 * on.
	 */
	private void drawCreditUI() {
		menuButtons.get(5).draw(batcher);
		menuButtons.get(5).position(8, 132);

		batcher.draw(scoreBoard, 8, creditBG, 120, 72);

		AssetLoader.retro.draw(batcher, "Thank you for playing.", 16,
				creditBG + 5);
		AssetLoader.retro.draw(batcher, "Flopy Bird.", 16, creditBG + 15);

		AssetLoader.retro.draw(batcher, "Special Thanks", 36, creditBG + 25);

		// The heart fills the space left between two words of the third credit line.
		batcher.draw(hearts, 83, creditBG + 34, 9, 8);

		AssetLoader.retro.draw(batcher, "Alex Doe - I    You", 16,
				creditBG + 35);
		AssetLoader.retro.draw(batcher, "Sam Roe - Great Tutorial", 16,
				creditBG + 45);
		AssetLoader.retro.draw(batcher, "Chris Poe (Max) 2014", 16,
				creditBG + 55);

	}

	/**
	 * Lives and coin counts sit in the strip below the ground, which starts at midPointY + 77.
	 */
	private void drawCollection() {
		batcher.draw(hearts, 5, midPointY + 77, 9, 8);
		AssetLoader.retro.draw(batcher, AssetLoader.getLives() + "", 16,
				midPointY + 78);
		batcher.draw(coin1, 4, midPointY + 89, 11, 10);
		AssetLoader.retro
				.draw(batcher, myWorld.getFlopyCoin() + "", 17, midPointY + 91);
	}

	/**
	 * Picks the overlay from the world's state: instructions while ready, live score while the
	 * bird is alive, and the game-over or high-score board otherwise. The live score is centred
	 * near x 68 by shifting 3 units per digit. For example, "125" puts the shadow at 59 and the
	 * font at 68 - (9 - 1) = 60.
	 */
	private void drawScore() {
		if (myWorld.isReady()) {
			AssetLoader.shadow.draw(batcher, "Tap To Begin", 11, 50);
			AssetLoader.font.draw(batcher, "Tap To Begin", 12, 49);

			batcher.draw(startDirection, 53, midPointY / 2 + 30, 30, 75);
			AssetLoader.retro.draw(batcher, "(c) Sample Games 2014", 23,
					midPointY + 77);

			// The free-life tip only appears when no lives are left.
			if (AssetLoader.getLives() == 0) {
				AssetLoader.retro.draw(
						batcher,
						"Tip - Reach " + myWorld.getBonusLevelReach()
								+ " for a free life", 5, midPointY + 87);
			}
		} else {
			String score = myWorld.getScore() + "";
			if (bird.isAlive()) {
				menuButtons.get(1).draw(batcher);
				int length = score.length();
				AssetLoader.shadow.draw(batcher, score, 68
						- (3 * length), 12);
				AssetLoader.font.draw(batcher, score, 68
						- (3 * length - 1), 11);

				drawCollection();

			} else if (myWorld.isGameOver() || myWorld.isHighScore()) {

				// Grants the bonus life once per run: myWorld.bonus() is called right after, so
				// isBonus keeps later frames from adding more lives.
				if (!myWorld.isBonus()) {
					if (myWorld.getScore() >= myWorld.getBonusLevelReach()) {
						AssetLoader.addExtraLives();
						myWorld.bonus();
					}
				}

				menuButtons.get(5).draw(batcher);
				// As in the credits, moving the button after drawing it only affects later frames.
				menuButtons.get(5).position(98, midPointY + 15);

				drawCollection();
				batcher.draw(scoreBoard, 14, midPointY / 2, 108, 62);
				batcher.draw(gameOver, 18, midPointY / 2 - 20, 99, 16);
				menuButtons.get(2).draw(batcher);
				// With lives left the board offers "Save Me". Without them it shows that a life
				// costs cost_lives coins.
				if (AssetLoader.getLives() > 0) {
					batcher.draw(hearts, 52, midPointY + 21, 9, 8);
					AssetLoader.retro.draw(batcher, "Save Me", 19,
							midPointY + 22);
				} else {
					batcher.draw(hearts, 17, midPointY + 21, 9, 8);
					batcher.draw(coin1, 55, midPointY + 21, 9, 8);
					AssetLoader.retro.draw(batcher, "/" +
							AssetLoader.cost_lives, 26,
							midPointY + 22);

				}
				menuButtons.get(3).draw(batcher);

				if (myWorld.isHighScore()) {
					AssetLoader.shadow.draw(batcher, "High Score", 21,
							midPointY / 2 + 8);
					AssetLoader.font.draw(batcher, "High Score", 22,
							midPointY / 2 + 8);

					AssetLoader.shadow.draw(batcher, score, 68 - score.length(),
							midPointY / 2 + 30);
					AssetLoader.font.draw(batcher, score, 68
							- (score.length() - 1), midPointY / 2 + 30);
				} else {
					AssetLoader.retro.draw(batcher, "HIGH SCORE", 19,
							midPointY / 2 + 33);
					AssetLoader.retro.draw(batcher, "SCORE", 19,
							midPointY / 2 + 5);

					String highScore = AssetLoader.getHighScore() + "";
					AssetLoader.shadow.draw(batcher, highScore, 19,
							midPointY / 2 + 43);
					AssetLoader.font.draw(batcher, highScore, 20,
							midPointY / 2 + 42);

					AssetLoader.shadow.draw(batcher, score, 19,
							midPointY / 2 + 14);
					AssetLoader.font.draw(batcher, score, 20, midPointY / 2 + 13);
				}
			}
		}
	}

	/**
	 * Per level, the bottom strip starts at midPointY + 77 and is 52 tall. The sky fills from 0
	 * down to the ground line at midPointY + 66, leaving an 11-unit band for the grass.
	 */
	private void drawBG() {

		switch (level) {
		case 0:
			shapeRenderer.setColor(1f, 0.81960785f, 0.32941177f, 1);
			shapeRenderer.rect(0, midPointY + 77, 136, 52);
			shapeRenderer.setColor(1f, 0.81960785f, 0.21176471f, 1);
			shapeRenderer.rect(0, 0, 136, midPointY + 66);
			break;

		case 1:
			shapeRenderer.setColor(0.7921569f, 0.79607844f, 0.3764706f, 1);
			shapeRenderer.rect(0, midPointY + 77, 136, 52);
			shapeRenderer.setColor(0.1882353f, 0.7529412f, 0.9607843f, 1);
			shapeRenderer.rect(0, 0, 136, midPointY + 66);
			break;

		case 2:
			shapeRenderer.setColor(0.1764706f, 0.39215687f, 0.4862745f, 1);
			shapeRenderer.rect(0, midPointY + 77, 136, 52);
			shapeRenderer.setColor(0.5803922f, 1f, 0.9764706f, 1);
			shapeRenderer.rect(0, 0, 136, midPointY + 66);
			break;
		}

		shapeRenderer.rect(0, 0, 136, midPointY + 66);

	}

	/**
	 * Reads the world's coin list by index each frame. Every coin shows the same animation frame,
	 * drawn half a unit up and left at 10 by 11.
	 */
	private void drawCoins(float runtime) {
		for (int i = 0; i < myWorld.coins.size(); i++) {
			Item coin = myWorld.coins.get(i);
			batcher.draw(coinAnimation.getKeyFrame(runtime), coin.getX() - .5f,
					coin.getY() - .5f, 10, 11);
		}
	}

	/**
	 * Later draws cover earlier ones. The shape background goes first and is ended before the
	 * batch begins. Then come the sky object, specials, parallax, grass, pipes, caps and coins,
	 * and finally the state-specific bird and UI. Only one state branch runs per frame.
	 */
	public void render(float delta, float runTime) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeType.Filled);
		// the drawing area section
		drawBG();
		shapeRenderer.end();

		batcher.begin();
		batcher.draw(skyObject1, moonX, moonY, 41, 44);

		drawSpecials(runTime);

		// all the components inside drawing area section
		drawParallax();
		drawGrass();

		drawPipes(runTime);
		drawSkulls();
		drawCoins(runTime);

		if (myWorld.isRunning()) {
			drawBird(runTime);
			drawScore();
		} else if (myWorld.isReady()) {
			drawBird(runTime);
			drawScore();
		} else if (myWorld.isMenu() || myWorld.isCharacterSwitch()) {

			drawCollection();

			if (myWorld.isMenu()) {
				drawBirdCentered(runTime);
			} else {
				switchBird(runTime);
			}

			drawMenuUI();
		} else if (myWorld.isGameOver()) {
			drawBird(runTime);
			drawScore();
		} else if (myWorld.isHighScore()) {
			drawBird(runTime);
			drawScore();
		} else if (myWorld.isPause()) {
			drawPauseUI();
		} else if (myWorld.isCredit()) {
			drawCreditUI();
		}

		batcher.end();
		// Drawn after the batch is closed so the fade overlay covers the whole finished frame.
		drawTransition(delta);
	}
}
