package com.lantavik.lib;

import android.util.Log;

public class DEBUG {
	private static final String TAG = "SDK";

	// Logs only when the tag is set loggable (adb shell setprop log.tag.SDK DEBUG).
	public static void debug(String msg) {
		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d(TAG, msg);
	}
}
