// Stand-in for the AirPush SDK's in-app ad view (no network here): it loads when made and answers
// about a second later on the main looper, showing a plain "AirPush" box (the real SDK takes its app
// id from the manifest, so there is no id here to refuse).
package com.mfbawhkm.yasaacbp153506;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener.MraidAdListener listener;

	public AdView(Activity activity, String placementType, String adType, boolean testMode,
			boolean canShowMR, String animation) {
		super(activity);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				setText("AirPush");
				setTextColor(Color.WHITE);
				setBackgroundColor(0xff8e24aa);
				setPadding(24, 12, 24, 12);
				if (listener != null)
					listener.onAdLoadedListener();
			}
		}, 1000);
	}

	public void setAdListener(AdListener.MraidAdListener listener) {
		this.listener = listener;
	}
}
