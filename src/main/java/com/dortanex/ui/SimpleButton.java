package com.dortanex.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A button in game units. A touch down on it presses it; a touch up on it after that is a click.
 * A disabled button takes no touch.
 */
public class SimpleButton {
	private float x, y, width, height;
	private TextureRegion buttonUp;
	private TextureRegion buttonDown;
	private Rectangle bounds;
	private boolean isPressed = false;
	private boolean isEnabled = true;

	public SimpleButton(float x, float y, float width, float height,
			TextureRegion buttonUp, TextureRegion buttonDown) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		batcher.draw(isPressed ? buttonDown : buttonUp, x, y, width, height);
	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (isEnabled && bounds.contains(screenX, screenY)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	/**
	 * The press ends either way; only a release on the pressed button counts.
	 */
	public boolean isTouchUp(int screenX, int screenY) {
		boolean clicked = isPressed && bounds.contains(screenX, screenY);
		isPressed = false;
		return clicked;
	}

	public void enabled() {
		isEnabled = true;
	}

	public void disabled() {
		isEnabled = false;
	}

	public float getY() {
		return y;
	}

	public void position(float x, float y) {
		this.x = x;
		this.y = y;
		bounds.setPosition(x, y);
	}
}
