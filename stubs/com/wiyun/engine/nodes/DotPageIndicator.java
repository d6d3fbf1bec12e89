// Stand-in for the native game engine: the dots showing a PageControl's page (nothing is drawn).
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class DotPageIndicator extends Node {
	private DotPageIndicator() {
	}

	public static DotPageIndicator make(Texture2D normal, Texture2D selected) {
		DotPageIndicator d = new DotPageIndicator();
		d.setContentSize(normal.getWidth(), normal.getHeight());
		return d;
	}
}
