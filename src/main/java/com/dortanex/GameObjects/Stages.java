/*
 * Holds the scenery for a stage: two grass strips, three parallax layers and three pipes, plus the
 * texture regions, animations and batch used to draw them.
 */
package com.dortanex.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Stages {
	private Grass backGrass, frontGrass;
	private Parallax obj1, obj2, obj3;
	private Pipe pipe1, pipe2, pipe3;
	private Random r;
	private Flat flatGameOver;
	private Flat flatInstruction;
	private Flat flatScoreBoard;
	private SpriteBatch batcher;
	private TextureRegion bar, grass, skullUp, skullDown, poles, star, moon,
			scoreBoard, gameOver, birdMid, birdDown, birdUp, startDirection, birdDie,
			trees, building, coin1, coin2, coin3;


	private Animation birdAnimation, coinAnimation;
	
	private int midPointY;
	
 /**
  * These are static, so star and moon positions are shared by every Stages instance.
  */
 private static int starCount, moonX, moonY;
 private static int [] arrayStarX;
 private static int[] arrayStarY;

}
