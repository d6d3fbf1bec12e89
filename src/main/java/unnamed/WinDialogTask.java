package unnamed;

import android.app.Activity;

import com.lantavik.lib.SDK;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

/**
 * Posted as a round ends and its result shows: the full-screen ad. The other result tasks extend
 * it.
 */
public class WinDialogTask implements Runnable {

	public WinDialogTask(Node owner) {
	}

	public void run() {
		SDK.showGameAd((Activity) Director.getInstance().getContext());
	}
}
