package unnamed;

import android.app.Activity;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

/**
 * A failed InMobi interstitial falls back (105); a dismissed one brings the banners back and
 * loads the next interstitial (104).
 */
final class InMobiInterstitialListener implements IMInterstitialListener {
	InMobiInterstitialListener(Activity activity) {
	}

	@Override
	public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) {
		AdManager.uiHandler.sendEmptyMessage(105);
	}

	@Override
	public void onDismissInterstitialScreen(IMInterstitial interstitial) {
		AdManager.showAds();
		AdManager.uiHandler.sendEmptyMessage(104);
	}
}
