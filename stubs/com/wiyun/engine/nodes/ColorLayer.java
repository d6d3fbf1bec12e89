// Stand-in for the native game engine: a layer filled with a colour (nothing is drawn).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	public ColorLayer(WYColor4B color) {
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer(color);
	}
}
