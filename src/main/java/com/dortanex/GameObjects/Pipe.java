package com.dortanex.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * A pair of columns: the top one from y down its height, then a GAP-unit gap, then the bottom one
 * down to the ground line.
 */
public class Pipe extends Scrollable {
	public static final int GAP = 45;
	// Neither column is ever shorter than this.
	private static final int MIN_COLUMN = 15;

	private Random r = new Random();
	private Rectangle barUp, barDown;
	private float groundY;
	private boolean isScored = false;

	public Pipe(float x, float y, int width, float scrollSpeed, float groundY) {
		super(x, y, width, 0, scrollSpeed);
		this.groundY = groundY;
		barUp = new Rectangle();
		barDown = new Rectangle();
	}

	/**
	 * Moves the pipe to newX with a new random height, not yet passed.
	 */
	@Override
	public void reset(float newX) {
		super.reset(newX);
		height = r.nextInt((int) (groundY - position.y) - GAP - 2 * MIN_COLUMN + 1) + MIN_COLUMN;
		isScored = false;
	}

	public boolean collides(Bird bird) {
		float bottomY = position.y + height + GAP;
		barUp.set(position.x, position.y, width, height);
		barDown.set(position.x, bottomY, width, groundY - bottomY);
		return Intersector.overlaps(bird.getBoundingCircle(), barUp)
				|| Intersector.overlaps(bird.getBoundingCircle(), barDown);
	}

	public boolean isScored() {
		return isScored;
	}

	public void setScored(boolean isScored) {
		this.isScored = isScored;
	}
}
