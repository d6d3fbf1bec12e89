// Stand-in for the native game engine: a texture is the pixel size of its PNG asset.
package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

public class Texture2D extends BaseWYObject {
	private static final HashMap<String, Texture2D> sCache = new HashMap<String, Texture2D>();
	private final float width, height;
	private final String name;

	private Texture2D(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	/** Reads the size from the PNG header of assets/name (IHDR, bytes 16-23). */
	public static Texture2D make(String name) {
		Texture2D t = sCache.get(name);
		if (t == null) {
			try {
				DataInputStream data = new DataInputStream(Director.getInstance().getContext().getAssets().open(name));
				data.skipBytes(16);
				t = new Texture2D(name, data.readInt(), data.readInt());
				data.close();
			} catch (IOException e) {
				throw new IllegalStateException("texture asset missing: " + name, e);
			}
			sCache.put(name, t);
		}
		return t;
	}

	/** Engine-internal: pixel width. */
	public float getWidth() {
		return width;
	}

	/** Engine-internal: pixel height. */
	public float getHeight() {
		return height;
	}

	/** The asset name, for a printout of the screen. */
	@Override
	public String toString() {
		return name;
	}
}
