package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.lantavik.lib.ImageActivity;

/**
 * Shows the full-screen image of an ImageActivity and finishes it after the duration. A tap in
 * the ok rectangle opens the action, a tap in the close rectangle finishes. The rectangles are
 * {left, top, right, bottom} in image pixels; all zero means none.
 */
public class ImageAdView extends View {
	public Bitmap image;
	private ImageActivity activity;
	private Runnable finisher = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};

	public ImageAdView(Context context, ImageActivity ia) {
		super(context);
		activity = ia;
		image = BitmapFactory.decodeFile(ia.imageName);
	}

	/**
	 * (Re)starts the countdown.
	 */
	public void start() {
		removeCallbacks(finisher);
		postDelayed(finisher, ImageActivity.getDurationMs(activity));
	}

	public void release() {
		removeCallbacks(finisher);
		if (image != null) {
			image.recycle();
			image = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image != null)
			canvas.drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP || image == null)
			return true;
		// The image is stretched over the view: map the tap back to image pixels.
		int x = (int) (event.getX() * image.getWidth() / getWidth());
		int y = (int) (event.getY() * image.getHeight() / getHeight());
		if (inside(ImageActivity.getOkRect(activity), x, y)) {
			String action = ImageActivity.getActionName(activity);
			if (TextUtils.isEmpty(action))
				action = "market://details?id=" + activity.packageName;
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
			} catch (ActivityNotFoundException e) {
			}
			activity.finish();
		} else if (inside(ImageActivity.getCloseRect(activity), x, y)) {
			activity.finish();
		}
		return true;
	}

	private static boolean inside(int[] r, int x, int y) {
		return x >= r[0] && x < r[2] && y >= r[1] && y < r[3];
	}
}
