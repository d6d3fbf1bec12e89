package unnamed;

import android.app.Activity;

import com.qq.e.ads.InterstitialAdListener;

/**
 * A received GDT interstitial is ready to show; a failed one falls back (105); closing it brings
 * the banners back and loads the next interstitial (104).
 */
final class QqInterstitialListener implements InterstitialAdListener {
	QqInterstitialListener(Activity activity) {
	}

	@Override
	public void onAdReceive() {
		AdManager.qqReady = true;
	}

	@Override
	public void onFail() {
		AdManager.uiHandler.sendEmptyMessage(105);
	}

	@Override
	public void onBack() {
		AdManager.showAds();
		AdManager.uiHandler.sendEmptyMessage(104);
	}
}
