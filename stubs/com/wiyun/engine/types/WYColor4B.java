// Stand-in for the native game engine: an RGBA colour.
package com.wiyun.engine.types;

public class WYColor4B {
	public WYColor4B(int r, int g, int b, int a) {
	}
}
