// Stand-in for the native game engine: the base of engine objects, with their pointers.
package com.wiyun.engine;

import java.util.HashMap;

public abstract class BaseWYObject {
	private static int sNextPointer;
	private static final HashMap<Integer, BaseWYObject> sObjects = new HashMap<Integer, BaseWYObject>();
	private int pointer;

	/** A unique non-zero id; the object stays findable by it until Director.end(). */
	public int getPointer() {
		if (pointer == 0) {
			pointer = ++sNextPointer;
			sObjects.put(pointer, this);
		}
		return pointer;
	}

	public BaseWYObject autoRelease() {
		return this;
	}

	/** Engine-internal: the object behind a pointer, or null. */
	public static BaseWYObject fromPointer(int pointer) {
		return sObjects.get(pointer);
	}

	/** Engine-internal: Director.end() forgets every pointer. */
	public static void releaseAll() {
		sObjects.clear();
	}
}
