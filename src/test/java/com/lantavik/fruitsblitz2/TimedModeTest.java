/*
 * Drives the timed mode of MainActivity under Robolectric by tapping menu images found in the node
 * tree by file name and advancing the main looper so that the game clock runs. The field t counts
 * simulated milliseconds since the current round's clock started, so waits such as idle(60000 * m
 * - t + 500) land a fixed distance past a round's end. Board state is read by reflection from the
 * running Li_TimeMainScene held in g: boardReady, score, colorGrid, spriteList and totalSeconds.
 * round() must refresh g each time a new round begins. Gestures are passed to Screen.touch as one
 * flat array of x,y pairs.
 */
package com.lantavik.fruitsblitz2;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Screen;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimedModeTest {
	ActivityController<MainActivity> c;
	MainActivity a;
	Li_TimeMainScene g;
	/**
	 * Simulated milliseconds since the current round's clock started. round() resets it, and every
	 * idle() adds to it.
	 */
	long t;
	/**
	 * Kind picked by the last cells() call, so that a later call can pass it as not and get cells
	 * of a different kind.
	 */
	int kind;

	@Before
	public void up() {
		// Written before launch, so the activity starts with the games service flagged as signed
		// in. Best-score checks read a.getHelper().gamesClient.
		RuntimeEnvironment.getApplication().getSharedPreferences("games_service", 0).edit().putBoolean("signed_in", true).commit();
		c = StartApp.launch(MainActivity.class);
		a = c.get();
		idle(2000);
	}

	@After
	public void down() {
		// Tears the activity down in lifecycle order, so that no round or looper task carries into
		// the next test.
		c.pause().stop().destroy();
	}

	/**
	 * Advances simulated time and adds it to t, so that waits can be measured from the round's
	 * start.
	 */
	void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		t += ms;
	}

	void tap(String png) {
		Node n = Screen.find(png);
		// The image name is the failure message, so a missing button names itself.
		assertNotNull(png, n);
		Screen.tap(a, n);
		// The 100 ms after each tap count toward t like any other wait.
		idle(100);
	}

	void back() {
		// Sends both down and up, as a real key press does.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Looks only at fields declared by the object's own class, not inherited ones. Reflection
	 * failures become AssertionError, so the test fails at once.
	 */
	static Object f(Object o, String name) {
		try {
			Field x = o.getClass().getDeclaredField(name);
			x.setAccessible(true);
			return x.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Takes the round that runs now; its clock started t ms ago. */
	void round() {
		// Cleared first, so a scene from an earlier round cannot pass the check. If several are
		// visible, the last one found wins.
		g = null;
		for (Node n : Screen.visible(Director.getInstance().getRunningScene()))
			if (n instanceof Li_TimeMainScene)
				g = (Li_TimeMainScene) n;
		assertNotNull(g);
		assertEquals(false, Li_TimeMainScene.paused);
		// Set to 100 because the tap that started the round was followed by tap()'s 100 ms idle.
		t = 100;
	}

	/** Waits till the board takes touches. */
	void ready() {
		// Waits 2.5 s, then polls up to 50 times at 200 ms each, so at most 12.5 s. All of it is
		// added to t.
		idle(2500);
		for (int i = 0; i < 50 && !(Boolean) f(g, "boardReady"); i++)
			idle(200);
		assertTrue((Boolean) f(g, "boardReady"));
	}

	void start(int m) {
		// Opens the timed menu and checks that all four minute choices are offered before choosing
		// m.
		tap("lilongwujin.png");
		for (int k : new int[] { 1, 2, 5, 10 })
			assertNotNull(Screen.find("lilongmin" + k + ".png"));
		tap("lilongmin" + m + ".png");
		round();
		ready();
	}

	int score() {
		return (Integer) f(g, "score");
	}

	boolean result() {
		return Screen.find("lilongretry.png") != null;
	}

	/** n centres of cells of the most common kind but not; the kind goes to kind. */
	float[] cells(int n, int not) {
		int[][] grid = (int[][]) f(g, "colorGrid");
		float[] out = new float[0];
		// For each kind 0 to 19, collects the centre of every cell of that kind. The strict >
		// keeps the lower kind on a tie.
		for (int k = 0; k < 20; k++) {
			float[] p = new float[0];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[i].length; j++)
					if (grid[i][j] == k && k != not) {
						p = Arrays.copyOf(p, p.length + 2);
						// Cell (i, j) is centred at x = 150 + 64i, y = 121 + 64j. For example, (0,
						// 0) is at (150, 121) and (2, 1) at (278, 185).
						p[p.length - 2] = 150 + 64 * i;
						p[p.length - 1] = 121 + 64 * j;
					}
			if (p.length > out.length) {
				out = p;
				kind = k;
			}
		}
		assertTrue(out.length >= 2 * n);
		// Returns the first n cells in scan order: i outer, j inner.
		return Arrays.copyOf(out, 2 * n);
	}

	/**
	 * Joins several runs into one path, so that they make a single gesture.
	 */
	void drag(float[]... runs) {
		float[] p = new float[0];
		for (float[] r : runs) {
			p = Arrays.copyOf(p, p.length + r.length);
			System.arraycopy(r, 0, p, p.length - r.length, r.length);
		}
		Screen.touch(a, p);
	}

	@Test
	public void eachChoicePlaysItsMinutesAndKeepsItsBest() {
		for (int m : new int[] { 1, 2, 5, 10 }) {
			start(m);
			// The boxed Integer from the field is compared with the boxed 60 * m, so the round
			// lasts m minutes.
			assertEquals(60 * m, f(g, "totalSeconds"));
			drag(cells(3, -1));
			// Three cells of one kind score 60.
			assertEquals(60, score());
			assertNotNull(Screen.find("60"));
			// At 500 ms past the round length the result is not yet up, but it is 1 s later.
			idle(60000 * m - t + 500);
			assertFalse(result());
			idle(1000);
			assertTrue(result());
			assertTrue(Screen.visible(g).toString().contains("AtlasLabel 60 at"));
			// The best is kept per choice: in a preference whose name ends with m, and in a
			// games-service board named for the minutes.
			assertEquals(60, PrefUtil.getIntPref("LongShuiGuoXingLevTime" + m, 0));
			assertEquals(60, a.getHelper().gamesClient.getBestScore("board_timed_" + m + "min"));
			tap("lilongmenu1.png");
			assertNotNull(Screen.find("lilongwujin.png"));
		}
	}

	@Test
	public void onlyANewBestReplacesTheKeptBestAndRetryPlaysAgain() {
		// Seeds bests of 100 and 90, so that a score of 60 must leave both alone.
		PrefUtil.setIntPref("LongShuiGuoXingLevTime1", 100);
		PrefUtil.setIntPref("LongShuiGuoYiDaoQie", 90);
		start(1);
		assertNotNull(Screen.find("100"));
		drag(cells(3, -1));
		// Lands 2 s past the one-minute round.
		idle(62000 - t);
		String s = Screen.visible(g).toString();
		assertTrue(s, result() && s.contains("AtlasLabel 60 at") && s.contains("AtlasLabel 100 at"));
		assertEquals(100, PrefUtil.getIntPref("LongShuiGuoXingLevTime1", 0));
		assertEquals(90, PrefUtil.getIntPref("LongShuiGuoYiDaoQie", 0));
		// The board still reports -1, as no score was posted.
		assertEquals(-1, a.getHelper().gamesClient.getBestScore("board_timed_1min"));
		back();
		// Back on the result screen sets the pause flag but shows no resume button.
		assertTrue(Li_TimeMainScene.paused && Screen.find("lilongresume.png") == null);
		Li_TimeMainScene old = g;
		tap("lilongretry.png");
		round();
		ready();
		assertNotSame(old, g);
		assertFalse(result());
		// Two runs of three, 60 each, make 120. ready() between them waits for the board to
		// refill.
		drag(cells(3, -1));
		ready();
		drag(cells(3, -1));
		idle(62000 - t);
		s = Screen.visible(g).toString();
		assertTrue(s, result() && s.contains("AtlasLabel 120 at") && !s.contains("AtlasLabel 100 at"));
		// 120 beats both kept bests, so both preferences and the board take it.
		assertEquals(120, PrefUtil.getIntPref("LongShuiGuoXingLevTime1", 0));
		assertEquals(120, PrefUtil.getIntPref("LongShuiGuoYiDaoQie", 0));
		assertEquals(120, a.getHelper().gamesClient.getBestScore("board_timed_1min"));
	}

	@Test
	public void pauseLayerAndBackStopClockAndTouches() {
		start(1);
		back();
		assertNotNull(Screen.find("lilongresume.png"));
		// While paused, 70 s pass without the round ending, and the drag that follows scores
		// nothing.
		idle(70000);
		assertFalse(result());
		drag(cells(3, -1));
		assertEquals(0, score());
		back();
		assertNull(Screen.find("lilongresume.png"));
		tap("lilongzhanting.png");
		tap("lilongyinyhue.png");
		// The defaults passed differ from the expected values, so the check fails unless the
		// toggle actually wrote the preference.
		assertEquals(1, PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0));
		tap("lilongyinxiao.png");
		assertEquals(0, PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 1));
		tap("lilonghelp.png");
		tap("lilonghelpbt.png");
		tap("lilongresume.png");
		assertNull(Screen.find("lilongresume.png"));
		drag(cells(3, -1));
		assertEquals(60, score());
		// Because the clock stood still while paused, the round has not ended after 55 s more but
		// has after 60.
		idle(55000);
		assertFalse(result());
		idle(5000);
		assertTrue(result());
	}

	@Test
	public void restartAndMenuFromPauseStopTheAbandonedRound() {
		start(1);
		idle(40000);
		tap("lilongzhanting.png");
		Li_TimeMainScene old = g;
		tap("lilongrestart.png");
		round();
		ready();
		assertNotSame(old, g);
		// 70 s have now passed since the abandoned round began, so its clock must not end this
		// round or pause it.
		idle(30000);
		assertFalse(Li_TimeMainScene.paused || result());
		tap("lilongzhanting.png");
		tap("lilongmenu.png");
		start(1);
		// The round started from the menu also runs 40 s without a leftover round ending it.
		idle(40000);
		assertFalse(Li_TimeMainScene.paused || result());
		drag(cells(3, -1));
		assertEquals(60, score());
		idle(62000 - t);
		assertTrue(result());
	}

	@Test
	public void timedBoardScoresRunsByItsOwnCopyOfTheRules() {
		tap("lilongwujin.png");
		tap("lilongmin2.png");
		round();
		int[][] grid = (int[][]) f(g, "colorGrid");
		for (int i = 0; i < 9; i++)
			for (int j = 0; j < 5; j++)
				grid[i][j] = new int[] { 6, 8, 10, 2 }[(i + 2 * j) % 4];
		String dead = Arrays.deepToString(grid);
		ready();
		assertNotEquals(dead, Arrays.deepToString(grid));
		float[] x = cells(3, -1);
		// A single cell of a kind other than x's.
		float[] y = cells(1, kind);
		String before = Arrays.deepToString((int[][]) f(g, "colorGrid"));
		// Two cells alone do not score.
		drag(Arrays.copyOf(x, 4));
		// A path that ends off the board at (790, 20) does not score either, and the grid stays
		// unchanged.
		drag(x, new float[] { 790, 20 });
		assertEquals(0, score());
		assertEquals(before, Arrays.deepToString((int[][]) f(g, "colorGrid")));
		// The path goes cell one, cell two, onto the other kind, back to cell two, then cell
		// three. It still scores the three for 60.
		drag(Arrays.copyOf(x, 4), y, new float[] { x[2], x[3], x[4], x[5] });
		assertEquals(60, score());
		// Touches below the bottom row (y 470; the lowest centre is 377) every 25 ms for 1 s while
		// the board refills. Afterwards all 45 sprites and no negative kinds remain.
		for (int i = 0; i < 40; i++) {
			idle(25);
			Screen.touch(a, x[0], 470);
		}
		assertEquals(45, ((List<?>) f(g, "spriteList")).size());
		for (int[] col : (int[][]) f(g, "colorGrid"))
			for (int v : col)
				assertTrue(v >= 0);
		ready();
		x = cells(3, -1);
		// Three of a kind plus one cell of another kind raises the score from 60 to 90.
		drag(x, cells(1, kind));
		assertEquals(90, score());
		ready();
		x = cells(3, -1);
		// Three plus two other cells raises it from 90 to 105.
		drag(x, cells(2, kind));
		assertEquals(105, score());
	}
}
