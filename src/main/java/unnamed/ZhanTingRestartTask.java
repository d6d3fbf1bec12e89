/*
 * Narrows the owner to Li_ZhanTingLayer, unused by ResumePauseTask; run() calls SDK.gameAgain().
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_ZhanTingLayer;

/** Same as ResumePauseTask. */
public final class ZhanTingRestartTask extends ResumePauseTask {

	public ZhanTingRestartTask(Li_ZhanTingLayer owner) {
		super(owner);
	}
}
