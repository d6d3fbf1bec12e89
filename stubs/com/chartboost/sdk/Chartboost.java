// Stand-in for the Chartboost SDK (no network here): cacheInterstitial answers about a second later
// on the main looper, cached or failing when the app id is empty; showInterstitial counts the
// showing and the placeholder closes itself a second later, or at a back press.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Chartboost {
	private static final String LOCATION = "Default";
	private static Chartboost instance;

	public int shown;
	public Activity startedActivity;

	private String appId;
	private ChartboostDelegate delegate;
	private boolean cached;
	// Closes the interstitial on screen; null when none is.
	private Runnable close;

	public static synchronized Chartboost sharedChartboost() {
		if (instance == null)
			instance = new Chartboost();
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature,
			ChartboostDelegate delegate) {
		this.appId = appId;
		this.delegate = delegate;
	}

	public void setDelegate(ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void startSession() {
	}

	public void cacheInterstitial() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				cached = !TextUtils.isEmpty(appId);
				if (!cached && delegate != null)
					delegate.didFailToLoadInterstitial(LOCATION);
			}
		}, 1000);
	}

	public boolean hasCachedInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (!cached)
			return;
		cached = false;
		shown++;
		close = new Runnable() {
			public void run() {
				if (close != this)
					return;
				close = null;
				if (delegate != null)
					delegate.didDismissInterstitial(LOCATION);
			}
		};
		new Handler(Looper.getMainLooper()).postDelayed(close, 1000);
	}

	public void onStart(Activity activity) {
		startedActivity = activity;
	}

	public void onStop(Activity activity) {
		if (startedActivity == activity)
			startedActivity = null;
	}

	// Back closes the interstitial on screen; else it is left to the app.
	public boolean onBackPressed() {
		if (close == null)
			return false;
		close.run();
		return true;
	}
}
