/*
 * Drives the SDK's own screens in FeatureTestActivity under Robolectric: the exit dialog, the
 * more-games pager, featured banner and strip, the splash ImageActivity, notifications and share.
 * put() changes online parameters mid-test and remembers each key's first value, and down()
 * restores them after destroying every controller in started. Games count as installed when
 * install() registers them with Robolectric's package manager, which lets the tests check which
 * promoted games are skipped. Results are read back from the shadows: next() and link() take the
 * next started activity, and pushes() lists posted notifications.
 */
package com.lantavik.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavik.fruitsblitz2.StartApp;
import com.lantavik.lib.featured.FeaturedBannerView;
import com.lantavik.lib.featured.FeaturedStripView;
import com.lantavik.lib.moreexchange.MoreGamesActivity;
import com.lantavik.lib.moreexchange.data.AppData;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.AdManager;
import unnamed.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
	/**
	 * Market link prefix. Tests add a game's suffix, as in M + "jellytiles".
	 */
	static final String M = "market://details?id=com.example.games.";
	/**
	 * Every controller a test builds, so that down() destroys them all.
	 */
	List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();
	Map<String, String> old = new HashMap<String, String>();

	@After
	public void down() {
		// Destroys the activities, then restores the parameters and reloads the config.
		for (ActivityController<?> c : started)
			c.destroy();
		for (Map.Entry<String, String> e : old.entrySet())
			MobclickAgent.putConfigParam(e.getKey(), e.getValue());
		AdConfigManager.getInstance().load();
	}

	static GameApplication app() {
		return GameApplication.getInstance();
	}

	static void idle(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	void put(String k, String v) {
		// Keeps only the value from before this test for each key.
		if (!old.containsKey(k))
			old.put(k, MobclickAgent.getConfigParams(app(), k));
		MobclickAgent.putConfigParam(k, v);
		// Reloads after each change, so that clicks made later in the test see it.
		AdConfigManager.getInstance().load();
	}

	<T extends Activity> T start(Class<T> c) throws Exception {
		// The controller is recorded so that down() destroys it.
		ActivityController<T> ctl = StartApp.launch(c);
		started.add(ctl);
		// SDK.init's worker has cached the pictures once the splash image is there
		File f = new File(ImageCache.getPath(ImageCache.key("sdk/splash.png")));
		// Polls in real time, up to 300 rounds of 10 ms, then sleeps 50 ms more and runs 500 ms of
		// looper time.
		for (int i = 0; i < 300 && !f.exists(); i++)
			Thread.sleep(10);
		Thread.sleep(50);
		idle(500);
		return ctl.get();
	}

	static void install(String... names) {
		for (String n : names) {
			PackageInfo p = new PackageInfo();
			// A bare name gets the games prefix, so "jellytiles" becomes
			// com.example.games.jellytiles.
			p.packageName = n.contains(".") ? n : "com.example.games." + n;
			shadowOf(app().getPackageManager()).installPackage(p);
		}
	}

	static void vending() {
		// Registers a launcher activity in com.android.vending. The exit test checks that a market
		// intent targets that package.
		ComponentName cn = new ComponentName("com.android.vending", "com.android.vending.Store");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(cn);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(cn, f);
	}

	static Intent next() {
		// Consumes the intent, so each started activity is read once.
		return shadowOf(app()).getNextStartedActivity();
	}

	static String link() {
		Intent i = next();
		return i == null ? null : i.getDataString();
	}

	static List<View> clicks(View v, List<View> out) {
		// Collects depth first, parent before children. The indexes tests use, such as get(3),
		// rest on this order.
		if (v.hasOnClickListeners())
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				clicks(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	static List<String> texts(View v, List<String> out) {
		// Button extends TextView, so button labels are collected too, and so are empty texts.
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static List<View> exit(Activity a) {
		// Clicks exit, checks that the dialog shows, and returns its clickable views.
		a.findViewById(R.id.btn_exit).performClick();
		idle(10);
		assertTrue(dialog().isShowing());
		return clicks(dialog().getWindow().getDecorView(), new ArrayList<View>());
	}

	/** The second-tier featured view that the pause put under the banner area, or null. */
	static View featured() {
		for (int i = 0; i < AdManager.bannerLayout.getChildCount(); i++) {
			View v = AdManager.bannerLayout.getChildAt(i);
			// Returns the first featured child found.
			if (v instanceof FeaturedBannerView || v instanceof FeaturedStripView)
				return v;
		}
		return null;
	}

	static String action(String name) {
		// Finds the action of the app with this display name, or null when none has it.
		for (AppData d : app().getApps())
			if (d.name.equals(name))
				return d.action;
		return null;
	}

	@Test
	public void exitPromptStyles() throws Exception {
		// With exit_ad_id 101, the dialog has four clickables and ends with a Button. Index 2 and
		// index 3 close it, and index 1 opens MoreGamesActivity.
		vending();
		put("exit_ad_id", "101");
		FeatureTestActivity a = start(FeatureTestActivity.class);
		List<View> v = exit(a);
		assertEquals(4, v.size());
		assertTrue(v.get(3) instanceof Button);
		assertTrue(texts(dialog().getWindow().getDecorView(), new ArrayList<String>()).contains("Are you sure want to exit?"));
		v.get(2).performClick();
		assertFalse(dialog().isShowing());
		exit(a).get(3).performClick();
		assertFalse(dialog().isShowing());
		exit(a).get(1).performClick();
		assertFalse(dialog().isShowing());
		assertEquals(MoreGamesActivity.class.getName(), next().getComponent().getClassName());

		// Style 102 has six clickables. Index 0 opens a market link through the vending package,
		// and index 4 closes.
		put("exit_ad_id", "102");
		v = exit(a);
		assertEquals(6, v.size());
		v.get(0).performClick();
		Intent i = next();
		assertTrue(i.getDataString().startsWith(M));
		assertEquals("com.android.vending", i.getComponent().getPackageName());
		v.get(4).performClick();
		assertFalse(dialog().isShowing());
		// Style 103 has four clickables, the last not a Button. It opens the jellytiles link, and
		// index 2 closes.
		put("exit_ad_id", "103");
		v = exit(a);
		assertEquals(4, v.size());
		assertFalse(v.get(3) instanceof Button);
		v.get(3).performClick();
		assertEquals(M + "jellytiles", link());
		v.get(2).performClick();
		assertFalse(dialog().isShowing());
		put("exit_ad_id", "102");
		// With five of the games installed, style 102 drops to five clickables and offers petcafe.
		// Index 1 closes the dialog and finishes the activity.
		install("jellytiles", "gemcascade", "wordgarden", "rockethop", "brickstorm");
		v = exit(a);
		assertEquals(5, v.size());
		v.get(0).performClick();
		assertEquals(M + "petcafe", link());
		v.get(1).performClick();
		assertFalse(dialog().isShowing());
		assertTrue(a.isFinishing());
	}

	@Test
	public void moreGames() throws Exception {
		FeatureTestActivity a = start(FeatureTestActivity.class);
		a.findViewById(R.id.btn_more).performClick();
		Intent i = next();
		assertEquals(MoreGamesActivity.class.getName(), i.getComponent().getClassName());
		// Page extra "2" selects pager item 1.
		MoreGamesActivity m = page(i.putExtra("page", "2"));
		ViewPager p = (ViewPager) m.findViewById(R.id.pager);
		assertEquals(1, p.getCurrentItem());
		ViewGroup tabs = (ViewGroup) ((ViewGroup) m.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals("[PUZZLE, ARCADE, CASUAL]", texts(tabs, new ArrayList<String>()).toString());
		assertTrue(tabs.getChildAt(1).isSelected());
		tabs.getChildAt(2).performClick();
		idle(500);
		assertEquals(2, p.getCurrentItem());
		// The third tab's list has one entry, and the first tab's has three. Item 1 of the first
		// opens gemcascade.
		ListView l = list(m, 2);
		assertEquals(1, l.getAdapter().getCount());
		assertEquals("[Pet Cafe, Serve treats to hungry pets.]", texts(l.getAdapter().getView(0, null, l), new ArrayList<String>()).toString());
		tabs.getChildAt(0).performClick();
		idle(500);
		l = list(m, 0);
		assertEquals(3, l.getAdapter().getCount());
		l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
		assertEquals(M + "gemcascade", link());
		// rotated: the pages come back with their lists
		m = (MoreGamesActivity) started.get(started.size() - 1).recreate().get();
		idle(500);
		l = list(m, 0);
		assertEquals(3, l.getAdapter().getCount());
		l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
		assertEquals(M + "gemcascade", link());
	}

	MoreGamesActivity page(Intent i) {
		ActivityController<MoreGamesActivity> c = Robolectric.buildActivity(MoreGamesActivity.class, i).setup();
		started.add(c);
		idle(500);
		return c.get();
	}

	static ListView list(MoreGamesActivity m, int page) {
		// FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
		// position.
		return ((android.support.v4.app.ListFragment) m.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)).getListView();
	}

	@Test
	public void featuredBannerAndStrip() throws Exception {
		// banner_mode 1. The pause button is toggled up to 40 times until both a featured banner
		// and a strip have been seen.
		put("banner_mode", "1");
		FeatureTestActivity a = start(FeatureTestActivity.class);
		View pause = a.findViewById(R.id.btn_pausebanner);
		boolean banner = false, strip = false;
		for (int n = 0; n < 40 && !(banner && strip); n++) {
			pause.performClick();
			idle(100);
			View f = featured();
			if (f instanceof FeaturedBannerView) {
				banner = true;
				List<String> t = texts(f, new ArrayList<String>());
				// The banner's image is loaded, and its click opens the action of the app named in
				// its first text.
				assertNotNull(((ImageView) ((ViewGroup) ((ViewGroup) f).getChildAt(0)).getChildAt(0)).getDrawable());
				clicks(f, new ArrayList<View>()).get(0).performClick();
				assertEquals(action(t.get(0)), link());
			} else {
				strip = true;
				Set<String> links = new HashSet<String>();
				for (View icon : clicks(f, new ArrayList<View>())) {
					assertNotNull(((ImageView) icon).getDrawable());
					icon.performClick();
					links.add(link());
				}
				// Each strip icon has an image, and the icons open four different links.
				assertEquals(4, links.size());
				assertFalse(links.contains(null));
			}
			// The second click removes the featured view.
			pause.performClick();
			idle(100);
			assertNull(featured());
		}
		assertTrue(banner && strip);
	}

	@Test
	public void splashImage() throws Exception {
		FeatureTestActivity a = start(FeatureTestActivity.class);
		a.findViewById(R.id.btn_splash).performClick();
		Intent i = next();
		assertEquals(ImageActivity.class.getName(), i.getComponent().getClassName());
		ImageActivity s = image(i);
		// The splash closes on its own between 4.9 and 5.1 s.
		idle(4900);
		assertFalse(s.isFinishing());
		idle(200);
		assertTrue(s.isFinishing());

		s = image(i);
		// In image coordinates, (10, 300) does nothing, (430, 30) closes with no link, and (240,
		// 255) closes and opens jellytiles.
		tap(s, 10, 300);
		assertFalse(s.isFinishing());
		assertNull(next());
		tap(s, 430, 30);
		assertTrue(s.isFinishing());
		assertNull(next());
		s = image(i);
		tap(s, 240, 255);
		assertTrue(s.isFinishing());
		assertEquals(M + "jellytiles", link());
	}

	ImageActivity image(Intent i) {
		ActivityController<ImageActivity> c = Robolectric.buildActivity(ImageActivity.class, i).setup();
		started.add(c);
		idle(10);
		return c.get();
	}

	/** Taps the splash view at a point of the 480x320 image. */
	static void tap(ImageActivity s, int x, int y) {
		View v = ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
		// Scales from 480x320 to the view and adds 1 px, so (240, 255) on a 960x640 view becomes
		// (481, 511). Only an ACTION_UP is sent.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * v.getWidth() / 480f + 1, y * v.getHeight() / 320f + 1, 0));
	}

	/** 0: never used. */
	static void lastUsed(long agoMs) {
		// Stores now minus agoMs, or 0.
		app().getSharedPreferences("lib_app", Activity.MODE_PRIVATE).edit().putLong("last_time", agoMs == 0 ? 0 : System.currentTimeMillis() - agoMs).commit();
	}

	static List<Notification> pushes() {
		return shadowOf((NotificationManager) app().getSystemService(Activity.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	static void broadcast() {
		// A user-present broadcast reaches the push receiver. The 10 ms idle lets it finish.
		app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle(10);
	}

	@Test
	public void pushFromReceiver() {
		// With threshold 1000 and last use two hours ago, one notification opens the jellytiles
		// link.
		put("push_threshold", "1000");
		lastUsed(7200 * 1000);
		broadcast();
		assertEquals(1, pushes().size());
		Intent i = shadowOf(pushes().get(0).contentIntent).getSavedIntent();
		assertEquals(M + "jellytiles", i.getDataString());
	}

	@Test
	public void pushAndShareButtons() throws Exception {
		FeatureTestActivity a = start(FeatureTestActivity.class);
		// The push button posts the same notification, and share starts a chooser wrapping an
		// ACTION_SEND.
		a.findViewById(R.id.btn_push).performClick();
		assertEquals(1, pushes().size());
		assertEquals(M + "jellytiles", shadowOf(pushes().get(0).contentIntent).getSavedIntent().getDataString());

		a.findViewById(R.id.btn_share).performClick();
		Intent i = next();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		Intent s = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, s.getAction());
		assertEquals("I scored 65 in 101leave! Can you beat me?", s.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("101leave", s.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void installedAppsSkipped() throws Exception {
		put("banner_mode", "1");
		put("exit_ad_id", "102");
		FeatureTestActivity a = start(FeatureTestActivity.class);
		// Three games installed. Five times, exit style 102's first two clickables open two
		// different games from the three left.
		install("jellytiles", "gemcascade", "wordgarden");
		List<String> left = java.util.Arrays.asList(M + "rockethop", M + "brickstorm", M + "petcafe");
		for (int n = 0; n < 5; n++) {
			List<View> v = exit(a);
			v.get(0).performClick();
			String l1 = link();
			v.get(1).performClick();
			String l2 = link();
			assertTrue(left.contains(l1) && left.contains(l2) && !l1.equals(l2));
			v.get(4).performClick();
		}
		View pause = a.findViewById(R.id.btn_pausebanner);
		// Six pauses give a featured banner each time, always for one of the remaining games.
		for (int n = 0; n < 6; n++) {
			pause.performClick();
			idle(100);
			View f = featured();
			assertTrue(f instanceof FeaturedBannerView);
			assertTrue(left.contains(action(texts(f, new ArrayList<String>()).get(0))));
			pause.performClick();
			idle(100);
		}
		// Once rockethop is installed, index 3 of style 103 is a Button. With nothing installed,
		// it is not.
		put("exit_ad_id", "103");
		install("rockethop");
		assertTrue(exit(a).get(3) instanceof Button);
		dialog().dismiss();

		// With all six installed, pause shows no featured view, more-games starts nothing and push
		// posts nothing.
		install("brickstorm", "petcafe");
		pause.performClick();
		idle(100);
		assertNull(featured());
		a.findViewById(R.id.btn_more).performClick();
		assertNull(next());
		a.findViewById(R.id.btn_push).performClick();
		assertEquals(0, pushes().size());
		put("exit_ad_id", "102");
		assertTrue(exit(a).get(3) instanceof Button);
	}

	@Test
	public void splashRules() throws Exception {
		String today = new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date());
		String yesterday = new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
		FeatureTestActivity a = start(FeatureTestActivity.class);
		View b = a.findViewById(R.id.btn_splash);
		// A splash_expire of yesterday blocks the splash, and today's allows it.
		put("splash_expire", yesterday);
		b.performClick();
		assertNull(next());
		put("splash_expire", today);
		b.performClick();
		assertNotNull(next());
		// splash_enabled 0 blocks it, and so does splash_type 0.
		put("splash_enabled", "0");
		b.performClick();
		assertNull(next());
		put("splash_enabled", "1");
		put("splash_type", "0");
		b.performClick();
		assertNull(next());
		put("splash_type", "1");
		// With these splash_ok bounds, a tap at (240, 255) neither closes nor opens a link.
		// splash_duration 2 closes after 2 s.
		put("splash_ok", "140,220,x,290");
		put("splash_duration", "2");
		b.performClick();
		ImageActivity s = image(next());
		tap(s, 240, 255);
		assertFalse(s.isFinishing());
		assertNull(next());
		idle(2000);
		assertTrue(s.isFinishing());
		// Without the cached splash image, the button starts nothing.
		new File(ImageCache.getPath(ImageCache.key("sdk/splash.png"))).delete();
		b.performClick();
		assertNull(next());
	}

	void cfg(long ago, String pname) throws Exception {
		// Writes a "cfg" properties file with one entry: key the time ago in milliseconds before
		// now, value the package. It also resets push_index to 0.
		java.util.Properties p = new java.util.Properties();
		p.setProperty(String.valueOf(System.currentTimeMillis() - ago), "com.example.games." + pname);
		p.store(new java.io.FileOutputStream(new File(GameApplication.storagePath, "cfg")), "");
		app().getSharedPreferences("lib_app", Activity.MODE_PRIVATE).edit().putInt("push_index", 0).commit();
	}

	static boolean pushed(String pname) {
		// Notifications are looked up by the package name's hash code as id.
		return shadowOf((NotificationManager) app().getSystemService(Activity.NOTIFICATION_SERVICE))
				.getNotification(("com.example.games." + pname).hashCode()) != null;
	}

	@Test
	public void pushGates() throws Exception {
		// do_push=0 gives no push, nor does do_push=on with ad_delay 3600 and last use ten minutes
		// ago, nor last use 0.
		put("push_threshold", "1000");
		put("ad_ctrl", "do_push=0;ad_delay=60");
		lastUsed(7200 * 1000);
		broadcast();
		put("ad_ctrl", "do_push=on;ad_delay=3600");
		lastUsed(600 * 1000);
		broadcast();
		lastUsed(0);
		broadcast();
		assertEquals(0, pushes().size());
		put("ad_ctrl", "do_push=true;ad_delay=60");
		lastUsed(600 * 1000);
		// With a cfg entry for jellytiles 10 s old, the push goes to gemcascade. With one 120 s
		// old, it goes to jellytiles.
		cfg(10000, "jellytiles");
		broadcast();
		assertEquals(1, pushes().size());
		assertTrue(pushed("gemcascade"));
		cfg(120000, "jellytiles");
		broadcast();
		assertTrue(pushed("jellytiles"));
		java.util.Properties p = new java.util.Properties();
		p.load(new java.io.FileInputStream(new File(GameApplication.storagePath, "cfg")));
		// Afterwards the file holds only jellytiles.
		assertEquals("[com.example.games.jellytiles]", p.values().toString());
	}
}
