// Stand-in for the Tencent GDT ad SDK's interstitial (no network here): loadAd answers about a
// second later on the main looper, ready or failing when an id is empty; show() counts the showing
// and the placeholder closes itself (onBack) a second later.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
	public static int shown;

	private final String appId;
	private final String posId;
	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String appId, String posId) {
		this.appId = appId;
		this.posId = posId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = false;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				ready = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId);
				if (listener == null)
					return;
				if (ready)
					listener.onAdReceive();
				else
					listener.onFail();
			}
		}, 1000);
	}

	public void show() {
		if (!ready)
			return;
		ready = false;
		shown++;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onBack();
			}
		}, 1000);
	}
}
