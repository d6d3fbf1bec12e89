// Stand-in for the AppFlood SDK (no network here): preload answers about a second later on the main
// looper, calling onFinish with {"ret":0} once a full-screen ad is cached; with an empty app key it
// caches nothing and stays silent (the caller's wait falls back). showFullScreen counts the showing
// and the placeholder closes itself a second later.
package com.appflood;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Collections;

public class AppFlood {
	public interface AFRequestDelegate {
		void onFinish(JSONObject data);
	}

	public interface AFEventDelegate {
		void onClose(JSONObject data);

		void onClick(JSONObject data);
	}

	public static int shown;

	private static String appKey;
	private static AFEventDelegate eventDelegate;
	private static boolean cached;

	public static void initialize(Activity activity, String appKey, String secretKey, int adType) {
		AppFlood.appKey = appKey;
	}

	public static void setEventDelegate(AFEventDelegate delegate) {
		eventDelegate = delegate;
	}

	public static void preload(int adType, final AFRequestDelegate delegate) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(appKey))
					return;
				cached = true;
				if (delegate != null)
					delegate.onFinish(new JSONObject(Collections.singletonMap("ret", 0)));
			}
		}, 1000);
	}

	public static void showFullScreen(Activity activity) {
		if (!cached)
			return;
		cached = false;
		shown++;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (eventDelegate != null)
					eventDelegate.onClose(new JSONObject());
			}
		}, 1000);
	}

	public static void destroy() {
		cached = false;
		eventDelegate = null;
	}
}
