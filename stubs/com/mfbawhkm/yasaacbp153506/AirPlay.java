// Stand-in for the AirPush SDK's interstitial (no network here): showRichMediaInterstitialAd caches
// an ad and reports onAdCached about a second later on the main looper (the real SDK takes its app
// id from the manifest, so there is no id here to refuse); showCachedAd counts the showing.
package com.mfbawhkm.yasaacbp153506;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AirPlay {
	public static int shown;

	private final AdCallbackListener listener;
	private boolean cached;

	public AirPlay(Activity activity, AdCallbackListener listener, boolean caching) {
		this.listener = listener;
	}

	public void showRichMediaInterstitialAd() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				cached = true;
				if (listener != null)
					listener.onAdCached(AdCallbackListener.AdType.interstitial);
			}
		}, 1000);
	}

	public void showCachedAd(Activity activity, AdCallbackListener.AdType type) {
		if (!cached)
			return;
		cached = false;
		shown++;
	}
}
