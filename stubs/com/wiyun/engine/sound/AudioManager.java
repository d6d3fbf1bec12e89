// Stand-in for the native game engine: sound calls are recorded, nothing is played.
package com.wiyun.engine.sound;

import java.util.ArrayList;
import java.util.HashSet;

public class AudioManager {
	private static float backgroundVolume = 1, effectVolume = 1;
	private static int backgroundMusic;
	private static final HashSet<Integer> preloaded = new HashSet<Integer>();
	private static final ArrayList<Integer> effectsPlayed = new ArrayList<Integer>();

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static void setEffectVolume(float volume) {
		effectVolume = volume;
	}

	public static void preloadEffect(int resId, int type) {
		preloaded.add(resId);
	}

	public static void playEffect(int resId) {
		effectsPlayed.add(resId);
	}

	public static void playBackgroundMusic(int resId, int type, int loops) {
		backgroundMusic = resId;
	}
}
