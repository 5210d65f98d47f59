package com.dortanex.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * A piece that moves left at its scroll speed. It counts as scrolled left once its tail has left
 * the screen at x 0.
 */
public class Scrollable {
	protected Vector2 position;
	protected Vector2 velocity;
	protected int width;
	protected int height;
	private float scrollSpeed;

	public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
		position = new Vector2(x, y);
		velocity = new Vector2(scrollSpeed, 0);
		this.width = width;
		this.height = height;
		this.scrollSpeed = scrollSpeed;
	}

	public void update(float delta) {
		position.add(velocity.cpy().scl(delta));
	}

	public void reset(float newX) {
		position.x = newX;
	}

	public void stop() {
		velocity.x = 0;
	}

	/**
	 * Sets the speed back to the one it was created with.
	 */
	public void scroll() {
		velocity.x = scrollSpeed;
	}

	public boolean isScrolledLeft() {
		return getTailX() < 0;
	}

	public float getTailX() {
		return position.x + width;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
