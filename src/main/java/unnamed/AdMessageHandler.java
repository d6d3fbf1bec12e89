/*
 * Carries out ad actions on the handler's thread, chosen by message.what, reading and writing
 * AdManager's static state. 101 swaps in a second-tier featured banner, 102 restores the normal
 * ones, 103 to 105 reload or step through interstitial networks, 106 rotates banners through
 * AdConfig.adRotationList, 107 places one banner per AdConfig.adShown cycle and 108 loads the
 * AirPush banner. Branches that load ads use AdManager.currentActivity, so AdManager.initSdk must
 * have run first.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lantavik.lib.AdConfigManager;
import com.lantavik.lib.GameApplication;
import com.lantavik.lib.featured.FeaturedBannerView;
import com.lantavik.lib.featured.FeaturedStripView;
import com.google.ads.AdRequest;

import java.util.Random;

final class AdMessageHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 102:
			// show ads
			AdManager.showAllAds();

			break;

		case 103:
			// AdMob interstitial fallback
			AdManager.admobInterstitial.loadAd(new AdRequest());
			// Requires AdManager.admobInterstitial to exist already; afterwards showFullScreenAd
			// treats AdMob as the current network.
			AdManager.currentAdType = "admob";

			break;

		case 104:
			// retry interstitial
			AdManager.appFloodReady = false;
			// Clearing both flags makes loadCurrentAd run full Chartboost or AppFlood setup again
			// rather than only reloading.
			AdManager.chartboostReady = false;
			AdManager.loadCurrentAd(AdManager.currentActivity);

			break;

		case 105:
			// ad sequence fallback
			Activity activity = AdManager.currentActivity;

			if (AdConfig.adSecondaryList == null)
				return;

			if (AdConfig.adSecondaryList.size() == 0)
				return;

			// Each message tries one entry and advances adTypeIndex. Example with entries admob,
			// foo, chartboost: the first message loads admob (index 1). The next meets foo and
			// posts 105 again, which reaches chartboost (index 3). The one after finds 3 >= 3,
			// resets to 0 and falls back to "self".
			if (AdManager.adTypeIndex >= AdConfig.adSecondaryList.size()) {
				AdManager.adTypeIndex = 0;
				AdManager.currentAdType = "self";
				return;
			}

			AdSequenceItem item = AdConfig.adSecondaryList
					.get(AdManager.adTypeIndex);
			String adType = item.adType;
			AdManager.adTypeIndex++;

			if (adType.equalsIgnoreCase("admob")) {
				AdManager.currentAdType = "admob";

				if (AdManager.admobInterstitial != null)
					AdManager.admobInterstitial.loadAd(new AdRequest());
				else
					AdManager.loadAdmobInterstitial(activity);
			} else if (adType.equalsIgnoreCase("airpush")) {
				AdManager.currentAdType = "airpush";

				if (AdManager.airPlay != null)
					AdManager.showAirPlayInterstitial(new AirPlayLoadCallback(), 3000);
				else
					AdManager.loadAirPlay(activity);
			} else if (adType.equalsIgnoreCase("inmobi")) {
				AdManager.currentAdType = "inmobi";

				if (AdManager.inMobiInterstitial != null)
					AdManager.inMobiInterstitial.loadInterstitial();
				else
					AdManager.loadInMobiInterstitial(activity);
			} else if (adType.equalsIgnoreCase("chartboost")) {
				AdManager.currentAdType = "chartboost";

				if (AdManager.chartboostReady)
					new ChartboostLoadRunnable().run();
				else
					AdManager.loadChartboost(activity);
			} else if (adType.equalsIgnoreCase("appflood")) {
				AdManager.currentAdType = "appflood";

				if (AdManager.appFloodReady)
					AdManager.preloadAppFlood(new AppFloodLoadCallback(), 2000);
				else
					AdManager.loadAppFlood(activity);
			} else if (adType.equalsIgnoreCase("mq")) {
				AdManager.currentAdType = "mq";

				if (AdManager.qqInterstitial != null)
					AdManager.qqInterstitial.loadAd();
				else
					AdManager.loadQqInterstitial(activity);
			} else {
				// Unknown names are skipped by posting 105 again, which moves on to the next
				// entry.
				AdManager.uiHandler.sendEmptyMessage(105);
			}

			break;

		case 106:
			activity = AdManager.currentActivity;

			if (AdConfig.adRotationList == null)
				return;

			if (AdConfig.adRotationList.size() == 0)
				return;

			// Rotation pauses when ShareHelper reports the activity unavailable or a delayed load
			// is pending.
			if (!ShareHelper.isAvailable(activity))
				return;

			if (AdManager.adLoading)
				return;

			// After the last entry the index wraps and, if AdConfig.fallbackOnRotationEnd is set,
			// AdMob fills the slot; the next message starts again at entry 0.
			if (AdManager.rotationIndex >= AdConfig.adRotationList.size()) {
				AdManager.rotationIndex = 0;

				if (AdConfig.fallbackOnRotationEnd)
					AdManager.loadAdmobBanner(activity);

				return;
			}

			item = AdConfig.adRotationList.get(AdManager.rotationIndex);
			adType = item.adType;
			AdManager.rotationIndex++;

			if (adType.equalsIgnoreCase("admob")) {
				AdManager.loadAdmobBanner(activity);
			} else if (adType.equalsIgnoreCase("airpush")) {
				AdManager.loadAirPushBanner(activity);
			} else if (adType.equalsIgnoreCase("inmobi")) {
				AdManager.loadInMobiBanner(activity);
			} else if (adType.equalsIgnoreCase("self")) {
				// nextInt() % 2 is 0 for even values and 1 or -1 for odd ones, so each featured
				// style is picked about half the time.
				if ((new Random().nextInt() % 2) == 0)
					AdManager.loadGameAdView(activity);
				else
					AdManager.loadGameAdCustom(activity);
			} else if (adType.equalsIgnoreCase("mq")) {
				AdManager.loadQqBanner(activity);
			}

			break;
			
		case 107: {
			activity = AdManager.currentActivity;

			// Placement is skipped if a banner was already placed this cycle, ads are blocked
			// without forceShow, no splash ad type is configured, nothing was shown before
			// (lastShownTime <= 0), or too little time has passed. Example: with
			// fallbackIntervalMs 60000 and the last show 30000 ms ago, 30000 <= 60000, so it
			// returns.
			if (AdConfig.adShown)
				return;

			if (!AdManager.forceShow && SessionHelper.isAdBlocked())
				return;

			AdConfigManager manager = AdConfigManager.getInstance();
			adType = null;

			try {
				adType = manager.getSplashAdType();
			} catch (Exception exception) {
				adType = null;
			}

			if (adType == null)
				return;

			GameApplication app = GameApplication.getInstance();
			long lastShownTime = app.getStats().getLastShownTime();
			long currentTime = System.currentTimeMillis();

			if (lastShownTime <= 0
					|| (currentTime - lastShownTime) <= AdConfig.fallbackIntervalMs)
				return;

			AdManager.adLoading = false;

			if (adType != null && "admob".equalsIgnoreCase(adType))
				AdManager.loadAdmobBanner(activity);
			else if (adType != null && "airpush".equalsIgnoreCase(adType))
				if (AdConfig.airPushDelayMs == 0)
					AdManager.loadAirPushBanner(AdManager.currentActivity);
				else {
					// With a delay configured, adLoading is set so message 106 pauses rotation
					// while AirPushWaitTask waits AdConfig.airPushDelayMs on its own thread.
					AdManager.adLoading = true;
					new Thread(new AirPushWaitTask(AdConfig.airPushDelayMs)).start();
				}
			else if (adType != null && "inmobi".equalsIgnoreCase(adType))
				AdManager.loadInMobiBanner(activity);
			else if (adType != null && "self".equalsIgnoreCase(adType)) {
				if ((new Random().nextInt() % 2) == 0)
					AdManager.loadGameAdView(activity);
				else
					AdManager.loadGameAdCustom(activity);
			} else if (adType != null && "mq".equalsIgnoreCase(adType)) {
				AdManager.loadQqBanner(activity);
			}

			// Set even when adType matched no branch; AdManager.destroyAds clears it.
			AdConfig.adShown = true;
		}

			break;

		case 108:
			AdManager.loadAirPushBanner(AdManager.currentActivity);
			
			break;

		case 101:
			activity = AdManager.currentActivity;

			// Mode "0" leaves the normal banners alone. Any other mode hides them and sets
			// adBannerActive, which makes loadAirPushBanner skip while a delayed load is pending.
			// Mode "3" always uses the featured banner view; other modes pick randomly between the
			// banner and the strip.
			if (!AdConfig.bannerMode.equalsIgnoreCase("0")) {
				try {
					// Earlier second-tier views are removed from bannerLayout first; the try
					// blocks absorb a null view or layout.
					AdManager.bannerLayout.removeView(AdManager.gameAdViewSecond);
				} catch (Exception exception) {
				}

				try {
					AdManager.bannerLayout.removeView(AdManager.gameAdCustomSecond);
				} catch (Exception exception) {
				}

				AdManager.hideAllAds();
				AdManager.adBannerActive = true;

				if (AdConfig.bannerMode.equalsIgnoreCase("3")) {
					AdManager.gameAdViewSecond = new FeaturedBannerView(
							activity);
					AdManager.gameAdViewSecond
							.setAdListener(new FeaturedBannerTierListener());
					AdManager.gameAdViewSecond.loadApp(activity);

					return;
				}

				if ((new Random().nextInt() % 2) == 0) {
					AdManager.gameAdViewSecond = new FeaturedBannerView(
							activity);
					AdManager.gameAdViewSecond
							.setAdListener(new FeaturedBannerAltListener());
					AdManager.gameAdViewSecond.loadApp(activity);
				} else {
					AdManager.gameAdCustomSecond = new FeaturedStripView(
							activity);
					AdManager.gameAdCustomSecond
							.setAdListener(new FeaturedStripAltListener(
									activity));
					AdManager.gameAdCustomSecond.loadApps(activity);
				}
			}

			break;

		}
	}

}
