package unnamed;

import android.app.Activity;

import com.lantavik.fruitsblitz2.Li_Main_Menu;
import com.lantavik.lib.SDK;
import com.wiyun.engine.nodes.Director;

/**
 * Posted once per launch by the menu: the SDK's full-screen splash image.
 */
public final class FullScreenRunnable implements Runnable {

	public FullScreenRunnable(Li_Main_Menu menu) {
	}

	public void run() {
		SDK.showFullScreen((Activity) Director.getInstance().getContext());
	}
}
