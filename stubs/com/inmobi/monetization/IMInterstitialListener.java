// Stand-in for the InMobi SDK (no network here): the interstitial callbacks the SDK's listener overrides.
package com.inmobi.monetization;

public interface IMInterstitialListener {
	void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode);

	void onDismissInterstitialScreen(IMInterstitial interstitial);
}
