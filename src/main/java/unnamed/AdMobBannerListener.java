package unnamed;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

/**
 * A failed AdMob banner rotates to the next banner (106).
 */
final class AdMobBannerListener implements AdListener {
	@Override
	public void onReceiveAd(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		AdManager.uiHandler.sendEmptyMessage(106);
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}
}
