package unnamed;

import android.content.Context;

import com.lantavik.lib.GameApplication;

import java.io.File;

public class EnvironmentCheck {
	/**
	 * Ready for push work: the network is up and the storage directory exists.
	 */
	public static boolean isReady(Context context) {
		return ShareHelper.isAvailable(context) && GameApplication.storagePath != null
				&& new File(GameApplication.storagePath).isDirectory();
	}
}
