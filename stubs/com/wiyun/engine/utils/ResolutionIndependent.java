// Stand-in for the native game engine: no density scaling, so dp and sp are pixels.
package com.wiyun.engine.utils;

public class ResolutionIndependent {
	public static float resolveDp(float v) {
		return v;
	}

	public static float resolveSp(float v) {
		return v;
	}
}
