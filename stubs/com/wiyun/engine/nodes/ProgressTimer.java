// Stand-in for the native game engine: a progress bar over a sprite (nothing is drawn).
package com.wiyun.engine.nodes;

public class ProgressTimer extends Node {
	private float percentage;

	private ProgressTimer() {
	}

	public static ProgressTimer make(Sprite sprite) {
		ProgressTimer p = new ProgressTimer();
		p.setContentSize(sprite.getWidth(), sprite.getHeight());
		return p;
	}

	public void setStyle(int style) {
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}
}
