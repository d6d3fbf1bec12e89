// Stand-in for the native game engine: bounce-in easing of a wrapped action.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseBounceIn extends IntervalAction {
	private EaseBounceIn(IntervalAction inner) {
		super(inner);
	}

	public static EaseBounceIn make(IntervalAction inner) {
		return new EaseBounceIn(inner);
	}

	@Override
	protected float ease(float t) {
		if (t <= 0)
			return 0;
		t = 1 - t;
		float b;
		if (t < 1 / 2.75f)
			b = 7.5625f * t * t;
		else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			b = 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			b = 7.5625f * t * t + 0.9375f;
		} else {
			t -= 2.625f / 2.75f;
			b = 7.5625f * t * t + 0.984375f;
		}
		return 1 - b;
	}
}
