package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DeviceUtils {
	public static float getDensity() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	/**
	 * A wide (landscape) screen gets fixed-width featured banners instead of full-width ones.
	 */
	public static boolean useFixedWidth() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return dm.widthPixels > dm.heightPixels;
	}
}
