// Stand-in for the Tencent GDT ad SDK (no network here): the interstitial callbacks the SDK's listener overrides.
package com.qq.e.ads;

public interface InterstitialAdListener {
	void onAdReceive();

	void onFail();

	void onBack();
}
