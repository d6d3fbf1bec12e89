package unnamed;

import android.view.View;

/**
 * The first-tier featured banner: shown once filled; on failure the banner rotation moves on.
 */
class FeaturedBannerListener implements FeaturedAdListener {
	@Override
	public void onLoaded() {
		show(AdManager.gameAdView);
	}

	@Override
	public void onFailed() {
		AdManager.uiHandler.sendEmptyMessage(106);
	}

	/**
	 * Adds the view to the banner area, unless there is none or the view is already placed.
	 */
	static void show(View view) {
		if (AdManager.bannerLayout != null && view != null && view.getParent() == null) {
			AdManager.bannerLayout.addView(view);
		}
	}
}
