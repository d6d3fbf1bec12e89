package unnamed;

import android.app.Activity;

import com.lantavik.lib.SDK;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

/**
 * Posted as a result layer is left: shows the banner again, which the full-screen ad may have
 * hidden. The other result-leaving tasks extend it.
 */
public class WinLayerContinueTask implements Runnable {

	public WinLayerContinueTask(Node owner) {
	}

	public void run() {
		SDK.showBanner((Activity) Director.getInstance().getContext());
	}
}
