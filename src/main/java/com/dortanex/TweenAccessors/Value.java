package com.dortanex.TweenAccessors;

/**
 * A single float for the tween engine to move, such as the transition overlay's alpha.
 */
public class Value {
	private float val = 1;

	public float getValue() {
		return val;
	}

	public void setValue(float newVal) {
		val = newVal;
	}
}
