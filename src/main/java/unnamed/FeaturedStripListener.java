package unnamed;

import android.app.Activity;

/**
 * The first-tier featured strip: shown once filled; without four apps the single banner is
 * tried instead.
 */
class FeaturedStripListener implements FeaturedAdListener {
	private final Activity activity;

	FeaturedStripListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		FeaturedBannerListener.show(AdManager.gameAdCustom);
	}

	@Override
	public void onFailed() {
		if (AdManager.bannerLayout != null) {
			AdManager.loadGameAdView(activity);
		}
	}
}
