// Stand-in for the InMobi SDK's banner (no network here): loadBanner answers about a second later on
// the main looper, showing a plain "InMobi" box, or failing when the app id is empty.
package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class IMBanner extends RelativeLayout {
	private final String appId;
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int slot) {
		super(activity);
		this.appId = appId;
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void setRefreshInterval(int seconds) {
	}

	public void loadBanner() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(appId)) {
					if (listener != null)
						listener.onBannerRequestFailed(IMBanner.this, IMErrorCode.INVALID_REQUEST);
					return;
				}
				removeAllViews();
				TextView label = new TextView(getContext());
				label.setText("InMobi");
				label.setTextColor(Color.WHITE);
				label.setBackgroundColor(0xfff57c00);
				label.setPadding(24, 12, 24, 12);
				addView(label);
				if (listener != null)
					listener.onBannerRequestSucceeded(IMBanner.this);
			}
		}, 1000);
	}
}
