package unnamed;

import android.app.Activity;

import com.lantavik.lib.featured.FeaturedStripView;
import com.lantavik.lib.moreexchange.data.AppData;

/**
 * A tap on a strip icon, as FeaturedBannerClickListener.
 */
public class FeaturedStripClickListener extends FeaturedBannerClickListener {
	public FeaturedStripClickListener(FeaturedStripView view, Activity activity, AppData app) {
		super(view, activity, app);
	}
}
