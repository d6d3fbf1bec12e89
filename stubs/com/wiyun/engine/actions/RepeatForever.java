// Stand-in for the native game engine: repeats an action without end.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final IntervalAction inner;

	private RepeatForever(IntervalAction inner) {
		this.inner = inner;
	}

	public static RepeatForever make(IntervalAction inner) {
		return new RepeatForever(inner);
	}

	@Override
	public void begin(Node target) {
		super.begin(target);
		inner.begin(target);
	}

	@Override
	public float step(float dt) {
		float left = inner.step(dt);
		while (left >= 0) {
			inner.begin(target);
			left = inner.step(left);
		}
		return -1;
	}
}
