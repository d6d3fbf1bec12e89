package unnamed;

import android.app.Activity;

import com.lantavik.lib.featured.FeaturedBannerView;

/**
 * The second-tier featured strip: shown once filled; without four apps the second-tier banner
 * is tried instead.
 */
class FeaturedStripAltListener implements FeaturedAdListener {
	private final Activity activity;

	FeaturedStripAltListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		FeaturedBannerListener.show(AdManager.gameAdCustomSecond);
	}

	@Override
	public void onFailed() {
		AdManager.gameAdViewSecond = new FeaturedBannerView(activity);
		AdManager.gameAdViewSecond.setAdListener(new FeaturedBannerAltListener());
		AdManager.gameAdViewSecond.loadApp(activity);
	}
}
