/*
 * Runs a game's ads: it places banners in an overlay on the activity window, loads and shows
 * full-screen interstitials from several networks, shows a cached splash image, opens a more-games
 * screen and forwards MobclickAgent analytics calls. All state lives in static fields shared with
 * AdMessageHandler, which receives messages on uiHandler and calls back into the loaders and
 * show/hide methods here. currentAdType decides which network loadCurrentAd and showFullScreenAd
 * work with, and loadCurrentAd creates a network's interstitial only when none exists, otherwise
 * reloading it. initSdk must run first to set currentActivity, and showBanner must run before any
 * banner loader because the loaders clear and refill bannerLayout.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appflood.AppFlood;
import com.chartboost.sdk.Chartboost;
import com.lantavik.lib.AdConfigManager;
import com.lantavik.lib.CoreService;
import com.lantavik.lib.GameApplication;
import com.lantavik.lib.ImageActivity;
import com.lantavik.lib.ads.AdBannerType;
import com.lantavik.lib.ads.dialog.listener.OnExitListener;
import com.lantavik.lib.featured.FeaturedBannerView;
import com.lantavik.lib.featured.FeaturedStripView;
import com.lantavik.lib.moreexchange.MoreGamesActivity;
import com.lantavik.lib.moreexchange.data.AppData;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;
import com.mfbawhkm.yasaacbp153506.AdView;
import com.mfbawhkm.yasaacbp153506.AirPlay;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AdManager {

	/**
	 * When true, banner placement in AdMessageHandler ignores SessionHelper.isAdBlocked(); each
	 * showBanner call sets it.
	 */
	static boolean forceShow;
	/**
	 * Formats today as six fixed-width digits, year then month then day, so it can be compared as
	 * a string with AdConfig.splashExpireDate.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("yyMMdd");
	/**
	 * Container that the banner loaders empty and refill; null until showBanner runs, which is why
	 * showAds and hideBanner test it.
	 */
	public static RelativeLayout bannerLayout;

	static FeaturedBannerView gameAdView = null;
	static FeaturedStripView gameAdCustom = null;
	/**
	 * Second-tier featured views created by AdMessageHandler on message 101 and removed again by
	 * showAllAds.
	 */
	static FeaturedBannerView gameAdViewSecond = null;
	static FeaturedStripView gameAdCustomSecond = null;
	public static com.google.ads.AdView admobBanner = null;
	private static AdView airPushAdView;
	public static RelativeLayout interstitialLayout;
	/**
	 * Cleared each time loadAirPushBanner builds a new view.
	 */
	static boolean interstitialReady = false;
	public static IMBanner inMobiBanner;
	/**
	 * Created when AdManager is initialised; the no-argument Handler constructor binds it to that
	 * thread's Looper, so the class must first be used on a thread that has one, normally the main
	 * thread.
	 */
	static Handler uiHandler = new AdMessageHandler();
	public static Activity currentActivity;

	/**
	 * Next position in AdConfig.adRotationList for message 106; it wraps to 0 after the last
	 * entry.
	 */
	static int rotationIndex = 0;

	/**
	 * Set while a delayed AirPush banner load is pending; message 106 skips rotation while it is
	 * true, and the admob, InMobi, featured and qq banner loaders clear it.
	 */
	static boolean adLoading = false;
	/**
	 * True while the second-tier featured banner from message 101 replaces the normal ones;
	 * showAllAds resets it.
	 */
	static boolean adBannerActive = false;
	private static RelativeLayout bannerParent;

	static InterstitialAd admobInterstitial = null;
	static IMInterstitial inMobiInterstitial = null;
	static com.qq.e.ads.InterstitialAd qqInterstitial = null;
	static AirPlay airPlay = null;

	static boolean appFloodReady = false;
	/**
	 * Set once loadChartboost finishes setup; message 104 clears it, and the appflood flag, to
	 * force setup again.
	 */
	static boolean chartboostReady = false;
	static boolean qqReady = false;

	static boolean airPushPending = false;
	static boolean appFloodPending = false;

	/**
	 * Network name ("admob", "airpush", "inmobi", "chartboost", "appflood", "mq" or "self") that
	 * selects which interstitial loadCurrentAd loads and showFullScreenAd shows; null means none.
	 */
	static String currentAdType = null;
	/**
	 * Next position in AdConfig.adSecondaryList for message 105.
	 */
	static int adTypeIndex = 0;

	/**
	 * Asks AdConfigManager for the current network and either reloads its existing interstitial or
	 * creates it. It is synchronized on the class, the same lock loadChartboost uses. An exception
	 * from the lookup counts as no network, and a name that matches no branch does nothing.
	 */
	static synchronized void loadCurrentAd(Activity activity) {
		AdConfigManager manager = AdConfigManager.getInstance();

		try {
			currentAdType = manager.getCurrentAdType();
		} catch (Exception exception) {
			currentAdType = null;
		}

		if (currentAdType == null)
			return;

		// Matching differs by branch: airpush and appflood compare case-sensitively, while the
		// others ignore case.
		if ("airpush".equals(currentAdType))
			if (airPlay != null)
				AdManager.showAirPlayInterstitial(new AirPlayRetryCallback(),
						3000);
			else
				AdManager.loadAirPlay(activity);
		else if ("admob".equalsIgnoreCase(currentAdType))
			if (admobInterstitial != null)
				admobInterstitial.loadAd(new AdRequest());
			else
				AdManager.loadAdmobInterstitial(activity);
		else if ("inmobi".equalsIgnoreCase(currentAdType))
			if (inMobiInterstitial != null)
				inMobiInterstitial.loadInterstitial();
			else
				AdManager.loadInMobiInterstitial(activity);
		else if ("chartboost".equalsIgnoreCase(currentAdType))
			if (chartboostReady)
				new ChartboostRetryRunnable().run();
			else
				AdManager.loadChartboost(activity);
		else if ("appflood".equals(currentAdType))
			if (appFloodReady)
				AdManager.preloadAppFlood(new AppFloodRetryCallback(), 2000);
			else
				AdManager.loadAppFlood(activity);
		else if ("mq".equalsIgnoreCase(currentAdType)) {
			// Cleared before reloading so showFullScreenAd treats the qq interstitial as not ready
			// while the reload runs.
			qqReady = false;

			if (qqInterstitial != null)
				qqInterstitial.loadAd();
			else
				AdManager.loadQqInterstitial(activity);
		}

	}

	public static void startBackgroundTask() {
		new Thread(new BackgroundTask()).start();
	}

	public static void initSdk(Activity activity) {
		currentActivity = activity;

		// A return to the app within 60,000 ms counts as the same analytics session.
		MobclickAgent.setSessionContinueMillis(1000 * 60);
		MobclickAgent.updateOnlineConfig(activity);

		SessionHelper.init(activity);
	}

	/**
	 * Builds a full-window RelativeLayout over the activity's decor view and places bannerLayout
	 * in it at the corner or edge named by type. Any other type, null included, falls back to
	 * bottom centre. BannerLayoutTask then runs on a new thread.
	 */
	public static void showBanner(Activity activity, AdBannerType type,
			boolean forceShow) {
		AdManager.forceShow = forceShow;

		bannerParent = new RelativeLayout(activity);
		bannerParams = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		if (type == AdBannerType.CENTER_BOTTOM) {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (type == AdBannerType.CENTER_TOP) {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (type == AdBannerType.LEFT_BOTTOM) {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (type == AdBannerType.LEFT_TOP) {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (type == AdBannerType.RIGHT_BOTTOM) {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (type == AdBannerType.RIGHT_TOP) {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		bannerLayout = new RelativeLayout(activity);
		bannerParent.addView(bannerLayout, bannerParams);

		RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		((ViewGroup) activity.getWindow().getDecorView()).addView(bannerParent,
				parentParams);

		new Thread(new BannerLayoutTask()).start();
	}

	public static void share(Activity activity, String body, String subject,
			String shareUrl) {
		ShareHelper.share(activity, body, subject, ShareMode.ScoreMode, shareUrl);
	}

	/**
	 * Opens the more-games screen only when at least one listed app is not installed on the
	 * device.
	 */
	public static void startMoreGames(Context context) {
		try {
			GameApplication app = (GameApplication) context
					.getApplicationContext();
			List<AppData> data = new ArrayList<AppData>();
			data.addAll(app.getApps());

			for (int i = 0; i < data.size(); ++i)
				try {
					// getPackageInfo throws when the package is absent, so only installed apps
					// reach the removal. Decrementing i re-checks the element that shifted into
					// slot i. Example: [A installed, B absent] removes A at i=0, i becomes 0
					// again, B throws and is kept, size 1, and the screen opens.
					context.getPackageManager().getPackageInfo(
							data.get(i).pname, 0);
					data.remove(i);
					--i;
				} catch (Exception exception) {
				}

			if (data.size() == 0)
				return;

			context.startActivity(new Intent(context, MoreGamesActivity.class));
		} catch (ActivityNotFoundException exception) {
			return;
		}
	}

	/**
	 * Requires airPlay to be set; loadAirPlay creates it before its first call. The wait runs on
	 * its own thread so the caller is not blocked.
	 */
	static void showAirPlayInterstitial(AdCallback callback, int delayMs) {
		airPushPending = false;
		airPlay.showRichMediaInterstitialAd();

		new Thread(new RichMediaWaitTask(3000, callback)).start();
	}

	/**
	 * Clears appFloodPending, starts a preload and, as with AirPlay, waits on a separate thread
	 * before handing control to the callback.
	 */
	static void preloadAppFlood(AdCallback callback, int delayMs) {
		appFloodPending = false;
		AppFlood.preload(4, new AppFloodPreloadListener());

		new Thread(new AppFloodWaitTask(2000, callback)).start();
	}

	public static void resumeAnalytics(Activity activity) {
		MobclickAgent.onResume(activity);
	}

	// Busy-waits up to one second until the ad configuration is ready.
	private static void waitUntil(int timeoutMs) {
		long start = System.currentTimeMillis();

		while ((AdConfig.adReady == false)
				&& ((System.currentTimeMillis() - start) <= 1000))
			;
	}

	/**
	 * Chartboost's onBackPressed returns true when it consumed the back press itself, so the game
	 * should exit only when it returns false.
	 */
	public static boolean canExit() {
		return !Chartboost.sharedChartboost().onBackPressed();
	}

	public static void pauseAnalytics(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	/**
	 * Makes the banner container visible and restores every network view, dropping any second-tier
	 * featured view.
	 */
	public static void showAds() {
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.VISIBLE);
		}

		showAllAds();
	}

	public static void hideBanner() {
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.GONE);
		}
	}

	public static void startChartboost(Activity activity) {
		Chartboost.sharedChartboost().onStart(activity);
	}

	public static void stopChartboost(Activity activity) {
		Chartboost.sharedChartboost().onStop(activity);
	}

	public static void exit(Context context, OnExitListener listener) {
		new ExitDialog(context, AdConfig.exitAdId,
				new ExitListenerAdapter(listener), new ExitCallback(context))
				.show();

	}

	/**
	 * Posts message 101 so AdMessageHandler swaps in a second-tier featured banner on the
	 * handler's thread.
	 */
	public static void scheduleFallbackBanner() {
		uiHandler.sendEmptyMessage(101);
	}

	/**
	 * Replaces whatever bannerLayout holds with a new AdMob view, smart-sized when
	 * AdConfig.useSmartBanner is set; bannerLayout must already exist from showBanner.
	 */
	public static void loadAdmobBanner(Activity activity) {
		bannerLayout.removeAllViews();
		adLoading = false;

		if (AdConfig.useSmartBanner)
			admobBanner = new com.google.ads.AdView(activity,
					AdSize.SMART_BANNER, AdConfig.bannerAdId);
		else
			admobBanner = new com.google.ads.AdView(activity, AdSize.BANNER,
					AdConfig.bannerAdId);

		admobBanner.setAdListener(new AdMobBannerListener());
		admobBanner.loadAd(new AdRequest());
		bannerLayout.addView(admobBanner);
	}

	/**
	 * Posts message 102 so showAllAds runs on the handler's thread.
	 */
	public static void scheduleShowAds() {
		uiHandler.sendEmptyMessage(102);
	}

	/**
	 * Shows the cached splash image once configuration is ready. It gives up if splash is
	 * disabled, CoreService rejects the splash type, no splash info exists, the expiry date has
	 * passed or the image file is missing. Any exception ends it quietly.
	 */
	public static void showSplashImage(Activity activity) {
		try {
			waitUntil(1000);

			AdConfigManager manager = AdConfigManager.getInstance();

			if (!AdConfig.splashEnabled)
				return;

			if (!CoreService.isSplash(AdConfig.splashType))
				return;

			SplashInfo splashInfo = manager.getSplashInfo();

			if (splashInfo == null)
				return;

			String today = dateFormat.format(new Date());

			// Six-digit strings compare in date order, so only a later day sorts greater; on the
			// expiry day itself the image still shows. A null or empty expiry means no limit.
			if (AdConfig.splashExpireDate != null
					&& !"".equals(AdConfig.splashExpireDate))
				if ((today.compareTo(AdConfig.splashExpireDate)) > 0)
					return;

			String fileName = null;

			// Example: imageName "x/y/pic.png" has its last '/' at index 3, so the file is
			// cacheDir/img- followed by the hash of "pic.png". With no slash, or one only at index
			// 0, the hash of the whole name is used.
			if (splashInfo.imageName != null) {
				fileName = GameApplication.cacheDir + File.separator + "img-"
						+ splashInfo.imageName.hashCode();
				int index = splashInfo.imageName.lastIndexOf('/');

				if (index > 0) {
					String name = splashInfo.imageName.substring(index + 1);
					fileName = GameApplication.cacheDir + File.separator
							+ "img-" + name.hashCode();
				}
			}

			// Passes the image path and the SplashInfo button areas, action and duration to
			// ImageActivity as extras.
			if (!TextUtils.isEmpty(fileName) && (new File(fileName)).exists()) {
				Intent i = new Intent();
				i.setClass(activity, ImageActivity.class);
				i.putExtra("name", fileName);
				i.putExtra("ok", splashInfo.okRect);
				i.putExtra("close", splashInfo.closeRect);
				i.putExtra("action", splashInfo.actionName);
				i.putExtra("duration", splashInfo.durationSeconds);

				activity.startActivity(i);
			}
		} catch (Exception exception) {
			return;
		}
	}

	/**
	 * Shows the interstitial for currentAdType if it is ready; otherwise, when
	 * AdConfig.fallbackEnabled is set, it shows the cached image instead. The self, chartboost and
	 * mq branches also start a new load, so a later call may find an ad ready.
	 */
	public static void showFullScreenAd(Activity activity) {
		if (currentAdType == null)
			return;

		if ("appflood".equals(currentAdType))
			AppFlood.showFullScreen(activity);
		else if ("self".equals(currentAdType)) {
			if (AdConfig.fallbackEnabled)
				showCachedImage(activity);

			loadCurrentAd(activity);
		} else if ("airpush".equals(currentAdType)) {
			// This branch and the admob and inmobi branches use their interstitial objects without
			// a null check, so those objects must already exist from loadCurrentAd or message 105.
			airPlay.showCachedAd(activity,
					com.mfbawhkm.yasaacbp153506.AdCallbackListener.AdType.interstitial);
		} else if ("admob".equalsIgnoreCase(currentAdType)) {
			if (admobInterstitial.isReady()) {
				// The banner is hidden before an interstitial opens; it comes back through showAds
				// or message 102.
				hideBanner();
				admobInterstitial.show();
			} else if (AdConfig.fallbackEnabled)
				showCachedImage(activity);
		} else if ("inmobi".equalsIgnoreCase(currentAdType)) {
			if (inMobiInterstitial.getState().toString()
					.equalsIgnoreCase("READY")) {
				hideBanner();
				inMobiInterstitial.show();
			} else if (AdConfig.fallbackEnabled)
				showCachedImage(activity);
		} else if ("chartboost".equalsIgnoreCase(currentAdType)) {
			if (Chartboost.sharedChartboost().hasCachedInterstitial()) {
				hideBanner();
				Chartboost.sharedChartboost().showInterstitial();
			} else {
				if (AdConfig.fallbackEnabled)
					showCachedImage(activity);
				loadCurrentAd(activity);
			}
		} else if ("mq".equalsIgnoreCase(currentAdType)) {
			if (qqReady) {
				qqInterstitial.show();
			} else {
				if (AdConfig.fallbackEnabled)
					showCachedImage(activity);
				loadCurrentAd(activity);
			}
		}
	}

	/**
	 * Same lookup and launch as showSplashImage but without the splash-enabled and splash-type
	 * checks; showFullScreenAd uses it as the interstitial fallback.
	 */
	private static void showCachedImage(Activity activity) {
		try {
			waitUntil(1000);

			AdConfigManager manager = AdConfigManager.getInstance();
			SplashInfo splashInfo = manager.getSplashInfo();

			if (splashInfo == null)
				return;

			String today = dateFormat.format(new Date());

			if (AdConfig.splashExpireDate != null
					&& !"".equals(AdConfig.splashExpireDate))
				if ((today.compareTo(AdConfig.splashExpireDate)) > 0)
					return;

			String fileName = null;

			if (splashInfo.imageName != null) {
				fileName = GameApplication.cacheDir + File.separator + "img-"
						+ splashInfo.imageName.hashCode();
				int index = splashInfo.imageName.lastIndexOf('/');

				if (index > 0) {
					String name = splashInfo.imageName.substring(index + 1);
					fileName = GameApplication.cacheDir + File.separator
							+ "img-" + name.hashCode();
				}
			}

			if (!TextUtils.isEmpty(fileName) && (new File(fileName)).exists()) {
				Intent i = new Intent();
				i.setClass(activity, ImageActivity.class);
				i.putExtra("name", fileName);
				i.putExtra("ok", splashInfo.okRect);
				i.putExtra("close", splashInfo.closeRect);
				i.putExtra("action", splashInfo.actionName);
				i.putExtra("duration", splashInfo.durationSeconds);

				activity.startActivity(i);
			}
		} catch (Exception exception) {
			return;
		}
	}

	/**
	 * Builds an AirPush view inside interstitialLayout, places it in bannerLayout, then starts
	 * CallbackDelayTask on a new thread with 5000 and an AirPushCallback. It does nothing while
	 * the second-tier banner is active and a delayed load is pending.
	 */
	static void loadAirPushBanner(Activity activity) {
		if (adBannerActive) {
			if (adLoading)
				return;
		}

		bannerLayout.removeAllViews();
		interstitialReady = false;
		interstitialLayout = new RelativeLayout(currentActivity);
		airPushAdView = new AdView(activity, "inappad", "interstitial", false,
				false, "fade");
		airPushAdView.setAdListener(new AirPushAdListener());
		interstitialLayout.addView(airPushAdView);
		bannerLayout.addView(interstitialLayout);
		AirPushCallback callback = new AirPushCallback();
		new Thread(new CallbackDelayTask(5000, callback)).start();
	}

	private static RelativeLayout.LayoutParams bannerParams;

	/**
	 * Creates the AirPlay object with a listener bound to activity and immediately requests the
	 * first interstitial.
	 */
	static void loadAirPlay(Activity activity) {
		airPlay = new AirPlay(activity, new AirPlayListener(activity), true);
		showAirPlayInterstitial(new AirPlayWaitCallback(), 3000);
	}

	/**
	 * Skipped entirely when SessionHelper reports that ads are blocked.
	 */
	static void loadInMobiBanner(Activity activity) {
		if (SessionHelper.isAdBlocked()) {
			return;
		}
		
		bannerLayout.removeAllViews();
		adLoading = false;

		FrameLayout adContainer = new FrameLayout(activity);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		float density = activity.getResources().getDisplayMetrics().density;
		int bannerType = 15;
		FrameLayout.LayoutParams adParams = null;

		// Picks the banner size from the screen width in dp. Example: 1080 px at density 3.0 is
		// 360 dp, giving 320x50 dp and type 15, laid out as 960x150 px (320*3+0.5 truncated). 1536
		// px at density 2.0 is 768 dp, giving 728x90 dp, type 11 and 1456x180 px. Widths under 320
		// dp also use 320x50.
		int width = (int) (dm.widthPixels / density);
		if (width >= 320 && width < 468) {
			adParams = new FrameLayout.LayoutParams((int) (320 * density + 0.5f),
					(int) (50 * density + 0.5f));
		} else if (width >= 468 && width < 728) {
			bannerType = 12;
			adParams = new FrameLayout.LayoutParams((int) (468 * density + 0.5f),
					(int) (60 * density + 0.5f));
		} else if (width >= 728) {
			bannerType = 11;
			adParams = new FrameLayout.LayoutParams((int) (728 * density + 0.5f),
					(int) (90 * density + 0.5f));
		} else {
			adParams = new FrameLayout.LayoutParams((int) (320 * density + 0.5f),
					(int) (50 * density + 0.5f));
		}

		InMobi.initialize(activity, AdConfig.inMobiBannerId);
		inMobiBanner = new IMBanner(activity, AdConfig.inMobiBannerId, bannerType);
		inMobiBanner.setIMBannerListener(new InMobiBannerListener());
		inMobiBanner.setRefreshInterval(30);
		inMobiBanner.setLayoutParams(adParams);

		adContainer.setLayoutParams(adParams);
		adContainer.addView(inMobiBanner);

		bannerLayout.addView(adContainer);

		inMobiBanner.loadBanner();
	}

	/**
	 * Clears the container and starts loading one featured app; the view itself is not added to
	 * bannerLayout here.
	 */
	static void loadGameAdView(Activity activity) {
		bannerLayout.removeAllViews();
		adLoading = false;

		gameAdView = new FeaturedBannerView(activity);
		gameAdView.setAdListener(new FeaturedBannerListener());
		gameAdView.loadApp(activity);
	}

	static void loadGameAdCustom(Activity activity) {
		bannerLayout.removeAllViews();
		adLoading = false;

		gameAdCustom = new FeaturedStripView(activity);
		gameAdCustom.setAdListener(new FeaturedStripListener(activity));
		gameAdCustom.loadApps(activity);
	}

	/**
	 * The qq view sits in its own qqBannerLayout so showAllAds and hideAllAds can toggle it as one
	 * unit; the refresh period comes from AdConfig.qqRefreshSeconds.
	 */
	static void loadQqBanner(Activity activity) {
		bannerLayout.removeAllViews();
		adLoading = false;
		qqBannerLayout = new RelativeLayout(activity);

		com.qq.e.ads.AdView adView = new com.qq.e.ads.AdView(activity,
				com.qq.e.ads.AdSize.BANNER, AdConfig.qqBannerId,
				AdConfig.qqAppId);
		adView.setAdListener(new QqBannerListener());
		qqBannerLayout.addView(adView);
		bannerLayout.addView(qqBannerLayout);

		com.qq.e.ads.AdRequest adRequest = new com.qq.e.ads.AdRequest();
		adRequest.setTestAd(true);
		adRequest.setRefresh(AdConfig.qqRefreshSeconds);
		adView.fetchAd(adRequest);
	}
	private static RelativeLayout qqBannerLayout;

	/**
	 * qqReady starts false; showFullScreenAd shows this ad only once the flag is true.
	 */
	static void loadQqInterstitial(Activity activity) {
		qqReady = false;
		qqInterstitial = new com.qq.e.ads.InterstitialAd(activity,
				AdConfig.qqBannerId, AdConfig.qqInterstitialId);
		qqInterstitial.setAdListener(new QqInterstitialListener(activity));
		qqInterstitial.loadAd();
	}

	static void loadAdmobInterstitial(Activity activity) {
		admobInterstitial = new InterstitialAd(activity, AdConfig.admobInterstitialId);
		admobInterstitial.setAdListener(new AdMobInterstitialListener(activity));
		admobInterstitial.loadAd(new AdRequest());
	}

	static void loadInMobiInterstitial(Activity activity) {
		InMobi.initialize(activity, AdConfig.inMobiInterstitialId);
		inMobiInterstitial = new IMInterstitial(activity, AdConfig.inMobiInterstitialId);
		inMobiInterstitial.setIMInterstitialListener(new InMobiInterstitialListener(activity));
		inMobiInterstitial.loadInterstitial();
	}

	/**
	 * Needs at least two ids in AdConfig.appFloodAppIds, passed as the two initialize keys; with
	 * fewer it returns without setting appFloodReady.
	 */
	static void loadAppFlood(Activity activity) {
		if (AdConfig.appFloodAppIds == null) {
			return;
		}

		if (AdConfig.appFloodAppIds.length < 2) {
			return;
		}

		// Set before initialize so a later loadCurrentAd takes the preload path instead of
		// initializing again, and so destroyAds knows to call AppFlood.destroy.
		appFloodReady = true;
		AppFlood.initialize(activity, AdConfig.appFloodAppIds[0],
				AdConfig.appFloodAppIds[1], 4);
		AppFlood.setEventDelegate(new AppFloodEventListener(activity));
		preloadAppFlood(new AppFloodWaitCallback(), 2000);
	}

	/**
	 * Also needs two ids. It runs Chartboost setup, starts a session and caches an interstitial
	 * before marking chartboostReady.
	 */
	static synchronized void loadChartboost(Activity activity) {
		if (AdConfig.chartboostIds == null) {
			return;
		}

		if (AdConfig.chartboostIds.length < 2) {
			return;
		}

		Chartboost cb = Chartboost.sharedChartboost();
		cb.onCreate(activity, AdConfig.chartboostIds[0],
				AdConfig.chartboostIds[1], null);
		cb.setDelegate(new ChartboostListener(activity));
		cb.startSession();
		cb.cacheInterstitial();
		chartboostReady = true;
	}

	/**
	 * Undoes hideAllAds: clears adBannerActive, removes the second-tier views and makes each
	 * existing network view visible. The removeView calls are wrapped because the views or
	 * bannerLayout may be null.
	 */
	static void showAllAds() {
		adBannerActive = false;

		try {
			bannerLayout.removeView(gameAdViewSecond);
		} catch (Exception exception) {
		}

		try {
			bannerLayout.removeView(gameAdCustomSecond);
		} catch (Exception exception) {
		}

		if (admobBanner != null)
			admobBanner.setVisibility(View.VISIBLE);

		if (interstitialLayout != null)
			interstitialLayout.setVisibility(View.VISIBLE);

		if (inMobiBanner != null)
			inMobiBanner.setVisibility(View.VISIBLE);

		if (gameAdView != null)
			gameAdView.setVisibility(View.VISIBLE);

		if (gameAdCustom != null)
			gameAdCustom.setVisibility(View.VISIBLE);

		if (qqBannerLayout != null)
			qqBannerLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides each network view but leaves bannerLayout itself visible.
	 */
	static void hideAllAds() {
		if (admobBanner != null)
			admobBanner.setVisibility(View.GONE);

		if (interstitialLayout != null)
			interstitialLayout.setVisibility(View.GONE);

		if (inMobiBanner != null)
			inMobiBanner.setVisibility(View.GONE);

		if (gameAdView != null)
			gameAdView.setVisibility(View.GONE);

		if (gameAdCustom != null)
			gameAdCustom.setVisibility(View.GONE);

		if (qqBannerLayout != null)
			qqBannerLayout.setVisibility(View.GONE);
	}

	/**
	 * Releases the AdMob view and drops references to the other views. Each step runs in its own
	 * try so one failure does not stop the rest. Clearing AdConfig.adShown lets message 107 place
	 * a banner again.
	 */
	public static void destroyAds() {
		adLoading = false;

		try {
			if (admobBanner != null) {
				admobBanner.destroy();
				admobBanner = null;
			}
		} catch (Exception exception) {
		}

		try {
			if (airPushAdView != null) {
				airPushAdView = null;
			}
		} catch (Exception exception) {
		}

		try {
			if (appFloodReady) {
				AppFlood.destroy();
			}
		} catch (Exception exception) {
		}

		try {
			if (inMobiBanner != null) {
				inMobiBanner = null;
			}
		} catch (Exception exception) {
		}

		try {
			if (gameAdView != null) {
				gameAdView = null;
			}
		} catch (Exception exception) {
		}

		try {
			if (gameAdCustom != null) {
				gameAdCustom = null;
			}
		} catch (Exception exception) {
		}

		try {
			if (gameAdViewSecond != null) {
				gameAdViewSecond = null;
			}
		} catch (Exception exception) {
		}

		try {
			if (gameAdCustomSecond != null) {
				gameAdCustomSecond = null;
			}
		} catch (Exception exception) {
		}

		try {
			if (qqBannerLayout != null) {
				qqBannerLayout = null;
			}
		} catch (Exception exception) {
		}

		try {
			bannerLayout.removeAllViews();
		} catch (Exception exception) {
		}

		AdConfig.adShown = false;
	}

}
