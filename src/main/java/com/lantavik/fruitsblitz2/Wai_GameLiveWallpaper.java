/*
 * Live wallpaper service whose engines are all GameWallpaperEngine instances built with this
 * service. Scene index and speed level are static, so every engine reads the same values and they
 * last for the life of the process. The handler is per service and is reached through getHandler.
 */
package com.lantavik.fruitsblitz2;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import unnamed.GameWallpaperEngine;

public class Wai_GameLiveWallpaper extends WallpaperService {
	
	// 场景索引
	private static int sceneIndex = 0;
	// 速度级别索引
	private static int speedLevel = 0;
	
	/**
	 * A Handler built without a Looper binds to the constructing thread, which is the main thread
	 * for a service.
	 */
	private final Handler handler = new Handler();
	
	public static Handler getHandler(Wai_GameLiveWallpaper wp){
		return wp.handler;
 	}
	// 获取场景索引

	public static int getSceneIndex() {
		return sceneIndex;
	}

	// 设置场景索引
	public static void setSceneIndex(int sceneIndex) {
		Wai_GameLiveWallpaper.sceneIndex = sceneIndex;
	}
	
	// 获取速度级别
	public static int getSpeedLevel() {
		return speedLevel;
	}

	// 设置速度级别
	public static void setSpeedLevel(int speedLevel) {
		Wai_GameLiveWallpaper.speedLevel = speedLevel;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new GameWallpaperEngine(this);
	}

}
