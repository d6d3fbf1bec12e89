package unnamed;

/**
 * The second-tier featured banner shown during a pause (message 101); a failure shows nothing.
 * FeaturedBannerAltListener does the same.
 */
class FeaturedBannerTierListener implements FeaturedAdListener {
	@Override
	public void onLoaded() {
		FeaturedBannerListener.show(AdManager.gameAdViewSecond);
	}

	@Override
	public void onFailed() {
	}
}
