package com.dortanex.GameObjects;

/**
 * A background layer drawn twice, at getX and at getTailX. Once the first copy has left the
 * screen it moves one width to the right, so the two copies never leave a gap.
 */
public class Parallax extends Scrollable {

	public Parallax(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (isScrolledLeft()) {
			position.x += width;
		}
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
