// Stand-in for the native game engine: moves a node from a given start to an end point.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;

public class MoveTo extends IntervalAction {
	private final float startX, startY, endX, endY;

	private MoveTo(float duration, float startX, float startY, float endX, float endY) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	/** The MoveTo behind a pointer; any other action is seen as a MoveTo with its name and tag. */
	public static MoveTo from(int pointer) {
		BaseWYObject o = BaseWYObject.fromPointer(pointer);
		if (o instanceof MoveTo)
			return (MoveTo) o;
		if (!(o instanceof Action))
			return null;
		MoveTo view = new MoveTo(0, 0, 0, 0, 0);
		view.setName(((Action) o).getName());
		view.setTag(((Action) o).getTag());
		return view;
	}

	public MoveTo reverse() {
		return new MoveTo(duration, endX, endY, startX, startY);
	}

	/** Lands exactly on the end point. */
	@Override
	void update(float t) {
		if (t >= 1)
			target.setPosition(endX, endY);
		else
			target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
