// Stand-in for the native game engine: the glyph rects of an atlas texture.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;

public class CharMap extends BaseWYObject {
	final HashMap<Integer, WYRect> glyphs = new HashMap<Integer, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, char c) {
		glyphs.put((int) c, rect);
	}

	public void mapChar(WYRect rect, int c) {
		glyphs.put(c, rect);
	}
}
