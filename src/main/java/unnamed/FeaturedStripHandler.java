/*
 * Reuses FeaturedBannerHandler's message handling for the strip and changes only where the
 * listener is looked up.
 */
package unnamed;

import com.lantavik.lib.featured.FeaturedStripView;

/**
 * FeaturedBannerHandler for the strip.
 */
public class FeaturedStripHandler extends FeaturedBannerHandler {
	private final FeaturedStripView view;

	public FeaturedStripHandler(FeaturedStripView view) {
		// The superclass gets no view because getListener below reads the strip's own view.
		super(null);
		this.view = view;
	}

	@Override
	FeaturedAdListener getListener() {
		return FeaturedStripView.getAdListener(view);
	}
}
