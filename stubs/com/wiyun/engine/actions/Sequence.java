// Stand-in for the native game engine: runs one action, then another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final IntervalAction first, second;
	private boolean inSecond;

	private Sequence(IntervalAction first, IntervalAction second) {
		super(first.duration + second.duration);
		this.first = first;
		this.second = second;
	}

	public static Sequence make(IntervalAction first, IntervalAction second) {
		return new Sequence(first, second);
	}

	@Override
	public void begin(Node target) {
		super.begin(target);
		inSecond = false;
		first.begin(target);
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		float left = inSecond ? second.step(dt) : first.step(dt);
		if (!inSecond && left >= 0) {
			inSecond = true;
			second.begin(target);
			left = second.step(left);
		}
		if (left < 0) {
			report(1, elapsed / duration);
			return -1;
		}
		finish();
		return left;
	}
}
