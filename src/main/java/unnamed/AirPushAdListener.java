package unnamed;

import com.mfbawhkm.yasaacbp153506.AdListener;

/**
 * Marks the AirPush banner as loaded. An error does nothing: AirPushCallback falls back.
 */
final class AirPushAdListener implements AdListener.MraidAdListener {
	@Override
	public void onAdLoadedListener() {
		AdManager.interstitialReady = true;
	}

	@Override
	public void onErrorListener(String message) {
	}
}
