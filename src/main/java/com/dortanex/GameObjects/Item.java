package com.dortanex.GameObjects;

import com.badlogic.gdx.math.Rectangle;

/**
 * A coin that scrolls with the pipes and is worth COIN_SCORE when the bird flies through it.
 */
public class Item extends Scrollable {
	private static final int COIN_SCORE = 10;
	private Rectangle bound;

	public Item(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
		bound = new Rectangle(x, y, width, height);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		bound.setPosition(position);
	}

	public Rectangle getBound() {
		return bound;
	}

	public int coinScore() {
		return COIN_SCORE;
	}
}
