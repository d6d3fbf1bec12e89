// Stand-in for the AdMob SDK's banner (no network here): loadAd answers about a second later on the
// main looper, showing a plain "AdMob" box, or failing when the ad unit id is empty.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(adUnitId)) {
					if (listener != null)
						listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.INVALID_REQUEST);
					return;
				}
				removeAllViews();
				TextView label = new TextView(getContext());
				label.setText("AdMob");
				label.setTextColor(Color.WHITE);
				label.setBackgroundColor(0xff4285f4);
				label.setPadding(24, 12, 24, 12);
				addView(label);
				if (listener != null)
					listener.onReceiveAd(AdView.this);
			}
		}, 1000);
	}

	// Drops a load still pending and the shown ad.
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		removeAllViews();
	}
}
