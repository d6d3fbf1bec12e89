// Stand-in for the native game engine: a stretchable sprite, sized by its content size.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class NinePatchSprite extends Node {
	private NinePatchSprite() {
	}

	public static NinePatchSprite make(Texture2D texture, WYRect patchRect) {
		NinePatchSprite s = new NinePatchSprite();
		s.setContentSize(patchRect.width, patchRect.height);
		s.shows = texture.toString();
		return s;
	}
}
