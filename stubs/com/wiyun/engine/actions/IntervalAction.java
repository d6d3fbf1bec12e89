// Stand-in for the native game engine: an action over a fixed time, optionally easing a wrapped action.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	final float duration;
	float elapsed;
	private final IntervalAction inner;

	IntervalAction(float duration) {
		this.duration = duration;
		this.inner = null;
	}

	/** Wraps inner, which then reports its own start, updates and stop at eased times. */
	protected IntervalAction(IntervalAction inner) {
		this.duration = inner.duration;
		this.inner = inner;
	}

	/** The eased time; e(0) = 0 and e(1) = 1. */
	protected float ease(float t) {
		return t;
	}

	@Override
	public void begin(Node target) {
		super.begin(target);
		elapsed = 0;
		if (inner != null)
			inner.begin(target);
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		if (elapsed < duration) {
			apply(elapsed / duration);
			return -1;
		}
		apply(1);
		finish();
		return elapsed - duration;
	}

	void apply(float t) {
		update(t);
		report(1, t);
	}

	void update(float t) {
		if (inner != null)
			inner.apply(ease(t));
	}

	void finish() {
		if (inner != null)
			inner.finish();
		report(2, 1);
	}
}
