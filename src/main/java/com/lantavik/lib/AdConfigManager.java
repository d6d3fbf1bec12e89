/*
 * Reads the online parameters through MobclickAgent.getConfigParams and writes them into the
 * static AdConfig and LibConfig fields, while the two network choices and the splash description
 * stay in the singleton. getInstance builds the singleton and runs load once, and later load calls
 * overwrite the same fields. Every lookup goes through get, which trims the value and uses the
 * default when it is null or blank. num, flag and ids build on get, and most fields pass their own
 * current value as the default.
 */
package com.lantavik.lib;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdSequenceItem;
import unnamed.LibConfig;
import unnamed.SplashInfo;

/**
 * Fills AdConfig from the online parameters (MobclickAgent.getConfigParams). The first
 * getInstance loads them synchronously; BackgroundTask calls load again to refresh. An absent
 * or unreadable parameter keeps the current value.
 */
public class AdConfigManager {
	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static AdConfigManager instance;
	private Context context;
	private String adType;
	private String splashAdType;
	private SplashInfo splashInfo;

	private AdConfigManager() {
		// The application object set in GameApplication.onCreate; before that runs, this is null.
		context = GameApplication.getInstance();
	}

	public static synchronized AdConfigManager getInstance() {
		if (instance == null) {
			instance = new AdConfigManager();
			instance.load();
		}
		return instance;
	}

	/**
	 * Synchronized so that two load calls cannot interleave their writes; the getters do not take
	 * this lock.
	 */
	public synchronized void load() {
		// These two, the rotation lists and splash_duration default to fixed values rather than
		// their current ones, so a parameter that disappears resets them.
		adType = get("ad_type", "self");
		splashAdType = get("splash_ad_type", "self");
		// An empty parameter never reaches list, because get substitutes the default string first.
		AdConfig.adRotationList = list(get("ad_rotation", "admob,airpush,inmobi,self,mq"));
		AdConfig.adSecondaryList = list(get("ad_secondary",
				"admob,airpush,inmobi,chartboost,appflood,mq"));
		AdConfig.bannerMode = get("banner_mode", AdConfig.bannerMode);
		AdConfig.exitAdId = num("exit_ad_id", AdConfig.exitAdId);
		AdConfig.adFreeSessions = num("ad_free_sessions", AdConfig.adFreeSessions);
		AdConfig.useSmartBanner = flag("smart_banner", AdConfig.useSmartBanner);
		AdConfig.bannerAdId = get("admob_banner_id", AdConfig.bannerAdId);
		AdConfig.admobInterstitialId = get("admob_interstitial_id", AdConfig.admobInterstitialId);
		AdConfig.inMobiAppId = get("inmobi_app_id", AdConfig.inMobiAppId);
		AdConfig.inMobiBannerId = get("inmobi_banner_id", AdConfig.inMobiBannerId);
		AdConfig.inMobiInterstitialId = get("inmobi_interstitial_id", AdConfig.inMobiInterstitialId);
		AdConfig.chartboostIds = ids("chartboost_ids", AdConfig.chartboostIds);
		AdConfig.appFloodAppIds = ids("appflood_ids", AdConfig.appFloodAppIds);
		AdConfig.qqAppId = get("qq_app_id", AdConfig.qqAppId);
		AdConfig.qqBannerId = get("qq_banner_id", AdConfig.qqBannerId);
		AdConfig.qqInterstitialId = get("qq_interstitial_id", AdConfig.qqInterstitialId);
		AdConfig.qqRefreshSeconds = num("qq_refresh", AdConfig.qqRefreshSeconds);
		// Delays and intervals are given in seconds.
		AdConfig.airPushDelayMs = 1000 * num("airpush_delay", AdConfig.airPushDelayMs / 1000);
		// 1000L keeps the product a long; the cast only shapes the default passed to num.
		AdConfig.fallbackIntervalMs = 1000L * num("first_banner_delay",
				(int) (AdConfig.fallbackIntervalMs / 1000));
		AdConfig.fallbackEnabled = flag("fallback_enabled", AdConfig.fallbackEnabled);
		AdConfig.fallbackOnRotationEnd = flag("rotation_end_admob", AdConfig.fallbackOnRotationEnd);
		AdConfig.pushThreshold = num("push_threshold", AdConfig.pushThreshold);
		AdConfig.splashEnabled = flag("splash_enabled", AdConfig.splashEnabled);
		AdConfig.splashType = get("splash_type", AdConfig.splashType);
		AdConfig.splashExpireDate = get("splash_expire", AdConfig.splashExpireDate);
		LibConfig.animateFeatured = get("animate_featured", LibConfig.animateFeatured);

		// Each load either rebuilds splashInfo or clears it, so an empty splash_image removes an
		// earlier splash.
		String image = get("splash_image", "");
		if (image.length() == 0) {
			splashInfo = null;
		} else {
			SplashInfo info = new SplashInfo();
			info.imageName = image;
			// Split on a bare comma without trimming, so "10, 20" keeps " 20"; the default gives
			// four "0" strings.
			info.okRect = get("splash_ok", "0,0,0,0").split(",");
			info.closeRect = get("splash_close", "0,0,0,0").split(",");
			info.actionName = get("splash_action", "");
			info.durationSeconds = num("splash_duration", 5);
			splashInfo = info;
		}
	}

	/**
	 * The interstitial network: airpush, admob, inmobi, chartboost, appflood, mq or self; null
	 * for none.
	 */
	public String getCurrentAdType() {
		// Only the exact string "none" maps to null; any other value, including an unknown name,
		// is returned as it is.
		return "none".equals(adType) ? null : adType;
	}

	/**
	 * The network of the first banner; null for none.
	 */
	public String getSplashAdType() {
		return "none".equals(splashAdType) ? null : splashAdType;
	}

	public SplashInfo getSplashInfo() {
		return splashInfo;
	}

	/**
	 * A value of only whitespace counts as absent, the same as null.
	 */
	private String get(String key, String def) {
		String v = MobclickAgent.getConfigParams(context, key);
		return (v == null || v.trim().length() == 0) ? def : v.trim();
	}

	/**
	 * A value that is not a number, such as "abc", gives def; " 7 " parses as 7 because get trims
	 * it.
	 */
	private int num(String key, int def) {
		try {
			return Integer.parseInt(get(key, String.valueOf(def)));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * True only for "1", or "true" or "on" in any case; any other value, such as "yes", is false.
	 * A default of true travels as "1".
	 */
	private boolean flag(String key, boolean def) {
		String v = get(key, def ? "1" : "0");
		return "1".equals(v) || "true".equalsIgnoreCase(v) || "on".equalsIgnoreCase(v);
	}

	/**
	 * Splits on commas with optional surrounding whitespace, so "a , b" gives ["a", "b"]; absent
	 * keeps the default array.
	 */
	private String[] ids(String key, String[] def) {
		String v = get(key, "");
		return v.length() == 0 ? def : v.split("\\s*,\\s*");
	}

	/**
	 * Trims each entry and skips blank ones, so "admob,,self" gives two items.
	 */
	private static List<AdSequenceItem> list(String types) {
		List<AdSequenceItem> items = new ArrayList<AdSequenceItem>();
		for (String t : types.split(","))
			if (t.trim().length() > 0)
				items.add(new AdSequenceItem(t.trim()));
		return items;
	}
}
