// Stand-in for the AirPush SDK (no network here): the cached-ad callbacks and the ad types.
package com.mfbawhkm.yasaacbp153506;

public interface AdCallbackListener {
	enum AdType {
		interstitial
	}

	void onAdCached(AdType type);

	void onAdError(String message);
}
