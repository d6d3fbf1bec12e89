package unnamed;

import android.app.Activity;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * A failed Chartboost interstitial falls back (105); a dismissed one brings the banners back and
 * loads the next interstitial (104).
 */
final class ChartboostListener implements ChartboostDelegate {
	ChartboostListener(Activity activity) {
	}

	@Override
	public void didFailToLoadInterstitial(String location) {
		AdManager.uiHandler.sendEmptyMessage(105);
	}

	@Override
	public void didDismissInterstitial(String location) {
		AdManager.showAds();
		AdManager.uiHandler.sendEmptyMessage(104);
	}
}
