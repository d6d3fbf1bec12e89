// Stand-in for the native game engine: jumps a node along arcs from a given start to an end point.
package com.wiyun.engine.actions;

public class JumpTo extends IntervalAction {
	private final float startX, startY, endX, endY, height;
	private final int jumps;

	private JumpTo(float duration, float startX, float startY, float endX, float endY, float height, int jumps) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.height = height;
		this.jumps = jumps;
	}

	public static JumpTo make(float duration, float startX, float startY, float endX, float endY, float height, int jumps) {
		return new JumpTo(duration, startX, startY, endX, endY, height, jumps);
	}

	/** Lands exactly on the end point. */
	@Override
	void update(float t) {
		if (t >= 1) {
			target.setPosition(endX, endY);
			return;
		}
		float f = t * jumps % 1f;
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t + height * 4 * f * (1 - f));
	}
}
