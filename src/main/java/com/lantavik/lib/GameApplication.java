package com.lantavik.lib;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lantavik.lib.moreexchange.data.AppData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.PushItem;

/**
 * The SDK's application: the promoted apps (asset apps.json), the push rotation, the settings
 * and stats kept in preferences, and the storage and image cache directories.
 */
public class GameApplication extends Application implements Application.ActivityLifecycleCallbacks {
	public static String storagePath;
	public static String cacheDir;
	private static GameApplication instance;
	private List<AppData> apps = new ArrayList<AppData>();
	private Map<String, List<AppData>> appsByCategory = new LinkedHashMap<String, List<AppData>>();
	private SharedPreferences prefs;
	private Settings settings;
	private Stats stats;

	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		storagePath = makeDir(getFilesDir(), "lib");
		cacheDir = makeDir(getCacheDir(), "img");
		prefs = getSharedPreferences("lib_app", MODE_PRIVATE);
		settings = new Settings();
		stats = new Stats();
		loadApps();
		registerActivityLifecycleCallbacks(this);
	}

	private static String makeDir(File parent, String name) {
		File dir = new File(parent, name);
		dir.mkdirs();
		return dir.getPath();
	}

	// Reads the promoted apps; categories keep the file's order.
	private void loadApps() {
		try {
			InputStream in = getAssets().open("apps.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			JSONArray array = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AppData ad = new AppData();
				ad.pname = o.optString("pname");
				ad.action = o.optString("action");
				ad.icon = o.optString("icon");
				ad.name = o.optString("name");
				ad.desc = o.optString("desc");
				ad.category = o.optString("category");
				ad.image = o.optString("image");
				apps.add(ad);
				List<AppData> list = appsByCategory.get(ad.category);
				if (list == null) {
					list = new ArrayList<AppData>();
					appsByCategory.put(ad.category, list);
				}
				list.add(ad);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<AppData> getApps() {
		return apps;
	}

	public Map<String, List<AppData>> getAppsByCategory() {
		return appsByCategory;
	}

	public Collection<String> getCategories() {
		return appsByCategory.keySet();
	}

	/**
	 * True when the Play Store app can be launched.
	 */
	public boolean useGooglePlay() {
		return getPackageManager().getLaunchIntentForPackage("com.android.vending") != null;
	}

	public Settings getSettings() {
		return settings;
	}

	public Stats getStats() {
		return stats;
	}

	/**
	 * The next app of the push rotation that is not installed; null if none.
	 */
	public PushItem nextPushItem() {
		return pickPushItem(null);
	}

	/**
	 * As nextPushItem, skipping the packages in entries (pushed lately by a sibling game).
	 */
	public PushItem pickPushItem(List entries) {
		int start = prefs.getInt("push_index", 0);
		for (int i = 0; i < apps.size(); i++) {
			int k = (start + i) % apps.size();
			AppData ad = apps.get(k);
			if ((entries != null && entries.contains(ad.pname)) || isInstalled(ad.pname))
				continue;
			prefs.edit().putInt("push_index", k + 1).commit();
			return new PushItem(ad);
		}
		return null;
	}

	private boolean isInstalled(String pname) {
		try {
			getPackageManager().getPackageInfo(pname, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * When the game was last used, stamped on each activity resume and pause.
	 */
	public class Settings {
		public long getLastTime() {
			return prefs.getLong("last_time", 0);
		}

		void stamp() {
			prefs.edit().putLong("last_time", System.currentTimeMillis()).commit();
		}
	}

	/**
	 * The first run's time, written once; the first banner waits fallbackIntervalMs after it.
	 */
	public class Stats {
		Stats() {
			if (prefs.getLong("first_run", 0) == 0)
				prefs.edit().putLong("first_run", System.currentTimeMillis()).commit();
		}

		public long getLastShownTime() {
			return prefs.getLong("first_run", 0);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		settings.stamp();
	}

	@Override
	public void onActivityPaused(Activity activity) {
		settings.stamp();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
