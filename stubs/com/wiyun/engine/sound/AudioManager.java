// Stand-in for the native game engine: sound volumes are kept, nothing is played.
package com.wiyun.engine.sound;

public class AudioManager {
	private static float backgroundVolume = 1, effectVolume = 1;

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static void setEffectVolume(float volume) {
		effectVolume = volume;
	}

	public static void preloadEffect(int resId, int type) {
	}

	public static void playEffect(int resId) {
	}

	public static void playBackgroundMusic(int resId, int type, int loops) {
	}
}
