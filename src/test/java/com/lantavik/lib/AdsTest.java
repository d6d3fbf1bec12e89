/*
 * Tests the SDK's banner and full-screen ad handling in MainActivity and FeatureTestActivity.
 * fresh() resets the static state of AdConfig and AdManager before each test. AdManager's private
 * statics are read and set by reflection through am(). Online parameters are written through
 * cfg(), which records each key's first old value in old so that end() can restore it and reload
 * AdConfig. Loading runs on worker threads that sleep in real time, so until() alternates looper
 * steps with real sleeps. seen() flattens the visible banner tree into network tags and texts for
 * the assertions to match.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.common.event.ImBanner;
import com.google.ads.AdSize;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.lantavik.fruitsblitz2.MainActivity;
import com.lantavik.fruitsblitz2.StartApp;
import com.lantavik.lib.ads.AdBannerType;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.AdConfig;
import unnamed.AdManager;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * First value of each key changed during a test. putIfAbsent keeps the original when a key is
	 * set twice. The map is static, and end() clears it.
	 */
	static final Map<String, String> old = new HashMap<String, String>();
	ActivityController<? extends Activity> c;
	Activity a;

	/**
	 * With a value, sets the private static field on AdManager before returning it; without one,
	 * only reads it. The target is null because the fields are static.
	 */
	static Object am(String f, Object... v) {
		try {
			Field x = AdManager.class.getDeclaredField(f);
			x.setAccessible(true);
			if (v.length > 0)
				x.set(null, v[0]);
			return x.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	// A fresh process: no ids, nothing loaded or shown; the online parameters as shipped.
	@Before
	public void fresh() {
		// Clears ids, ready flags, loaded ads and rotation position, so that no test sees state
		// from an earlier one.
		AdConfig.adReady = AdConfig.adShown = false;
		AdConfig.bannerAdId = AdConfig.admobInterstitialId = AdConfig.inMobiAppId = AdConfig.inMobiBannerId = "";
		AdConfig.inMobiInterstitialId = AdConfig.qqAppId = AdConfig.qqBannerId = AdConfig.qqInterstitialId = "";
		AdConfig.chartboostIds = AdConfig.appFloodAppIds = null;
		for (String f : "admobInterstitial inMobiInterstitial qqInterstitial airPlay currentAdType".split(" "))
			am(f, (Object) null);
		for (String f : "chartboostReady appFloodReady adLoading adBannerActive".split(" "))
			am(f, false);
		am("rotationIndex", 0);
		am("adTypeIndex", 0);
	}

	@After
	public void end() {
		// c is still null when a test failed before starting an activity.
		if (c != null)
			c.pause().stop().destroy();
		old.forEach(MobclickAgent::putConfigParam);
		old.clear();
		// With no pairs, cfg() only reloads AdConfig from the restored parameters.
		cfg();
	}

	void start(Class<? extends Activity> t, String... kv) {
		// Parameters are set before launch, so the SDK reads them at startup. The wait for a shown
		// ad is up to 3 s and is not asserted.
		cfg(kv);
		a = (c = StartApp.launch(t)).get();
		until(() -> AdConfig.adShown, 3000);
	}

	// Online parameters as the service sends them, then AdConfig filled as BackgroundTask does.
	static void cfg(String... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			// Records the value from before this test, then overwrites it.
			old.putIfAbsent(kv[i], MobclickAgent.getConfigParams(GameApplication.getInstance(), kv[i]));
			MobclickAgent.putConfigParam(kv[i], kv[i + 1]);
		}
		// Reloads once after the whole batch.
		AdConfigManager.getInstance().load();
	}

	// The first banner again, as after onDestroy.
	void first(String... kv) {
		cfg(kv);
		// Destroys the SDK's views, rewinds the rotation and requests the first banner again. It
		// then waits up to 1.5 s for it.
		SDK.onDestroy(a);
		am("rotationIndex", 0);
		SDK.adRequestBanner(a, AdBannerType.CENTER_BOTTOM, true);
		until(() -> AdConfig.adShown, 1500);
	}

	// Runs the main looper while the SDK's worker threads sleep in real time.
	static boolean until(BooleanSupplier b, int ms) {
		// Runs ms / 20 rounds, for example 150 rounds for 3000 ms, each with 20 ms of looper time
		// and 20 ms of real sleep. It stops early once the condition holds and returns the final
		// check, so callers may assert it or ignore it.
		for (int i = 0; i < ms / 20 && !b.getAsBoolean(); i++) {
			go(20);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
		return b.getAsBoolean();
	}

	static void go(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	static String seen(View v) {
		String s = "";
		// Tags are matched by position with the names in n.
		Class<?>[] k = { com.google.ads.AdView.class, com.inmobi.monetization.IMBanner.class, com.qq.e.ads.AdView.class,
				com.mfbawhkm.yasaacbp153506.AdView.class, com.lantavik.lib.featured.FeaturedBannerView.class,
				com.lantavik.lib.featured.FeaturedStripView.class };
		String[] n = { "admob", "inmobi", "mq", "airpush", "banner", "strip" };
		// A later matching class overwrites the tag rather than adding to it.
		for (int i = 0; i < 6; i++)
			if (k[i].isInstance(v))
				s = n[i] + " ";
		// A visible AdMob view holding a TextView "AdMob" yields "admob AdMob ": the tag, then the
		// text, then the children in order.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			s += ((TextView) v).getText() + " ";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s += seen(((ViewGroup) v).getChildAt(i));
		// An invisible view yields nothing, and neither does its whole subtree.
		return v.getVisibility() == View.VISIBLE ? s : "";
	}

	static String seen() {
		return seen(AdManager.bannerLayout).trim();
	}

	// The ad networks' interstitials shown so far, all together.
	static int shown() {
		// Tests take this sum before and after a click to see exactly one more show.
		return com.google.ads.InterstitialAd.shown + com.inmobi.monetization.IMInterstitial.shown
				+ Chartboost.sharedChartboost().shown + com.appflood.AppFlood.shown
				+ com.qq.e.ads.InterstitialAd.shown + com.mfbawhkm.yasaacbp153506.AirPlay.shown;
	}

	String image() {
		Intent i = Shadows.shadowOf(a).getNextStartedActivity();
		// Takes the next started activity and consumes it. It gives the class name plus whether
		// the file named in its "name" extra exists, such as "...ImageActivity true", or null when
		// nothing was started.
		return i == null ? null : i.getComponent().getClassName() + " " + new File(i.getStringExtra("name")).exists();
	}

	void click(int id) {
		a.findViewById(id).performClick();
		go(100);
	}

	static File cached(String name) {
		// The file name is "img-" plus the hash code of the name.
		return new File(GameApplication.cacheDir, "img-" + name.hashCode());
	}

	@Test
	public void startAddsOverlayLoadsSettingsAndFirstBanner() {
		start(MainActivity.class);
		assertTrue(AdConfig.adReady);
		// Startup has cached these images.
		assertTrue(cached("icon_jellytiles.png").exists() && cached("promo_jellytiles.png").exists() && cached("splash.png").exists());
		View overlay = (View) AdManager.bannerLayout.getParent();
		// The banner's container is added directly to the window's decor view.
		assertSame(a.getWindow().getDecorView(), overlay.getParent());
		int[] r = ((RelativeLayout.LayoutParams) AdManager.bannerLayout.getLayoutParams()).getRules();
		assertTrue(r[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && r[RelativeLayout.CENTER_HORIZONTAL] != 0);
		// The AdMob view shows at once, and its text appears after 1.1 s.
		assertEquals("admob", seen());
		go(1100);
		assertEquals("admob AdMob", seen());
	}

	@Test
	public void pauseShowsFeaturedAndAgainRemovesIt() {
		// With banner_mode 3, the pause button swaps the AdMob banner for a featured banner.
		start(FeatureTestActivity.class, "banner_mode", "3");
		go(1100);
		TextView b = (TextView) a.findViewById(R.id.btn_pausebanner);
		click(R.id.btn_pausebanner);
		assertEquals("GameAgain", b.getText());
		assertTrue(seen(), seen().startsWith("banner") && !seen().contains("AdMob"));
		// a second pause replaces the featured banner, not adds one
		SDK.gamePause();
		go(100);
		assertTrue(seen(), seen().startsWith("banner") && seen().indexOf("banner", 1) < 0);
		click(R.id.btn_pausebanner);
		assertEquals("GamePause", b.getText());
		assertEquals("admob AdMob", seen());
		// hideBanner sets bannerLayout to GONE, and showBanner brings back the AdMob banner.
		SDK.hideBanner(a);
		assertEquals(View.GONE, AdManager.bannerLayout.getVisibility());
		SDK.showBanner(a);
		assertEquals("admob AdMob", seen());
	}

	@Test
	public void lifecycleReachesAnalyticsAndChartboost() {
		// Counters are static and survive between tests, so the checks compare with these
		// baselines.
		int r = MobclickAgent.resumed, p = MobclickAgent.paused;
		start(MainActivity.class);
		assertEquals(r + 1, MobclickAgent.resumed);
		assertSame(a, MobclickAgent.lastResumed);
		assertSame(a, Chartboost.sharedChartboost().startedActivity);
		assertTrue(SDK.onBackPressed());
		go(1100);
		SDK.gamePause();
		go(100);
		// A pause keeps the AdMob banner and adds another child.
		assertTrue(AdManager.bannerLayout.getChildCount() > 1 && AdManager.admobBanner != null);
		c.pause().stop();
		assertEquals(p + 1, MobclickAgent.paused);
		// Stopping clears Chartboost's activity, and destroying empties bannerLayout and drops the
		// AdMob banner.
		assertNull(Chartboost.sharedChartboost().startedActivity);
		c.destroy();
		assertTrue(AdManager.admobBanner == null && AdManager.bannerLayout.getChildCount() == 0);
		// A second launch after destroy builds the banner again.
		start(MainActivity.class);
		go(1100);
		assertEquals("admob AdMob", seen());
	}

	@Test
	public void imBannerAsMediationCallsIt() {
		// An empty InMobi app id makes ImBanner report a failure and puts a new AdMob view in
		// place.
		start(FeatureTestActivity.class, "inmobi_app_id", "");
		go(1100);
		List<Object> got = new ArrayList<Object>();
		CustomEventBannerListener l = new CustomEventBannerListener() {
			public void onReceivedAd(View view) {
				got.add(view);
			}

			public void onFailedToReceiveAd() {
				got.add("failed");
			}
		};
		com.google.ads.AdView admob = AdManager.admobBanner;
		new ImBanner().requestBannerAd(l, a, "", "", AdSize.BANNER, null, null);
		go(1000);
		assertEquals("[failed]", got.toString());
		assertNotSame(admob, AdManager.admobBanner);
		go(1000);
		assertEquals("admob AdMob", seen());
		// With an id of "1", the request delivers a view. The AdMob view empties, and the InMobi
		// banner joins bannerLayout.
		cfg("inmobi_app_id", "1");
		new ImBanner().requestBannerAd(l, a, "", "", AdSize.BANNER, null, null);
		go(1000);
		assertTrue(got.get(1) instanceof View);
		assertEquals(0, AdManager.admobBanner.getChildCount());
		assertSame(AdManager.bannerLayout, AdManager.inMobiBanner.getParent());
		assertEquals("admob inmobi InMobi", seen());
	}

	@Test
	public void firstBannerOfEachTypeAndItsRules() {
		start(FeatureTestActivity.class);
		for (AdBannerType t : AdBannerType.values()) {
			// The type name sets the rules. CENTER_BOTTOM gives ALIGN_PARENT_BOTTOM and
			// CENTER_HORIZONTAL. A name starting with LEFT gives ALIGN_PARENT_LEFT; a name
			// starting with neither CENTER nor LEFT gives ALIGN_PARENT_RIGHT.
			SDK.adRequestBanner(a, t, true);
			int[] r = ((RelativeLayout.LayoutParams) AdManager.bannerLayout.getLayoutParams()).getRules();
			String s = t.name();
			assertTrue(s, r[s.endsWith("BOTTOM") ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP] != 0
					&& r[s.startsWith("CENTER") ? RelativeLayout.CENTER_HORIZONTAL : s.startsWith("LEFT")
							? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
		}
		go(500);
		assertEquals("107 once until onDestroy", "", seen());
		// Pairs of splash_ad_type and a regular expression that seen() must match 1.1 s after the
		// first banner. "self" accepts either featured view, and "none" expects nothing visible.
		String[] t = { "admob", "admob AdMob", "inmobi", "inmobi InMobi", "mq", "mq GDT", "airpush", "airpush AirPush",
				"self", "(banner|strip).*", "none", "" };
		for (int i = 0; i < t.length; i += 2) {
			first("splash_ad_type", t[i]);
			go(1100);
			assertTrue(t[i] + ": " + seen(), seen().matches(t[i + 1]));
		}
		// With a first_banner_delay of 3600, nothing shows within 1.1 s.
		first("splash_ad_type", "admob", "first_banner_delay", "3600");
		go(1100);
		assertEquals("", seen());
		// A delayed AirPush comes through 108; a banner failing meanwhile does not rotate (106).
		first("splash_ad_type", "inmobi", "first_banner_delay", "0", "inmobi_banner_id", "", "ad_rotation", "admob");
		// The AirPush banner is delayed by 1. After 1 s of looper time nothing shows and
		// rotationIndex is still 0. It then appears within up to 3 s of until().
		first("splash_ad_type", "airpush", "airpush_delay", "1");
		go(1000);
		assertEquals("", seen());
		assertEquals(0, am("rotationIndex"));
		assertTrue(until(() -> seen().startsWith("airpush"), 3000));
		go(1000);
		assertEquals("airpush AirPush", seen());
	}

	@Test
	public void rotationBranchesAndEnd() {
		// Empty banner ids for InMobi, QQ and AdMob. Each row gives ad_rotation,
		// rotation_end_admob and the pattern for four snapshots taken a second apart. For rotation
		// "mq", an end of 0 gives "inmobi mq mq mq", and an end of 1 gives "inmobi mq admob mq".
		start(FeatureTestActivity.class, "inmobi_banner_id", "", "qq_app_id", "", "admob_banner_id", "");
		String[] c = { "mq,admob,self", "1", "inmobi mq admob (banner|strip).*",
				"airpush", "1", "inmobi airpush airpush AirPush",
				"mq", "0", "inmobi mq mq mq",
				"mq", "1", "inmobi mq admob mq" };
		for (int i = 0; i < c.length; i += 3) {
			first("splash_ad_type", "inmobi", "ad_rotation", c[i], "rotation_end_admob", c[i + 1]);
			String s = seen();
			for (int k = 0; k < 3; k++) {
				go(1000);
				s += " " + seen();
			}
			assertTrue(s, s.matches(c[i + 2] + ".*"));
		}
		// With no active network, 3 s pass without rotating past the first banner.
		Shadows.shadowOf((android.net.ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		first("ad_rotation", "airpush");
		go(3000);
		assertEquals("inmobi", seen());
	}

	@Test
	public void pauseModes() {
		// With banner_mode 0, a pause leaves the AdMob banner as it is.
		start(FeatureTestActivity.class, "banner_mode", "0");
		go(1100);
		SDK.gamePause();
		go(100);
		assertEquals("admob AdMob", seen());
	}

	@Test
	public void fullScreenAdOfEachType() {
		start(FeatureTestActivity.class, "ad_type", "none");
		go(1100);
		// the types in any letter case, as the settings may send them
		for (String t : "admob InMobi Chartboost mq appflood airpush".split(" ")) {
			// Re-initialising picks up the new type. The wait checks currentAdType equals t
			// exactly, so the letter case is kept.
			cfg("ad_type", t);
			SDK.init(a);
			assertTrue(t, until(() -> t.equals(am("currentAdType")), 2000));
			// Drops any activity already pending, so that image() reads only what the click
			// starts.
			image();
			// A click made before the ad has had time to load starts ImageActivity with a cached
			// image. For appflood and airpush, the click starts nothing.
			click(R.id.btn_gamead);
			assertEquals(t, "appflood airpush".contains(t) ? null : ImageActivity.class.getName() + " true", image());
			int n = shown();
			go(1100);
			click(R.id.btn_gamead);
			// After 1.1 s, a click shows exactly one interstitial.
			assertEquals(t, n + 1, shown());
			if ("admob InMobi Chartboost".contains(t))
				assertEquals(t, View.GONE, AdManager.bannerLayout.getVisibility());
			go(1100);
			// the ad's close brings the banner back
			assertEquals(t, View.VISIBLE, AdManager.bannerLayout.getVisibility());
		}
		// With fallback_enabled 0, a click before AdMob has loaded starts no image.
		cfg("ad_type", "admob", "fallback_enabled", "0");
		SDK.init(a);
		until(() -> "admob".equals(am("currentAdType")), 2000);
		click(R.id.btn_gamead);
		assertNull(image());
	}

	@Test
	public void failedInterstitialWalksSecondaryListToSelf() {
		// Every listed network lacks a working id. The secondary list also holds an unknown name,
		// "bogus".
		start(FeatureTestActivity.class, "ad_type", "admob", "admob_interstitial_id", "", "inmobi_interstitial_id", "",
				"chartboost_ids", ",1", "appflood_ids", ",1", "qq_banner_id", "",
				"ad_secondary", "admob,bogus,inmobi,chartboost,appflood,mq");
		List<Object> s = new ArrayList<Object>();
		// Records currentAdType each time it changes, until it reaches "self".
		assertTrue(until(() -> {
			Object t = am("currentAdType");
			if (s.isEmpty() || !java.util.Objects.equals(s.get(s.size() - 1), t))
				s.add(t);
			return "self".equals(t);
		}, 15000));
		// From admob on, the walk skips "bogus" and ends at "self". Starting at admob drops
		// earlier entries such as null.
		assertEquals("[admob, inmobi, chartboost, appflood, mq, self]", s.subList(s.indexOf("admob"), s.size()).toString());
		// "self" shows the image and reloads the failing AdMob, which walks the list again.
		cfg("ad_secondary", "airpush");
		// Clears any pending started activity first.
		image();
		click(R.id.btn_gamead);
		assertEquals(ImageActivity.class.getName() + " true", image());
		// Once AdMob fails again, the walk now follows the new list to airpush, whose show then
		// raises the count by one.
		assertTrue(until(() -> "airpush".equals(am("currentAdType")), 4000));
		int n = shown();
		go(1100);
		click(R.id.btn_gamead);
		assertEquals(n + 1, shown());
	}
}
