/*
 * Launches MainActivity fresh for each test with AdConfig.adReady false, records the launch's
 * first started activity, and taps engine sprites by image name. The tests cover the sound toggle
 * and its volumes, help, rating, games-service sign-in and leaderboards, and the exit prompt on
 * BACK. They also cover the once-per-launch full-screen and sign-in asks. relaunch repeats
 * teardown and setup inside one test.
 */
package com.lantavik.fruitsblitz2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.lantavik.lib.ImageActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Screen;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.games.GamesService;
import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	ActivityController<MainActivity> c;
	MainActivity a;
	Intent first;

	@Before
	public void launch() {
		// the splash ask waits for this launch's SDK data, so it starts ImageActivity every time
		AdConfig.adReady = false;
		c = StartApp.launch(MainActivity.class);
		a = c.get();
		idle(1000);
		// Keeps the first started activity for fullScreenAskedOncePerLaunch and drops any pending
		// for-result start, so later reads of these queues see only starts the test causes.
		first = started().getNextStartedActivity();
		started().getNextStartedActivityForResult();
	}

	@After
	public void end() {
		c.pause().stop().destroy();
	}

	void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	ShadowActivity started() {
		return Shadows.shadowOf(a);
	}

	/**
	 * Idles 100 ms after each tap, so work the tap posts has run before the next assertion.
	 */
	void tap(String name) {
		Screen.tap(a, Screen.find(name));
		idle(100);
	}

	boolean shows(String name) {
		return Screen.find(name) != null;
	}

	/**
	 * The default of -9 tells a missing key apart from a stored 0 or 1.
	 */
	int pref(String key) {
		return PrefUtil.getIntPref(key, -9);
	}

	void back() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/**
	 * Tears down and launches again inside one test, resetting adReady and first.
	 */
	void relaunch() {
		end();
		launch();
	}

	// a classic level 1 played out: the clock ends it and the result layer shows
	void loseLevel() {
		tap("lilongxianshi.png");
		tap("lilongguan0.png");
		// 125 s outlasts level 1's 120 s clock.
		idle(125000);
		assertTrue(shows("lilongfailed.png"));
	}

	/**
	 * Taps without idling, so callers see the state straight after the tap, before later frames
	 * run.
	 */
	void signInFromMenu() {
		tap("google.png");
		assertTrue(shows("signindlg.png"));
		Screen.tap(a, Screen.find("sign_in_with_google.png"));
	}

	/**
	 * Reads a static float of AudioManager by reflection, hence the null receiver.
	 */
	static float vol(String field) throws Exception {
		java.lang.reflect.Field f = AudioManager.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.getFloat(null);
	}

	/**
	 * Sound pref 0 means on and 1 off; only the matching button shows, and both volumes are 1 when
	 * on and 0 when off.
	 */
	void sound(boolean on) throws Exception {
		assertEquals(on ? 0 : 1, pref("LongShuiGuoYiDaoQieSound"));
		assertTrue(shows(on ? "lilongyinyhue.png" : "lilongyinxiao.png"));
		assertFalse(shows(on ? "lilongyinxiao.png" : "lilongyinyhue.png"));
		volumes(on ? 1 : 0);
	}

	void volumes(float v) throws Exception {
		assertEquals(v, vol("backgroundVolume"), 0);
		assertEquals(v, vol("effectVolume"), 0);
	}

	@Test
	public void soundButtonsFlipPrefButtonAndVolumes() throws Exception {
		tap("lilongyinyhue.png");
		sound(false);
		// The off state must survive pause and resume.
		c.pause();
		c.resume();
		sound(false);
		tap("lilongyinxiao.png");
		sound(true);
		c.pause();
		// While paused, the volumes are 0 even with sound on.
		volumes(0);
		c.resume();
		sound(true);
		tap("lilongxianshi.png");
		tap("lilongguan0.png");
		// BACK in a level opens the pause layer, whose sound button flips the same pref.
		back();
		tap("lilongyinyhue.png");
		sound(false);
		tap("lilongyinxiao.png");
		sound(true);
	}

	@Test
	public void helpOpensAndItsButtonReturnsToMenu() {
		tap("lilonghelp.png");
		assertTrue(shows("lilonghelpbt.png"));
		assertFalse(shows("lilongwujin.png"));
		tap("lilonghelpbt.png");
		assertTrue(Director.getInstance().getRunningScene() instanceof Li_Main_Menu);
		assertTrue(shows("lilongwujin.png"));
	}

	@Test
	public void rateOpensStorePage() {
		tap("lilongrate.png");
		Intent i = started().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.lantavik.fruitsblitz2", i.getDataString());
	}

	/**
	 * The dialog closes at once, but the connected flag, the signed-in state and the icon change
	 * only after a 100 ms idle.
	 */
	@Test
	public void signInTurnsIconOnLaterFrame() {
		assertFalse(MainActivity.pubAd.ggs_connect_succed);
		signInFromMenu();
		assertFalse(shows("signindlg.png"));
		assertFalse(MainActivity.pubAd.ggs_connect_succed);
		assertTrue(shows("google.png"));
		idle(100);
		assertTrue(MainActivity.pubAd.ggs_connect_succed);
		assertTrue(a.adHelper.isSignedIn());
		assertTrue(shows("google2.png"));
		assertFalse(shows("google.png"));
		assertEquals(1, pref("li_ShuiGuoYiDaoQieLogin"));
	}

	/**
	 * With 700 stored under LongShuiGuoGPFen50, losing level 1 while signed in puts 700 on the
	 * easy board and shows no sign-in dialog.
	 */
	@Test
	public void signedInResultsSubmitScores() {
		signInFromMenu();
		idle(100);
		PrefUtil.setIntPref("LongShuiGuoGPFen50", 700);
		loseLevel();
		assertFalse(shows("signindlg.png"));
		GamesService games = a.getHelper().gamesClient;
		assertEquals(700, games.getBestScore(a.getString(R.string.leaderboard_easy)));
		// the result layer's ranks button opens the boards when signed in
		tap("ranks.png");
		assertEquals(9002, started().getNextStartedActivityForResult().requestCode);
		tap("lilongmenu1.png");
		tap("lilongwujin.png");
		// a stored best below this round's 0 makes it a new best
		PrefUtil.setIntPref("LongShuiGuoXingLevTime1", -1);
		// In this endless round, game over shows after 62 s; 0 goes to the middleclass board, and
		// the advanced board stays at -1.
		tap("lilongmin1.png");
		idle(62000);
		assertTrue(shows("lilonggameover1.png"));
		assertEquals(0, games.getBestScore(a.getString(R.string.leaderboard_middleclass)));
		assertEquals(-1, games.getBestScore(a.getString(R.string.leaderboard_advanced)));
	}

	/**
	 * When not signed in, ranks shows a dialog whose sign-in button closes it and signs in but
	 * starts no board. The next tap opens the leaderboards directly with request code 9002.
	 */
	@Test
	public void ranksSignInFirstThenOpenLeaderboards() {
		tap("ranks.png");
		assertTrue(shows("ranksdlg.png"));
		tap("sign_in_with_google.png");
		assertFalse(shows("ranksdlg.png"));
		idle(100);
		assertTrue(a.adHelper.isSignedIn());
		assertNull(started().getNextStartedActivityForResult());
		tap("ranks.png");
		ShadowActivity.IntentForResult r = started().getNextStartedActivityForResult();
		assertEquals(9002, r.requestCode);
		assertEquals(GamesService.ACTION_LEADERBOARDS, r.intent.getAction());
		assertFalse(shows("ranksdlg.png"));
	}

	/**
	 * Collects Button and ImageButton views depth first, parents before children, in child order.
	 */
	static void buttons(View v, List<View> out) {
		if (v instanceof ImageButton || v instanceof Button)
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				buttons(((ViewGroup) v).getChildAt(i), out);
	}

	// the exit prompt's buttons end with yes, more, no, then the close button
	List<View> exitPrompt() {
		back();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof unnamed.ExitDialog && d.isShowing());
		List<View> out = new ArrayList<View>();
		buttons(d.getWindow().getDecorView(), out);
		assertTrue(out.get(out.size() - 1) instanceof Button);
		return out;
	}

	@Test
	public void backShowsExitPromptWhoseYesFinishes() {
		// the menu takes BACK and leaves other keys, such as volume, to Android
		View v = Screen.surface(a);
		assertFalse(v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ShadowDialog.getLatestDialog().dismiss();
		// Picks buttons from the end of the list: size − 1 is the close button, size − 2 is no,
		// and size − 4 is yes. The first two leave the app on the menu.
		for (int i = 1; i <= 2; i++) {
			List<View> b = exitPrompt();
			b.get(b.size() - i).performClick();
			idle(100);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertFalse(a.isFinishing());
			assertTrue(Director.getInstance().getRunningScene() instanceof Li_Main_Menu);
		}
		List<View> b = exitPrompt();
		b.get(b.size() - 4).performClick();
		assertTrue(a.isFinishing());
	}

	/**
	 * ImageActivity starts at launch, and the full-screen pref is 1. Going from a level back to
	 * the menu starts nothing more, and a relaunch starts ImageActivity again.
	 */
	@Test
	public void fullScreenAskedOncePerLaunch() {
		assertEquals(ImageActivity.class.getName(), first.getComponent().getClassName());
		assertEquals(1, pref("shui_guoyidaoqie2FullScreen"));
		tap("lilongxianshi.png");
		tap("lilongguan0.png");
		back();
		tap("lilongmenu.png");
		idle(1000);
		assertTrue(shows("lilongwujin.png"));
		assertNull(started().getNextStartedActivity());
		relaunch();
		assertEquals(ImageActivity.class.getName(), first.getComponent().getClassName());
	}

	/**
	 * While not signed in, each launch resets the login pref to 0, and the first result layer
	 * shows the sign-in dialog and sets the pref to 1. After signing in, the next launch is
	 * connected with the google2 icon, count 0 and pref 1, and google2 and ranks open no dialog.
	 */
	@Test
	public void signInPromptOncePerLaunchUntilSignedInThenSilent() {
		assertEquals(1, MainActivity.pubAd.ggs_signin_count);
		assertEquals(0, pref("li_ShuiGuoYiDaoQieLogin"));
		loseLevel();
		assertTrue(shows("signindlg.png"));
		assertEquals(1, pref("li_ShuiGuoYiDaoQieLogin"));
		relaunch();
		assertEquals(0, pref("li_ShuiGuoYiDaoQieLogin"));
		loseLevel();
		assertTrue(shows("signindlg.png"));
		tap("sign_in_with_google.png");
		relaunch();
		assertEquals(0, MainActivity.pubAd.ggs_signin_count);
		assertTrue(MainActivity.pubAd.ggs_connect_succed);
		assertTrue(shows("google2.png"));
		assertEquals(1, pref("li_ShuiGuoYiDaoQieLogin"));
		tap("google2.png");
		assertFalse(shows("signindlg.png"));
		tap("ranks.png");
		assertFalse(shows("ranksdlg.png"));
		assertEquals(9002, started().getNextStartedActivityForResult().requestCode);
	}
}
