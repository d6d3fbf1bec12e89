// Stand-in for the native game engine: a rectangle, origin bottom-left.
package com.wiyun.engine.types;

public class WYRect {
	public float x, y, width, height;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.x = x;
		r.y = y;
		r.width = width;
		r.height = height;
		return r;
	}

	/** Half-open, so two adjacent rects never both hold a point. */
	public boolean containsPoint(WYPoint p) {
		return p.x >= x && p.x < x + width && p.y >= y && p.y < y + height;
	}
}
