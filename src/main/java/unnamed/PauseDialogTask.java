package unnamed;

import com.lantavik.lib.SDK;
import com.wiyun.engine.nodes.Node;

/**
 * Posted as a pause overlay opens: swaps the banners for the pause banner. The other pause tasks
 * extend it.
 */
public class PauseDialogTask implements Runnable {

	public PauseDialogTask(Node owner) {
	}

	public void run() {
		SDK.gamePause();
	}
}
