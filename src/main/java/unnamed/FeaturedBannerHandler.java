package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lantavik.lib.featured.FeaturedBannerView;

/**
 * Tells the view's listener the outcome of a load: 101 loaded, 102 failed. FeaturedStripHandler
 * does the same for the strip.
 */
public class FeaturedBannerHandler extends Handler {
	private final FeaturedBannerView view;

	public FeaturedBannerHandler(FeaturedBannerView view) {
		this.view = view;
	}

	FeaturedAdListener getListener() {
		return FeaturedBannerView.getAdListener(view);
	}

	@Override
	public void handleMessage(Message msg) {
		FeaturedAdListener listener = getListener();
		if (listener == null) {
			return;
		}
		if (msg.what == 101) {
			listener.onLoaded();
		} else if (msg.what == 102) {
			listener.onFailed();
		}
	}
}
