/*
 * Drives the menu, unlock, credits, pause and ready buttons by clicking points in game units, then
 * checks the world's state, the coins, lives and unlocks AssetLoader keeps, and GL blend calls.
 * Each test starts on the menu.
 */
package com.dortanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.dortanex.FBHelpers.AssetLoader;

import org.junit.Test;

public class ButtonsTest extends GameTestBase {

	@Test
	public void nextAndPrevBringInTheOtherBirdsEachWithItsOwnBody() {
		// Next goes from bird 1 to bird 2, which brings its own width and gravity.
		switchBird(118);
		assertTrue(world.isMenu());
		assertEquals(2, world.getSelectedBird());
		assertEquals(15, bird.getWidth());
		assertEquals(650, bird.getAccelerationY(), 0);

		switchBird(18);
		assertEquals(1, world.getSelectedBird());
		assertEquals(460, bird.getAccelerationY(), 0);

		// Prev from bird 1 wraps round to bird 3, so the order traced is 2, 1, 3.
		switchBird(18);
		assertEquals(3, world.getSelectedBird());
		assertEquals(560, bird.getAccelerationY(), 0);
	}

	@Test
	public void unlockBuysTheShownBirdOrIsDeniedWhenCoinsAreShort() {
		AssetLoader.setFlopyCoin(2000);
		startGame();
		AssetLoader.denied = mock(Sound.class);
		switchBird(118);
		// With 2000 coins the unlock at (68, 114) is denied and the balance is left as it was.
		click(68, 114);
		verify(AssetLoader.denied).play();
		assertFalse(AssetLoader.checkCharacter(2));
		assertEquals(2000, AssetLoader.getFlopyCoin());

		AssetLoader.setFlopyCoin(3000);
		click(68, 114);
		assertTrue(AssetLoader.checkCharacter(2));
		// 3000 coins leave 500, so the unlock costs 2500.
		assertEquals(500, AssetLoader.getFlopyCoin());
		frame();
		// The shown count runs down over frames and meets the new balance within 30 frames.
		assertEquals(1925, world.getFlopyCoin());
		frames(0.5f);
		assertEquals(500, world.getFlopyCoin());
		click(68, 133);
		assertTrue(world.isReady());
	}

	@Test
	public void aRunStartedWhileTheCoinsCountDownEndsOnTheNewBalance() {
		AssetLoader.setFlopyCoin(3000);
		startGame();
		switchBird(118);
		// The run starts while the shown count is still running down, yet the saved balance stays
		// 500.
		click(68, 114);
		frame();
		startRun();
		fall();
		assertEquals(500, AssetLoader.getFlopyCoin());
	}

	@Test
	public void creditsShowTheBoardAndItsMenuButtonGoesBack() {
		click(68, 161);
		assertTrue(world.isCredit());
		frame();
		click(20, 142);
		assertTrue(world.isMenu());
	}

	@Test
	public void pauseHoldsTheRunAndBackPressesGrantAtMostFourLives() {
		startRun();
		frame();
		click(18, 18);
		assertTrue(world.isPause());
		float y = bird.getY();
		// 30 paused frames must leave the bird's y where it was.
		frames(0.5f);
		assertEquals(y, bird.getY(), 0);
		click(68, 133);
		assertTrue(world.isRunning());

		input.keyDown(Keys.BACK);
		assertTrue(world.isPause());
		// Together with the press above that makes 90 BACK presses, yet lives go only from 5 to 9.
		for (int i = 1; i < 15 * 6; i++) {
			input.keyDown(Keys.BACK);
		}
		assertEquals(9, AssetLoader.getLives());
	}

	@Test
	public void aReleaseOffTheButtonOrOnADisabledOneDoesNothing() {
		// Pixels (136, 266) are Play at (68, 133), but the release lands at (10, 10) in game
		// units, off the button.
		input.touchDown(136, 266, 0, 0);
		input.touchUp(20, 20, 0, 0);
		assertTrue(world.isMenu());

		switchBird(118);
		// Bird 2 is still locked here, and Play does not leave the menu.
		click(68, 133);
		assertTrue(world.isMenu());
	}

	@Test
	public void theReadyFadeEndsAfterItsDuration() {
		click(68, 133);
		clearInvocations(gl);
		// Blending is still drawn half a second after Play, and stops by 1.1 s.
		frames(0.5f);
		verify(gl, atLeastOnce()).glBlendFunc(anyInt(), anyInt());
		frames(0.6f);
		clearInvocations(gl);
		frame();
		verify(gl, never()).glBlendFunc(anyInt(), anyInt());
	}
}
