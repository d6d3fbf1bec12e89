/*
 * Binds a Li_ZhanTingLayer owner, ignored by ResumePauseTask; run() calls SDK.gameAgain()
 * unchanged.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_ZhanTingLayer;

/** Same as ResumePauseTask. */
public final class ZhanTingResumeTask extends ResumePauseTask {

	public ZhanTingResumeTask(Li_ZhanTingLayer owner) {
		super(owner);
	}
}
