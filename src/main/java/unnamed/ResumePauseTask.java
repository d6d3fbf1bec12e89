package unnamed;

import com.lantavik.lib.SDK;
import com.wiyun.engine.nodes.Node;

/**
 * Posted as a pause overlay closes (resume, restart or menu): brings back the banners that
 * PauseDialogTask swapped. The other resume tasks extend it.
 */
public class ResumePauseTask implements Runnable {

	public ResumePauseTask(Node owner) {
	}

	public void run() {
		SDK.gameAgain();
	}
}
