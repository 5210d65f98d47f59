package com.dortanex.GameObjects;

import com.dortanex.FBHelpers.AssetLoader;
import com.dortanex.GameWorld.GameWorld;

/**
 * Moves the grass, the pipes and the three background layers, and scores the pipes the bird
 * passes. yPos is the ground line, where the grass is drawn and the pipes end.
 */
public class ScrollHandler {
	// The coins GameWorld.generateCoins makes scroll at the same speed, so they keep their place.
	public static final int SCROLL_SPEED = -30;
	// Space between one pipe's tail and the next pipe.
	public static final int PIPE_SPACING = 49;
	// The first pipe starts here, off the 136-wide screen.
	private static final int PIPE_START_X = 150;

	private GameWorld gameWorld;
	private Grass frontGrass, backGrass;
	private Pipe pipe1, pipe2, pipe3;
	private Parallax obj1, obj2, obj3;
	private Flat startDirection, gameOver, scoreBoard;
	private Scrollable[] pieces;
	private boolean bonus = false;

	public ScrollHandler(GameWorld gameWorld, float yPos) {
		this.gameWorld = gameWorld;
		frontGrass = new Grass(0, yPos, 143, 11, SCROLL_SPEED);
		backGrass = new Grass(frontGrass.getTailX(), yPos, 143, 11, SCROLL_SPEED);

		pipe1 = new Pipe(PIPE_START_X, 0, 22, SCROLL_SPEED, yPos);
		pipe2 = new Pipe(PIPE_START_X, 0, 22, SCROLL_SPEED, yPos);
		pipe3 = new Pipe(PIPE_START_X, 0, 22, SCROLL_SPEED, yPos);

		// obj1 is the farthest back, so it moves the slowest.
		obj1 = new Parallax(0, 0, 136, 0, SCROLL_SPEED / 5f);
		obj2 = new Parallax(0, 0, 136, 0, SCROLL_SPEED / 3f);
		obj3 = new Parallax(0, 0, 136, 0, SCROLL_SPEED / 2f);

		startDirection = new Flat();
		gameOver = new Flat();
		scoreBoard = new Flat();

		pieces = new Scrollable[] { frontGrass, backGrass, pipe1, pipe2, pipe3, obj1, obj2, obj3 };
		onRestart();
	}

	/**
	 * Menu, ready, credits and bird switch: the grass and the layers move, the pipes stay.
	 */
	public void updateReady(float delta) {
		frontGrass.update(delta);
		backGrass.update(delta);
		obj1.update(delta);
		obj2.update(delta);
		obj3.update(delta);

		if (frontGrass.isScrolledLeft()) {
			frontGrass.reset(backGrass.getTailX());
		} else if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}
	}

	public void update(float delta) {
		bonus = false;
		updateReady(delta);
		pipe1.update(delta);
		pipe2.update(delta);
		pipe3.update(delta);

		updatePipe(pipe1, pipe3);
		updatePipe(pipe2, pipe1);
		updatePipe(pipe3, pipe2);
	}

	/**
	 * A pipe that has left the screen goes behind the last pipe in line, with a coin
	 * before it. A pipe the bird has passed scores once.
	 */
	private void updatePipe(Pipe pipe, Pipe last) {
		if (pipe.isScrolledLeft()) {
			pipe.reset(last.getTailX() + PIPE_SPACING);
			gameWorld.generateCoins(pipe);
		}

		if (!pipe.isScored() && pipe.getTailX() < gameWorld.getBird().getX()) {
			pipe.setScored(true);
			gameWorld.addScore(1);
			AssetLoader.coin.play();
			if (gameWorld.getScore() == gameWorld.getBonusLevelReach()) {
				bonus = true;
			}
		}
	}

	/**
	 * True on the one update where the score reached the bonus level.
	 */
	public boolean getBonus() {
		return bonus;
	}

	public boolean collides(Bird bird) {
		return pipe1.collides(bird) || pipe2.collides(bird) || pipe3.collides(bird);
	}

	public void stop() {
		for (Scrollable piece : pieces) {
			piece.stop();
		}
	}

	public void onContinue() {
		for (Scrollable piece : pieces) {
			piece.scroll();
		}
	}

	public void onRestart() {
		pipe1.reset(PIPE_START_X);
		pipe2.reset(pipe1.getTailX() + PIPE_SPACING);
		pipe3.reset(pipe2.getTailX() + PIPE_SPACING);
		onContinue();
	}

	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}

	public Pipe getPipe1() {
		return pipe1;
	}

	public Pipe getPipe2() {
		return pipe2;
	}

	public Pipe getPipe3() {
		return pipe3;
	}

	public Parallax getObj1() {
		return obj1;
	}

	public Parallax getObj2() {
		return obj2;
	}

	public Parallax getObj3() {
		return obj3;
	}

	public Flat getStartDirection() {
		return startDirection;
	}

	public Flat getGameOver() {
		return gameOver;
	}

	public Flat getScoreBoard() {
		return scoreBoard;
	}
}
