package unnamed;

import android.content.Context;
import android.view.View;

import com.lantavik.lib.moreexchange.data.AppData;

/**
 * A tap on a featured banner opens the app's link. FeaturedStripClickListener does the same for
 * a strip icon.
 */
public class FeaturedBannerClickListener implements View.OnClickListener {
	private final Context context;
	private final AppData app;

	public FeaturedBannerClickListener(View view, Context context, AppData app) {
		this.context = context;
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		MiscUtils.openLink(context, app.action);
	}
}
