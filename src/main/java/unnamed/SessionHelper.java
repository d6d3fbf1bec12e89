package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts launches; ads stay blocked for the first AdConfig.adFreeSessions of them.
 */
public class SessionHelper {
	private static int launches = Integer.MAX_VALUE;

	public static void init(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("lib_session",
				Context.MODE_PRIVATE);
		// Launches before this one.
		launches = prefs.getInt("launches", 0);
		prefs.edit().putInt("launches", launches + 1).commit();
	}

	public static boolean isAdBlocked() {
		return launches < AdConfig.adFreeSessions;
	}
}
