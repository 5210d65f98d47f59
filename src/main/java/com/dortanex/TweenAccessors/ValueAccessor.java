package com.dortanex.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Reads and writes the one float of a Value, whatever the tween type.
 */
public class ValueAccessor implements TweenAccessor<Value> {

	@Override
	public int getValues(Value target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getValue();
		return 1;
	}

	@Override
	public void setValues(Value target, int tweenType, float[] newValues) {
		target.setValue(newValues[0]);
	}
}
