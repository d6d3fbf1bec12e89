/*
 * Drives the home-screen widget and the live wallpaper under Robolectric. The widget test binds
 * two ids, runs onUpdate and checks that each id's button starts MainActivity. The wallpaper test
 * plants a counting surface holder in the engine and advances the main looper in 400 ms steps. It
 * checks that frames are drawn only while the engine is visible and not destroyed, with the colour
 * and ball position that the static scene and speed settings give.
 */
package com.lantavik.fruitsblitz2;

import static org.junit.Assert.*;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	@Test
	public void widgetButtonOpensGame() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager m = AppWidgetManager.getInstance(app);
		ShadowAppWidgetManager sm = Shadows.shadowOf(m);
		// Two ids check that onUpdate sets up a clickable view for every id it is given, not just
		// the first.
		int[] ids = { 3, 7 };
		for (int id : ids)
			sm.bindAppWidgetId(id, new ComponentName(app, Wai_Widget.class));
		new Wai_Widget().onUpdate(app, m, ids);
		for (int id : ids) {
			sm.getViewFor(id).findViewById(R.id.widgetbutton).performClick();
			Intent i = Shadows.shadowOf(app).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		}
	}

	// the surface: each lock gives a canvas over one bitmap
	static final class Holder extends BaseSurfaceHolder {
		/**
		 * Sized to match the 1000 x 100 surface reported to onSurfaceChanged below.
		 */
		final Bitmap bitmap = Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888);
		int frames;
		Canvas last;

		public Canvas lockCanvas() {
			// Each lock is one frame, so frames counts draws; last keeps the newest canvas for the
			// shadow checks.
			frames++;
			return last = new Canvas(bitmap);
		}

		public void unlockCanvasAndPost(Canvas canvas) {
		}

		public void onUpdateSurface() {
		}

		public void onRelayoutContainer() {
		}

		public boolean onAllowLockCanvas() {
			return true;
		}

		public boolean isCreating() {
			return false;
		}

		public void setKeepScreenOn(boolean on) {
		}
	}

	/**
	 * Moves the paused main looper's clock forward, running whatever the engine posted within that
	 * span.
	 */
	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void wallpaperDrawsWhileVisibleOnly() throws Exception {
		Wai_GameLiveWallpaper.setSceneIndex(2);
		Wai_GameLiveWallpaper.setSpeedLevel(3);
		WallpaperService.Engine e = Robolectric.setupService(Wai_GameLiveWallpaper.class).onCreateEngine();
		Holder h = new Holder();
		// as the system does, the engine's own holder is the one it is given
		java.lang.reflect.Field f = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		f.setAccessible(true);
		f.set(e, h);
		e.onSurfaceChanged(h, 0, 1000, 100);
		e.onVisibilityChanged(true);
		idle(400);
		int n = h.frames;
		// More than five locks in 400 ms shows the engine keeps posting its next draw while
		// visible.
		assertTrue(n > 5);
		ShadowLegacyCanvas c = (ShadowLegacyCanvas) Shadows.shadowOf(h.last);
		assertTrue(c.getDescription().endsWith("draw color " + 0xff6a1b9a));
		// speed level 3 moves the ball 16 px a frame
		assertEquals(16 * n, c.getDrawnCircle(0).centerX, 0);
		e.onVisibilityChanged(false);
		idle(400);
		// Hidden for 400 ms, the count must not move, so no draw may stay posted.
		assertEquals(n, h.frames);
		e.onVisibilityChanged(true);
		idle(400);
		assertTrue(h.frames > n + 5);
		// After onDestroy no frame may follow, even though the engine was last made visible.
		e.onDestroy();
		n = h.frames;
		idle(400);
		assertEquals(n, h.frames);
		// These statics outlive the test, so they are set back to 0 for later tests.
		Wai_GameLiveWallpaper.setSceneIndex(0);
		Wai_GameLiveWallpaper.setSpeedLevel(0);
	}
}
