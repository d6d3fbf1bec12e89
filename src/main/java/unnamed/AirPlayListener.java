package unnamed;

import android.app.Activity;

import com.mfbawhkm.yasaacbp153506.AdCallbackListener;

/**
 * Marks the AirPlay interstitial as cached. An error does nothing: the wait callback falls back.
 */
final class AirPlayListener implements AdCallbackListener {
	AirPlayListener(Activity activity) {
	}

	@Override
	public void onAdCached(AdType type) {
		AdManager.airPushPending = true;
	}

	@Override
	public void onAdError(String message) {
	}
}
