// Stand-in for the Umeng analytics SDK (no network here): the online parameters are read from the
// app's asset online_params.properties, and sessions are only counted.
package com.umeng.analytics;

import android.content.Context;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class MobclickAgent {
	public static int resumed;
	public static int paused;
	public static Context lastResumed;

	private static Properties params;
	// Test-only: parameters put as the service would send them, answered before the asset.
	private static final Map<String, String> put = new ConcurrentHashMap<String, String>();

	public static void setSessionContinueMillis(long millis) {
	}

	public static synchronized void updateOnlineConfig(Context context) {
		Properties loaded = new Properties();
		try {
			InputStream in = context.getAssets().open("online_params.properties");
			loaded.load(in);
			in.close();
		} catch (Exception exception) {
			// No asset: no online parameters.
		}
		params = loaded;
	}

	// "" when the parameter is absent, as the service answers.
	public static synchronized String getConfigParams(Context context, String key) {
		if (put.containsKey(key))
			return put.get(key);
		if (params == null)
			updateOnlineConfig(context);
		return params.getProperty(key, "");
	}

	public static void putConfigParam(String key, String value) {
		put.put(key, value);
	}

	public static void onResume(Context context) {
		resumed++;
		lastResumed = context;
	}

	public static void onPause(Context context) {
		paused++;
	}
}
