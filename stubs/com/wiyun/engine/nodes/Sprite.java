// Stand-in for the native game engine: a sprite, sized by its texture or its texture rect.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private Sprite(float width, float height) {
		setContentSize(width, height);
	}

	public static Sprite make(Texture2D texture) {
		Sprite s = new Sprite(texture.getWidth(), texture.getHeight());
		s.shows = texture.toString();
		return s;
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite s = new Sprite(rect.width, rect.height);
		s.shows = texture + "@" + (int) rect.x;
		return s;
	}

	/** The sprite behind a pointer (the same instance), or null. */
	public static Sprite from(int pointer) {
		BaseWYObject o = BaseWYObject.fromPointer(pointer);
		return o instanceof Sprite ? (Sprite) o : null;
	}

	public void setAutoFit(boolean autoFit) {
	}

	public void setBlend(boolean blend) {
	}
}
