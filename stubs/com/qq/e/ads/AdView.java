// Stand-in for the Tencent GDT ad SDK's banner (no network here): fetchAd answers about a second
// later on the main looper, showing a plain "GDT" box, or failing when an id is empty.
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class AdView extends TextView {
	private final String appId;
	private final String posId;
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String appId, String posId) {
		super(activity);
		this.appId = appId;
		this.posId = posId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void fetchAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
					if (listener != null)
						listener.onNoAd();
					return;
				}
				setText("GDT");
				setTextColor(Color.WHITE);
				setBackgroundColor(0xff2e7d32);
				setPadding(24, 12, 24, 12);
				if (listener != null)
					listener.onAdReceiv();
			}
		}, 1000);
	}
}
