// Stand-in for the native game engine: a button, clicked by a touch released inside it.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	private TargetSelector selector;

	private Button() {
	}

	/** A click calls target's public no-argument method of that name. */
	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String method) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, method + "()", new Object[0]));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		Button b = new Button();
		b.selector = selector;
		b.shows = normal.shows;
		b.setContentSize(normal.getWidth(), normal.getHeight());
		return b;
	}

	public void setClickScale(float scale) {
	}

	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		setContentSize(normal.getWidth(), normal.getHeight());
		shows = normal.toString();
	}

	/** Whether a window point is inside the button. */
	boolean hit(WYPoint p) {
		float[] a = toWorld(0, 0), b = toWorld(width, height);
		return WYRect.make(a[0], a[1], b[0] - a[0], b[1] - a[1]).containsPoint(p);
	}

	void click() {
		selector.invoke();
	}
}
