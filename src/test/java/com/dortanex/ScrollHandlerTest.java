/*
 * Tests the pipes, coins, collisions and bonus flag of ScrollHandler in running games. fly holds
 * the bird at x 33 in each gap so a run lasts, and times are traced from the pipe layout: pipe1 at
 * 150, each pipe 22 wide, 49 apart, at 30 units a second.
 */
package com.dortanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.dortanex.FBHelpers.AssetLoader;
import com.dortanex.GameObjects.Item;
import com.dortanex.GameObjects.Pipe;
import com.dortanex.GameObjects.ScrollHandler;

import org.junit.Test;

public class ScrollHandlerTest extends GameTestBase {

	/**
	 * Each test reads the scroller from the current world.
	 */
	private ScrollHandler scroller() {
		return world.getScroller();
	}

	@Test
	public void pipesComeFromTheRightAndPassingOneScoresWithTheCoinSound() {
		AssetLoader.coin = mock(Sound.class);
		startRun();
		assertTrue(scroller().getPipe1().getX() > 136);
		// pipe1's tail at 172 passes the bird at x 33 after (172 - 33) / 30 = 4.63 s, so there is
		// no score at 4.5 s and one by 4.8 s.
		fly(4.5f);
		assertEquals(0, world.getScore());
		fly(0.3f);
		assertEquals(1, world.getScore());
		verify(AssetLoader.coin).play();
	}

	@Test
	public void aPipeThatComesBackBringsACoinThatPaysAndIsSavedWhenTheRunEnds() {
		startRun();
		Pipe pipe = scroller().getPipe1();
		// pipe1's tail goes below 0 at 5.73 s, and it is set 49 behind pipe3's tail (142), at 191,
		// with one coin 30 before it at the top column's height.
		fly(5.8f);
		assertEquals(1, world.coins.size());
		Item coin = world.coins.get(0);
		assertEquals(pipe.getX() - 30, coin.getX(), 1);
		assertEquals(pipe.getHeight(), coin.getY(), 0);
		// Reset clears the pipe's scored flag.
		assertFalse(pipe.isScored());

		// pipe2 passes at 7.0 s and pipe3 at 9.37 s for a score of 3, and the coin is taken on the
		// way.
		fly(4.9f);
		assertEquals(3, world.getScore());
		assertFalse(world.coins.contains(coin));
		assertEquals(coin.coinScore(), world.getFlopyCoin());
		fly(1.1f);
		// pipe1's new tail at 213 passes x 33 after 6 more seconds, at 11.73 s, inside the extra
		// 1.1 s.
		assertEquals(4, world.getScore());
		fall();
		assertEquals(world.getFlopyCoin(), AssetLoader.getFlopyCoin());
	}

	@Test
	public void aPipeStopsTheWorldWithAFlashAndTheGroundEndsTheRunInHighScore() {
		startRun();
		fly(4.8f);
		Pipe pipe = scroller().getPipe2();
		clearInvocations(gl);
		// At 4.8 s pipe2 is on screen, and y 0 puts the bird in its top column.
		bird.setPosition(pipe.getX(), 0);
		frame();
		assertFalse(bird.isAlive());
		verify(gl, atLeastOnce()).glBlendFunc(anyInt(), anyInt());
		float x = pipe.getX();
		frame();
		// The pipe keeps its x on the next frame, so the world has stopped.
		assertEquals(x, pipe.getX(), 0);
		fall();
		assertTrue(world.isHighScore());
		assertEquals(1, AssetLoader.getHighScore());
	}

	@Test
	public void replayStartsAFreshRunAtReadyAndMenuGoesBackToTheMenu() {
		startRun();
		fly(5.8f);
		fall();
		frame();
		// Replay at (82, 127) clears the score and coins and puts pipe1 off screen again; Menu at
		// (110, 127) goes back to the menu.
		click(82, 127);
		assertTrue(world.isReady());
		assertEquals(0, world.getScore());
		assertTrue(world.coins.isEmpty());
		assertTrue(scroller().getPipe1().getX() > 136);

		startRun();
		fall();
		frame();
		click(110, 127);
		assertTrue(world.isMenu());
	}

	@Test
	public void theBirdCollidesWithEitherColumnButNotInTheGap() {
		Pipe pipe = scroller().getPipe1();
		// The three y values fall in the top column, in the gap, and at the bottom column's top
		// edge.
		float[] birdYs = { pipe.getHeight() - 10, pipe.getHeight() + 15, pipe.getHeight() + Pipe.GAP };
		boolean[] collides = { true, false, true };
		for (int i = 0; i < birdYs.length; i++) {
			bird.setPosition(pipe.getX(), birdYs[i]);
			bird.update(0);
			assertEquals(collides[i], scroller().collides(bird));
		}
	}

	@Test
	public void reachingTheBonusLevelPlaysTheSoundOnceAndTheBoardAddsOneLife() {
		AssetLoader.bonusLive = mock(Sound.class);
		startRun();
		// One point short, so the next pipe passed reaches the bonus level.
		world.addScore(world.getBonusLevelReach() - 1);
		int bonusUpdates = 0;
		// 300 one-frame flights span 5 s, time for pipe1 to pass at 4.63 s.
		for (int i = 0; i < 300; i++) {
			fly(DELTA);
			if (scroller().getBonus()) {
				bonusUpdates++;
			}
		}
		assertEquals(world.getBonusLevelReach(), world.getScore());
		// update clears the flag first, so it is true on one update only.
		assertEquals(1, bonusUpdates);
		verify(AssetLoader.bonusLive).play();
		fall();
		frames(0.5f);
		// The board after the run adds one life to the 5.
		assertEquals(6, AssetLoader.getLives());
	}
}
