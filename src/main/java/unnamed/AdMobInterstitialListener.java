package unnamed;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

/**
 * A failed AdMob interstitial falls back (105); a dismissed one brings the banners back and
 * loads the next AdMob interstitial (103).
 */
final class AdMobInterstitialListener implements AdListener {
	AdMobInterstitialListener(Activity activity) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		AdManager.uiHandler.sendEmptyMessage(105);
	}

	@Override
	public void onDismissScreen(Ad ad) {
		AdManager.showAds();
		AdManager.uiHandler.sendEmptyMessage(103);
	}
}
