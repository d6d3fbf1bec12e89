// Stand-in for the InMobi SDK's interstitial (no network here): loadInterstitial answers about a
// second later on the main looper, READY or failing when the app id is empty; show() counts the
// showing and the placeholder closes itself a second later.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class IMInterstitial {
	public enum State {
		INIT, LOADING, READY, ACTIVE
	}

	public static int shown;

	private final String appId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IMInterstitialListener listener;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId) {
		this.appId = appId;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		state = State.LOADING;
		handler.postDelayed(new Runnable() {
			public void run() {
				if (!TextUtils.isEmpty(appId)) {
					state = State.READY;
					return;
				}
				state = State.INIT;
				if (listener != null)
					listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.INVALID_REQUEST);
			}
		}, 1000);
	}

	public State getState() {
		return state;
	}

	public void show() {
		if (state != State.READY)
			return;
		state = State.ACTIVE;
		shown++;
		handler.postDelayed(new Runnable() {
			public void run() {
				state = State.INIT;
				if (listener != null)
					listener.onDismissInterstitialScreen(IMInterstitial.this);
			}
		}, 1000);
	}
}
