/*
 * Ground strip that ScrollHandler moves and sets behind the other strip's tail.
 */
package com.dortanex.GameObjects;

public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}
}
