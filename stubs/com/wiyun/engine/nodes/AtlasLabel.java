// Stand-in for the native game engine: a label of glyphs cut from a texture by a CharMap.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	private final CharMap map;

	private AtlasLabel(CharMap map) {
		this.map = map;
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		AtlasLabel l = new AtlasLabel(map);
		l.setText(text);
		return l;
	}

	/** The size is the glyphs side by side. */
	public void setText(String text) {
		shows = text;
		float w = 0, h = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect r = map.glyphs.get((int) text.charAt(i));
			if (r != null) {
				w += r.width;
				h = Math.max(h, r.height);
			}
		}
		setContentSize(w, h);
	}
}
