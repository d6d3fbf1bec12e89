package unnamed;

import android.app.Activity;

import com.lantavik.fruitsblitz2.Li_Main_Menu;
import com.lantavik.lib.SDK;
import com.lantavik.lib.ads.dialog.listener.OnExitListener;
import com.wiyun.engine.nodes.Director;

/** BACK in the menu: the SDK's exit prompt, whose exit finishes the activity. */
public final class ExitRunnable implements Runnable {
	private final Activity activity;

	public ExitRunnable(Li_Main_Menu menu) {
		activity = (Activity) Director.getInstance().getContext();
	}

	public void run() {
		SDK.exit(activity, new OnExitListener() {
			public void run() {
				activity.finish();
			}
		});
	}
}
