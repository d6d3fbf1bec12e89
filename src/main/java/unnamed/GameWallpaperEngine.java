/*
 * Draws the wallpaper one frame at a time on the service's handler. Each frame repaints the
 * background, moves the ball, and queues the next frame 40 ms later while the wallpaper is
 * visible. Visibility and surface changes restart or cancel that chain.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.lantavik.fruitsblitz2.Wai_GameLiveWallpaper;

/**
 * Live wallpaper: a fruit-coloured ball crosses a background picked by the service's scene index,
 * faster for a higher speed level. Frames are posted on the service's handler while visible.
 */
public final class GameWallpaperEngine extends WallpaperService.Engine {
	/**
	 * Indexed by the scene index modulo 4, so index 5 picks the second colour.
	 */
	private static final int[] BACKGROUNDS = { 0xff2e7d32, 0xff1565c0, 0xff6a1b9a, 0xffef6c00 };
	private final Handler handler;
	private final Paint paint = new Paint();
	private boolean visible;
	private float x;
	private final Runnable frame = new Runnable() {
		public void run() {
			drawFrame();
		}
	};

	public GameWallpaperEngine(Wai_GameLiveWallpaper service) {
		service.super();
		handler = Wai_GameLiveWallpaper.getHandler(service);
		paint.setAntiAlias(true);
		paint.setColor(0xffe53935);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		this.visible = visible;
		if (visible) {
			drawFrame();
		} else {
			handler.removeCallbacks(frame);
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		drawFrame();
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		visible = false;
		handler.removeCallbacks(frame);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(frame);
	}

	private void drawFrame() {
		// Drops any queued frame first, so a direct call never leaves two chains running.
		handler.removeCallbacks(frame);
		SurfaceHolder holder = getSurfaceHolder();
		Canvas canvas = holder.lockCanvas();
		// If no canvas is returned, drawing is skipped, but the next frame is still queued while
		// visible.
		if (canvas != null) {
			canvas.drawColor(BACKGROUNDS[Wai_GameLiveWallpaper.getSceneIndex() % BACKGROUNDS.length]);
			// The ball moves (speed level + 1) × 4 px per frame, so level 2 gives 12 px, and the
			// result wraps at the canvas width.
			x = (x + (Wai_GameLiveWallpaper.getSpeedLevel() + 1) * 4) % canvas.getWidth();
			canvas.drawCircle(x, canvas.getHeight() / 2, 40, paint);
			holder.unlockCanvasAndPost(canvas);
		}
		if (visible) {
			handler.postDelayed(frame, 40);
		}
	}
}
