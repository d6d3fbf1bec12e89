/*
 * Takes a Li_ZhanTingLayer owner, which ResumePauseTask ignores; run() calls SDK.gameAgain().
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_ZhanTingLayer;

/** Same as ResumePauseTask. */
public final class ZhanTingMenuTask extends ResumePauseTask {

	public ZhanTingMenuTask(Li_ZhanTingLayer owner) {
		super(owner);
	}
}
