/*
 * Static entry points that forward a host game's calls to AdManager: activity lifecycle hooks,
 * banner control, full-screen and splash images, the exit prompt, the more-games screen and score
 * sharing. Each method makes exactly one AdManager call inside a try block that discards any
 * Exception, so such failures never reach the caller and the host gets no signal that a call did
 * nothing. The class holds no state of its own.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.content.Context;

import com.lantavik.lib.ads.AdBannerType;
import com.lantavik.lib.ads.dialog.listener.OnExitListener;

import unnamed.AdManager;

public class SDK {
	/**
	 * 初始化
	 */
	public static void init(Activity activity){
		try {
			AdManager.startBackgroundTask();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 广告请求
	 */
	public static void adRequestBanner(Activity activity,AdBannerType bannerType,boolean defaultShow){
		// bannerType and defaultShow go unchanged to AdManager.showBanner, while the method named
		// showBanner below calls AdManager.showAds.
		try {
			AdManager.showBanner(activity, bannerType, defaultShow);
		} catch (Exception e) {
		}
	}
	/**
	 * 显示banner广告
	 */
	public static void showBanner(Activity activity){
		try {
			AdManager.showAds();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 隐藏banner广告
	 */
	public static void hideBanner(Activity activity){
		try {
			AdManager.hideBanner();
		} catch (Exception e) {
		}
	}
	
	public static void gamePause(){
		// gamePause maps to AdManager.scheduleFallbackBanner and gameAgain to
		// AdManager.scheduleShowAds; what is scheduled and when is decided inside AdManager.
		try {
			AdManager.scheduleFallbackBanner();
		} catch (Exception e) {
		}
	}
	
	public static void gameAgain(){
		try {
			AdManager.scheduleShowAds();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 退出广告
	 */
	public static void exit(Context context,OnExitListener exitListener){
		try {
			AdManager.exit(context, exitListener);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 启动“更多游戏”
	 */
	public static void startMoreActivity(Activity activity){
		try {
			AdManager.startMoreGames(activity);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 显示全屏广告
	 */
	public static void showGameAd(Activity activity){
		try {
			AdManager.showFullScreenAd(activity);
		} catch (Exception e) {
		}
	}	

	public static void showFullScreen(Activity activity){
		// showFullScreen calls AdManager.showSplashImage, whereas showGameAd calls
		// AdManager.showFullScreenAd.
		try {
			AdManager.showSplashImage(activity);
		} catch (Exception e) {
		}
	}	
	/**
	 * 分享分数
	 */
	public static void shareScoreInLevel(Activity activity,String score,String appName,String shareStr){
		try {
			AdManager.share(activity, score, appName, shareStr);
		} catch (Exception e) {
		}
	}	
	
	/**
	 * activity的生命周期: create
	 */
	public static void onCreate(Activity activity){
		try {
			// The activity lifecycle hooks map one-to-one onto AdManager: create to initSdk, pause
			// and resume to the analytics calls, start and stop to the Chartboost calls, destroy
			// to destroyAds.
			AdManager.initSdk(activity);
		} catch (Exception e) {
		}
	}
	
	/**
	 * activity的生命周期: pause
	 */
	public static void onPause(Activity activity){
		try {
			AdManager.pauseAnalytics(activity);
		} catch (Exception e) {
		}
	}
	
	/**
	 * activity的生命周期: resume
	 */
	public static void onResume(Activity activity){
		try {
			AdManager.resumeAnalytics(activity);
		} catch (Exception e) {
		}
	}
	
	/**
	 * activity生命周期 destroy
	 */
	public static void onDestroy(Activity activity){
		try {
			AdManager.destroyAds();
		} catch (Exception e) {
		}
	}
	
	/**
	 * activity的生命周期: start
	 */
	public static void onStart(Activity activity){
		try {
			AdManager.startChartboost(activity);
		} catch (Exception e) {
		}
	}
	
	/**
	 * activity生命周期: stop
	 */
	public static void onStop(Activity activity){
		try {
			AdManager.stopChartboost(activity);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 返回按钮的点击事件
	 */
	public static boolean onBackPressed(){
		try {
			return AdManager.canExit();
		} catch (Exception e) {
		}
		// Reached only when canExit throws, so the back press is then reported as false.
		return false;
	}

}
