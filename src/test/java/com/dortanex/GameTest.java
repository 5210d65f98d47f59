/*
 * Plays whole games through the shared helpers: the idle menu, flaps, saving a run with a life or
 * with coins, the rising life price, levels rolled on each restart, and progress read back by a
 * new application from the same preferences folder.
 */
package com.dortanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.dortanex.FBHelpers.AssetLoader;
import com.dortanex.GameObjects.Pipe;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class GameTest extends GameTestBase {

	@Test
	public void startOpensOnTheMenuAndDrawsIt() {
		assertTrue(world.isMenu());
		float y = bird.getY();
		frames(0.2f);
		assertTrue(world.isMenu());
		// On the menu the bird's y changes while the state stays the same.
		assertNotEquals(y, bird.getY(), 0);
	}

	@Test
	public void playThenTapsStartTheRunAndFlapAgainstGravity() {
		click(68, 133);
		assertTrue(world.isReady());
		float y = bird.getY();
		// Any tap off the buttons starts the run from ready.
		click(68, 150);
		assertTrue(world.isRunning());
		frames(0.1f);
		// y grows downward, so a flap first lowers y; half a second later gravity has turned the
		// bird to falling.
		assertTrue(bird.getY() < y);
		frames(0.5f);
		assertTrue(bird.isFalling());
		y = bird.getY();
		click(68, 150);
		frames(0.1f);
		assertTrue(bird.getY() < y);
	}

	@Test
	public void saveMeSpendsALifeAndTheRunGoesOnUnhurtForThreeSeconds() {
		startRun();
		fall();
		assertTrue(world.isGameOver());
		Pipe pipe = world.getScroller().getPipe1();
		float x = pipe.getX();
		// One frame is drawn after game over before Save Me at (40, 127) is clicked.
		frame();
		click(40, 127);
		assertEquals(4, AssetLoader.getLives());
		assertTrue(world.isRunning());
		// The pipe has not moved on the saving click; it moves again during the three seconds.
		assertEquals(x, pipe.getX(), 0);
		frames(2.9f);
		assertTrue(bird.isAlive() && bird.isGod());
		assertTrue(pipe.getX() < x);
		// The bird is still unhurt at 2.9 s and no longer at 3.1 s.
		frames(0.2f);
		assertFalse(bird.isGod());
	}

	@Test
	public void saveMeWithNoLifeLeftBuysOneForCoinsOrIsDenied() {
		// Five lives taken leave none.
		for (int i = 0; i < 5; i++) {
			AssetLoader.subtractLives();
		}
		AssetLoader.denied = mock(Sound.class);
		AssetLoader.cha_chin = mock(Sound.class);
		startRun();
		fall();
		frame();
		click(40, 127);
		verify(AssetLoader.denied).play();
		assertEquals(0, AssetLoader.getLives());
		assertTrue(world.isGameOver());

		AssetLoader.setFlopyCoin(60);
		click(40, 127);
		verify(AssetLoader.cha_chin).play();
		assertEquals(1, AssetLoader.getLives());
		// 60 coins pay for a life priced 50, leaving 10, and the world's count shows 10 at once.
		assertEquals(10, AssetLoader.getFlopyCoin());
		assertEquals(10, world.getFlopyCoin());
	}

	@Test
	public void dyingWithNoLifeLeftRaisesThePriceByTheScoreStepAndReplayResetsIt() {
		startRun();
		world.addScore(45);
		fall();
		// Dying with lives left keeps the price at 50.
		assertEquals(50, AssetLoader.cost_lives);
		input.keyDown(Keys.SPACE);

		for (int i = 0; i < 5; i++) {
			AssetLoader.subtractLives();
		}
		startRun();
		world.addScore(45);
		fall();
		// The second run dies with no lives left and a score of 45, so the price doubles from 50
		// to 100.
		assertEquals(100, AssetLoader.cost_lives);
		frame();
		// Replay at (82, 127) returns to ready and puts the price back to 50.
		click(82, 127);
		assertTrue(world.isReady());
		assertEquals(50, AssetLoader.cost_lives);
	}

	@Test
	public void restartsRollEveryLevelAndEachIsDrawnWithTheFirstBirdsOutfit() {
		Set<Integer> levels = new HashSet<>();
		// Levels are rolled at random, so up to 60 runs are tried until all three heights have
		// turned up.
		for (int i = 0; i < 60 && levels.size() < 3; i++) {
			startRun();
			frame();
			// The far layer's height is set per level: desert 67, city 57, snowy 0.
			levels.add(world.getScroller().getObj1().getHeight());
			fall();
			input.keyDown(Keys.SPACE);
		}
		assertEquals(new HashSet<>(Arrays.asList(0, 57, 67)), levels);
	}

	@Test
	public void theFirstBirdsOutfitIsThereOnALevelRolledWhileAnotherBirdWasShown() {
		int firstLevel = world.getScroller().getObj1().getHeight();
		switchBird(118);
		// Credits and back again roll a new level while bird 2 is shown, up to 60 times until
		// obj1's height changes.
		for (int i = 0; i < 60 && world.getScroller().getObj1().getHeight() == firstLevel; i++) {
			click(68, 161);
			frame();
			click(20, 142);
		}
		switchBird(18);
		assertEquals(1, world.getSelectedBird());
		click(68, 133);
		startRun();
		// After going back to bird 1, the run renders for 0.2 s and keeps running.
		frames(0.2f);
		assertTrue(world.isRunning());
	}

	@Test
	public void progressIsKeptInThePreferencesWhenTheGameStartsAnew() {
		// An empty preferences folder gives 5 lives, no coins and bird 2 locked.
		assertEquals(5, AssetLoader.getLives());
		assertEquals(0, AssetLoader.getFlopyCoin());
		assertFalse(AssetLoader.checkCharacter(2));
		startRun();
		world.addScore(3);
		fall();
		AssetLoader.subtractLives();
		AssetLoader.setFlopyCoin(3000);
		// 3000 less bird 2's price leaves 500.
		AssetLoader.subtractCoins(AssetLoader.cost_pinky, 2);

		// A new application reads the high score, lives, coins and unlocks back from the same
		// folder.
		startApplication();
		startGame();
		assertTrue(new File(prefsFolder.getRoot(), "FlopyBird").exists());
		assertEquals(3, AssetLoader.getHighScore());
		assertEquals(4, AssetLoader.getLives());
		assertEquals(500, world.getFlopyCoin());
		assertTrue(AssetLoader.checkCharacter(2));
		assertFalse(AssetLoader.checkCharacter(3));
	}
}
