package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantavik.lib.GameApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Images that BackgroundTask put in GameApplication.cacheDir, kept in memory once decoded.
 */
public final class ImageCache {
	private static final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	/**
	 * The cache file name of the image named s: "img-" plus the hash of its name after the last '/'.
	 */
	public static String key(String s) {
		int idx = s.lastIndexOf('/');
		return "img-" + (idx > 0 ? s.substring(idx + 1) : s).hashCode();
	}

	public static String getPath(String key) {
		return GameApplication.cacheDir + "/" + key;
	}

	/**
	 * Returns null while the file is missing or unreadable; only a decoded image is kept.
	 */
	public static synchronized Bitmap getBitmap(String key) {
		Bitmap bitmap = bitmaps.get(key);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(getPath(key));
			if (bitmap != null) {
				bitmaps.put(key, bitmap);
			}
		}
		return bitmap;
	}
}
