// Stand-in for the native game engine: a layer covering the window from (0,0).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		anchorX = anchorY = 0;
		width = s.width;
		height = s.height;
	}
}
