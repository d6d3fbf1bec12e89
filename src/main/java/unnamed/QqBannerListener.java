package unnamed;

import com.qq.e.ads.AdListener;

/**
 * A GDT banner with no ad rotates to the next banner (106).
 */
final class QqBannerListener implements AdListener {
	@Override
	public void onAdReceiv() {
	}

	@Override
	public void onNoAd() {
		AdManager.uiHandler.sendEmptyMessage(106);
	}
}
