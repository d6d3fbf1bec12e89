// Stand-in for the AdMob SDK's interstitial (no network here): loadAd answers about a second later
// on the main looper, ready or failing when the ad unit id is empty; show() counts the showing and
// the placeholder closes itself a second later.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
	public static int shown;

	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ready = false;
		handler.postDelayed(new Runnable() {
			public void run() {
				ready = !TextUtils.isEmpty(adUnitId);
				if (listener == null)
					return;
				if (ready)
					listener.onReceiveAd(InterstitialAd.this);
				else
					listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.INVALID_REQUEST);
			}
		}, 1000);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (!ready)
			return;
		ready = false;
		shown++;
		handler.postDelayed(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onDismissScreen(InterstitialAd.this);
			}
		}, 1000);
	}
}
