// Stand-in for the Chartboost SDK (no network here): the interstitial callbacks the SDK's delegate overrides.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didFailToLoadInterstitial(String location);

	void didDismissInterstitial(String location);
}
