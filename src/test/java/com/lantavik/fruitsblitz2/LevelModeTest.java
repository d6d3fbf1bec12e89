/*
 * Starts MainActivity, enters level 1 from the level select, then reads the scene's private fields
 * by reflection to check board, score, clock and stored prefs against screen touches. Board cells
 * map to screen points by x = 210 + 80·a and y = 120 + 80·b, a formula that drag, landed and
 * several tests share. Time passes only through idle, which advances the main looper, and ready
 * polls until bijie is true before a drag.
 */
package com.lantavik.fruitsblitz2;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Screen;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Level mode from MainActivity's start: level select, play, clock, result and pause layers. */
@RunWith(RobolectricTestRunner.class)
public class LevelModeTest {
	/**
	 * Set by start, and end tears it down after each test, so every test must call start or play.
	 */
	ActivityController<MainActivity> c;
	Activity a;
	Li_Main_Scene s;

	@After
	public void end() {
		c.pause().stop().destroy();
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * Reads a private field declared on the object's own class only, not a superclass; any failure
	 * fails the test as an AssertionError.
	 */
	static Object get(Object o, String f) {
		try {
			Field x = o.getClass().getDeclaredField(f);
			x.setAccessible(true);
			return x.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static int pref(String k, int d) {
		return PrefUtil.getIntPref(k, d);
	}

	/**
	 * Waits a second for the menu, then sets the login pref to 1; it is set after launching
	 * because MenuTest shows each launch resetting it to 0.
	 */
	void start() {
		c = StartApp.launch(MainActivity.class);
		a = c.get();
		idle(1000);
		PrefUtil.setIntPref("li_ShuiGuoYiDaoQieLogin", 1);
	}

	/** Menu, level select, level 1. */
	void play() {
		start();
		tap("lilongxianshi.png");
		// (145, 380) is the first level slot of the open page; on page one that is level 1, as the
		// tests assert.
		Screen.touch(a, 145, 380);
		s = g();
	}

	void tap(String t) {
		Screen.tap(a, Screen.find(t));
	}

	void back() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static List<Node> shown() {
		return Screen.visible(Director.getInstance().getRunningScene());
	}

	/**
	 * First visible node of type k, in Screen.visible order, or null when none shows.
	 */
	static <T> T top(Class<T> k) {
		for (Node n : shown())
			if (k.isInstance(n))
				return k.cast(n);
		return null;
	}

	static Li_Main_Scene g() {
		return top(Li_Main_Scene.class);
	}

	/**
	 * Needs the image name right before " at (": "Sprite lilongxing.png at (...)" counts for
	 * lilongxing.png, but "Sprite lilongshuiguo1.png@80 at (...)" does not count for
	 * lilongshuiguo1.png.
	 */
	static int count(String t) {
		int n = 0;
		for (Node x : shown())
			if (x.toString().contains(" " + t + " at ("))
				n++;
		return n;
	}

	/**
	 * Kind grid of 6 columns by 4 rows, indexed [column][row], with kinds 1 to 4 as fruits; the
	 * array is the scene's own, so test writes reach the game.
	 */
	int[][] board() {
		return (int[][]) get(s, "manzhuang");
	}

	/**
	 * Sprite handles laid out like board, turned into nodes with Sprite.from.
	 */
	int[][] sprites() {
		return (int[][]) get(s, "cugao_sprite");
	}

	int score() {
		return (Integer) get(s, "fenshu");
	}

	boolean bijie() {
		return (Boolean) get(s, "bijie");
	}

	float bar() {
		return (Float) get(get(s, "shizhong_jindu"), "percentage");
	}

	/**
	 * Size of the current pick list, which is one after a drag onto a single landed cell.
	 */
	int picks() {
		return ((List<?>) get(s, "shougoucanshu")).size();
	}

	/**
	 * Polls for up to 5 s (50 × 100 ms) and returns quietly on time-out, leaving later assertions
	 * to fail.
	 */
	void ready() {
		for (int i = 0; i < 50 && !bijie(); i++)
			idle(100);
	}

	/**
	 * Clones each row, so a snapshot stays fixed while the scene changes the live board.
	 */
	static int[][] copy(int[][] m) {
		int[][] r = new int[m.length][];
		for (int i = 0; i < m.length; i++)
			r[i] = m[i].clone();
		return r;
	}

	/** Drags across cells given as (a, b) pairs. */
	void drag(int... ab) {
		float[] p = new float[ab.length];
		for (int i = 0; i < ab.length; i++)
			p[i] = i % 2 == 0 ? 210 + 80 * ab[i] : 120 + 80 * ab[i];
		Screen.touch(a, p);
	}

	/** The cells of kind k (eq) or of other kinds, as (a, b) pairs. */
	static int[] cells(int[][] m, int k, boolean eq) {
		int[] r = new int[48];
		int n = 0;
		for (int x = 0; x < m.length; x++)
			for (int y = 0; y < m[x].length; y++)
				if ((m[x][y] == k) == eq) {
					r[n++] = x;
					r[n++] = y;
				}
		return Arrays.copyOf(r, n);
	}

	/** The cells of the commonest kind. */
	static int[] most(int[][] m) {
		int[] best = {};
		for (int k = 1; k < 5; k++)
			if (cells(m, k, true).length > best.length)
				best = cells(m, k, true);
		return best;
	}

	/** Every fruit sprite sits in its cell and shows its cell's kind. */
	void landed() {
		int[][] m = board(), p = sprites();
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 4; y++)
				assertEquals("Sprite lilongshuiguo1.png@" + m[x][y] * 80 + " at (" + (210 + 80 * x) + ".0," + (120 + 80 * y) + ".0)",
						Sprite.from(p[x][y]).toString());
	}

	/**
	 * Stars for levels 2 to 49 are set to i % 4 before the select opens, and the labels must read
	 * 1 to 49 in order with one lock. Two right-to-left swipes along y = 20 turn the pages; a
	 * touch at (545, 285) then opens no level, and (145, 380) opens level 41.
	 */
	@Test
	public void menuOpensLevelSelectOfThreePages() {
		start();
		String e = "1,", l = "";
		for (int i = 2; i < 50; i++) {
			PrefUtil.setIntPref("LongShuiGuoXing" + i, i % 4);
			e += i + ",";
		}
		tap("lilongxianshi.png");
		assertNotNull(top(Li_XuanGuanScene.class));
		for (Node n : shown())
			if (n instanceof AtlasLabel)
				l += n.toString().split(" ")[1] + ",";
		assertEquals(e, l);
		assertEquals(1, count("lilongsuo.png"));
		Screen.touch(a, 700, 20, 400, 20);
		Screen.touch(a, 700, 20, 400, 20);
		Screen.touch(a, 545, 285);
		assertNull(g());
		Screen.touch(a, 145, 380);
		assertNotNull(g());
		assertEquals(41, Li_Main_Scene.dangqian_guan);
	}

	/**
	 * Fruits start at y = 480, above the top row at 360, and fall in. After 900 ms, a touch on the
	 * first fruit's spot still picks nothing, while after ready a one-cell drag picks one.
	 */
	@Test
	public void level1BoardFallsInAndTakesTouchesOnceLanded() {
		play();
		assertEquals(1, Li_Main_Scene.dangqian_guan);
		assertEquals(6, board().length);
		assertEquals(4, board()[0].length);
		assertNotNull(Screen.find("3000"));
		Sprite f = Sprite.from(sprites()[0][0]);
		assertEquals(480, f.getPositionY(), 0);
		idle(900);
		Screen.touch(a, f.getPositionX(), f.getPositionY());
		assertEquals(0, picks());
		ready();
		landed();
		drag(0, 0);
		assertEquals(1, picks());
	}

	/**
	 * Three cells of the commonest kind score 60, shown as three 20-point popups. In each column
	 * the untouched cells keep their order at the lowest indices, and the freed slots above get
	 * kinds 1 to 4. For example, clearing row 1 moves old rows 0, 2 and 3 to rows 0, 1 and 2, and
	 * row 3 is new.
	 */
	@Test
	public void dragClearsRunScoresAndRefills() {
		play();
		ready();
		int[][] m = board(), b0 = copy(m);
		int[] x = Arrays.copyOf(most(m), 6);
		drag(x);
		assertEquals(60, score());
		assertTrue(get(s, "fenshu_label").toString().startsWith("Label 60 "));
		assertEquals(3, count("lilongfen20.png"));
		boolean[][] hit = new boolean[6][4];
		for (int i = 0; i < 6; i += 2)
			hit[x[i]][x[i + 1]] = true;
		for (int col = 0; col < 6; col++) {
			int j = 0;
			for (int y = 0; y < 4; y++)
				if (!hit[col][y])
					assertEquals(b0[col][y], m[col][j++]);
			for (; j < 4; j++)
				assertTrue(m[col][j] > 0 && m[col][j] < 5);
		}
		boolean kept = bijie();
		// taps at the top of the board while the refill falls in: fruits above the board are not picked
		for (int i = 0; i < 40; i++) {
			idle(25);
			Screen.touch(a, 210 + 80 * x[0], 475);
		}
		idle(100);
		// The taps last 40 × 25 ms = 1 s; landed is checked only when bijie was still true right
		// after the drag.
		if (kept)
			landed();
		// Must hold 24 entries, one per cell of the 6 × 4 board.
		assertEquals(24, ((List<?>) get(s, "shougou_shuzu")).size());
	}

	/**
	 * Keeps dragging the commonest kind, up to 80 rounds of about a second each, until the win
	 * layer shows.
	 */
	@Test
	public void playToTargetWinsAndUnlocksLevel2() {
		play();
		Node win = (Node) get(s, "winlayer");
		for (int i = 0; i < 80 && !win.isVisible(); i++) {
			ready();
			drag(most(board()));
			idle(1100);
		}
		int n = pref("LongShuiGuoXingLev1", 0);
		// LongShuiGuoXingLev1 holds the seconds used, and a finish under 90 s earns three stars
		// here.
		assertTrue(score() >= 3000 && n > 0 && n < 90);
		assertNotNull(Screen.find("lilongwin.png"));
		assertNull(Screen.find("lilongfailed.png"));
		assertEquals(3, count("lilongxing.png"));
		// Default 11 marks an unset key: level 1 now holds 3 stars, and level 2 is written as 0.
		assertEquals(3, pref("LongShuiGuoXing1", 11));
		assertEquals(0, pref("LongShuiGuoXing2", 11));
		// Best points are (120 − n) × 100, so finishing in 40 s stores 8000.
		assertEquals((120 - n) * 100, pref("LongShuiGuoGPFen1", 0));
		int[][] b0 = copy(board());
		drag(most(b0));
		// Once the round is won, the board ignores drags.
		assertTrue(Arrays.deepEquals(b0, board()));
		tap("lilongmenu1.png");
		assertNotNull(top(Li_Main_Menu.class));
		tap("lilongxianshi.png");
		// (245, 380), the second slot, now opens level 2.
		Screen.touch(a, 245, 380);
		assertNotNull(g());
		assertEquals(2, Li_Main_Scene.dangqian_guan);
	}

	/**
	 * The bar reads seconds left divided by 1.2, so a full 120 s shows 100. It reads 118 after 2.5
	 * s and 117 after 3.5 s, one step per whole second.
	 */
	@Test
	public void clockDropsThenTimeOutFails() {
		play();
		idle(2500);
		assertEquals(118 / 1.2f, bar(), 0.01);
		idle(1000);
		assertEquals(117 / 1.2f, bar(), 0.01);
		// 118 s more runs the clock out, 121.5 s in all.
		idle(118000);
		assertNotNull(Screen.find("lilongfailed.png"));
		assertNull(Screen.find("lilongwin.png"));
		assertNull(Screen.find("lilongjixu.png"));
		// A failure stores the full 120 s and 0 stars, and leaves level 2's key unset.
		assertEquals(120, pref("LongShuiGuoXingLev1", 0));
		assertEquals(0, pref("LongShuiGuoXing1", 11));
		assertEquals(11, pref("LongShuiGuoXing2", 11));
		tap("lilongretry.png");
		// Retry builds a new scene whose clock starts again from 120.
		assertNotSame(s, s = g());
		idle(1500);
		assertEquals(119 / 1.2f, bar(), 0.01);
	}

	@Test
	public void pauseLayerStopsClockAndTouches() {
		play();
		ready();
		Node zt = (Node) get(s, "zhantinglayer");
		tap("lilongzhanting.png");
		assertTrue(zt.isVisible());
		float p = bar();
		// While paused for 3 s, the bar must not move, and a drag picks nothing.
		idle(3000);
		assertEquals(p, bar(), 0);
		drag(0, 0);
		assertEquals(0, picks());
		// The sound button writes 1 to the sound pref and swaps to the lilongyinxiao icon.
		tap("lilongyinyhue.png");
		assertEquals(1, pref("LongShuiGuoYiDaoQieSound", 0));
		assertNotNull(Screen.find("lilongyinxiao.png"));
		tap("lilonghelp.png");
		assertNotNull(top(Li_Help_Scene.class));
		tap("lilonghelpbt.png");
		// The help button brings back the same paused scene, not a new one.
		assertSame(s, g());
		tap("lilongresume.png");
		assertFalse(zt.isVisible());
		idle(1000);
		assertTrue(bar() < p);
		// BACK opens the pause layer too, and a second BACK closes it, freezing and restarting the
		// clock the same way.
		back();
		assertTrue(zt.isVisible());
		p = bar();
		idle(2000);
		assertEquals(p, bar(), 0);
		back();
		assertFalse(zt.isVisible());
		idle(1000);
		assertTrue(bar() < p);
		tap("lilongzhanting.png");
		tap("lilongrestart.png");
		assertNotSame(s, s = g());
		idle(1500);
		assertEquals(119 / 1.2f, bar(), 0.01);
		tap("lilongzhanting.png");
		tap("lilongmenu.png");
		assertNotNull(top(Li_Main_Menu.class));
		// After leaving for the menu, the old scene's bar stays at 119/1.2, so its clock has
		// stopped.
		idle(2000);
		assertEquals(119 / 1.2f, bar(), 0.01);
	}

	@Test
	public void starsByTimeRetryAndContinue() {
		play();
		PrefUtil.setIntPref("LongShuiGuoXing2", 3);
		// Three-cell drags score 60 each, so play stops at 2940, one drag short of 3000, and the
		// winning drag comes half a second before at[i] seconds. Finishing at 89, 110 and 111 s
		// shows 3, 2 and 1 stars. The stored 3 stars, 89 s and 3100 = (120 − 89) × 100 from the
		// first round are kept, as is level 2's preset 3.
		int[] at = { 89, 110, 111 };
		for (int i = 0; i < 3; i++) {
			long t0 = SystemClock.uptimeMillis();
			while (score() < 2940) {
				ready();
				drag(Arrays.copyOf(most(board()), 6));
				idle(1100);
			}
			idle(t0 + at[i] * 1000 - 500 - SystemClock.uptimeMillis());
			ready();
			drag(Arrays.copyOf(most(board()), 6));
			idle(1000);
			assertEquals(3 - i, count("lilongxing.png"));
			assertEquals(3, pref("LongShuiGuoXing1", 11));
			assertEquals(89, pref("LongShuiGuoXingLev1", 0));
			assertEquals(3100, pref("LongShuiGuoGPFen1", 0));
			assertEquals(3, pref("LongShuiGuoXing2", 11));
			// Retry twice, then continue moves on to level 2, whose target reads 3150.
			tap(i < 2 ? "lilongretry.png" : "lilongjixu.png");
			assertNotSame(s, s = g());
		}
		assertEquals(2, Li_Main_Scene.dangqian_guan);
		assertNotNull(Screen.find("3150"));
		assertEquals(3, pref("LongShuiGuoXing2", 11));
	}

	/**
	 * Each round drags the first three cells of the commonest kind plus o cells of other kinds.
	 * For o = 1 the other cell comes after the run; for o = 2, one comes before and one after; for
	 * o = 3, one before and two after.
	 */
	@Test
	public void scorePerFruitByOtherPicks() {
		play();
		for (int o = 1; o < 4; o++) {
			ready();
			int[][] m = board(), p = copy(sprites());
			int[] x = most(m), y = cells(m, m[x[0]][x[1]], false);
			int[] d = { y[0], y[1], x[0], x[1], x[2], x[3], x[4], x[5], y[2], y[3], y[4], y[5] };
			int before = score();
			Sprite gone = Sprite.from(p[x[0]][x[1]]), stays = Sprite.from(p[y[0]][y[1]]);
			drag(Arrays.copyOf(o == 1 ? Arrays.copyOfRange(d, 2, 10) : d, o * 2 + 6));
			// Each extra other pick halves the 60: o = 1 adds 30, o = 2 adds 15, and o = 3 adds
			// nothing.
			assertEquals(before + (o < 3 ? 60 >> o : 0), score());
			idle(1100);
			assertFalse(shown().contains(gone));
			// The other picks stay, unless the refill left no move and the whole board was dealt again.
			boolean dealt = true;
			for (int[] col : p)
				for (int q : col)
					dealt &= !shown().contains(Sprite.from(q));
			assertTrue(dealt || shown().contains(stays));
		}
	}

	@Test
	public void runAndCancelRules() {
		play();
		ready();
		int[][] m = board(), b0 = copy(m);
		int[] x = most(m), y = cells(m, m[x[0]][x[1]], false);
		// A run of two, a run split by another kind, and a run that steps back onto its first cell
		// each leave the board unchanged.
		int[][] drags = { { x[0], x[1], x[2], x[3] }, { x[0], x[1], x[2], x[3], y[0], y[1], x[4], x[5] },
				{ x[0], x[1], x[2], x[3], x[0], x[1], x[4], x[5] } };
		for (int[] d : drags) {
			drag(d);
			assertTrue(Arrays.deepEquals(b0, m));
		}
		float[] off = new float[8];
		for (int i = 0; i < 6; i++)
			off[i] = i % 2 == 0 ? 210 + 80 * x[i] : 120 + 80 * x[i];
		// The fourth point (40, 40) is off the board, so a three-cell run ending there scores
		// nothing and leaves no lilonggebackground1 sprite shown.
		off[6] = off[7] = 40;
		Screen.touch(a, off);
		assertTrue(Arrays.deepEquals(b0, m));
		assertEquals(0, score());
		assertEquals(0, count("lilonggebackground1.png"));
	}

	@Test
	public void boardWithNoMoveIsDealtAgain() {
		play();
		ready();
		int[][] m = board(), p = sprites(), p0 = copy(p);
		// Rewrites the live board to (x + 2y) % 4 + 1, so (0, 0), (4, 0), (3, 0) and (2, 1) hold
		// 1, 1, 4 and 1. With column 1's bottom two cells set to 1, bijie stays true after the
		// drag; with them set to 2 and 4, it turns false and the board is dealt again.
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 4; y++)
				m[x][y] = (x + 2 * y) % 4 + 1;
		m[1][0] = m[1][1] = 1;
		drag(0, 0, 4, 0, 3, 0, 2, 1);
		assertTrue(bijie());
		m[1][0] = 2;
		m[1][1] = 4;
		idle(1100);
		drag(0, 0, 4, 0, 3, 0, 2, 1);
		assertFalse(bijie());
		// Right after that drag the old sprite handles are unchanged; 500 ms later none of them
		// shows, and the board that lands uses new sprites.
		assertTrue(Arrays.deepEquals(p0, p));
		idle(500);
		for (int[] col : p0)
			for (int q : col)
				assertFalse(shown().contains(Sprite.from(q)));
		ready();
		landed();
		assertFalse(shown().contains(Sprite.from(p0[0][0])));
	}
}
