package unnamed;

import java.util.List;

/**
 * Ad settings. AdConfigManager fills them from the online parameters; the values here are the
 * defaults that stand where a parameter is absent.
 */
public class AdConfig {
	// Set by BackgroundTask and busy-waited on the UI thread.
	public static volatile boolean adReady = false;
	public static int adDelay = 3600 * 1000;
	public static List<AdSequenceItem> adRotationList = null;
	public static List<AdSequenceItem> adSecondaryList = null;
	public static boolean adShown = false;
	public static int adFreeSessions = 0;
	public static String admobInterstitialId = "";
	public static int airPushDelayMs = 0;
	public static String[] appFloodAppIds = null;
	public static String bannerAdId = "";
	// "0" off, "3" banner view, else banner or strip at random.
	public static String bannerMode = "1";
	public static String[] chartboostIds = null;
	public static int exitAdId = 101;
	public static boolean fallbackEnabled = true;
	public static long fallbackIntervalMs = 0;
	public static boolean fallbackOnRotationEnd = true;
	public static String inMobiAppId = "";
	public static String inMobiBannerId = "";
	public static String inMobiInterstitialId = "";
	// Chance of a push in thousandths; 1000 always pushes.
	public static int pushThreshold = 1000;
	public static String qqAppId = "";
	public static String qqBannerId = "";
	public static String qqInterstitialId = "";
	// GDT banner refresh in seconds, 0 off.
	public static int qqRefreshSeconds = 0;
	public static boolean splashEnabled = false;
	// yyMMdd; empty never expires.
	public static String splashExpireDate = "";
	public static String splashType = "0";
	public static boolean useSmartBanner = false;
}
