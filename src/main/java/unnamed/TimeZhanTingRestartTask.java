/*
 * Narrows the owner to Li_TimeZhanTing, unused by ResumePauseTask; run() calls SDK.gameAgain().
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeZhanTing;

/** Same as ResumePauseTask. */
public final class TimeZhanTingRestartTask extends ResumePauseTask {

	public TimeZhanTingRestartTask(Li_TimeZhanTing owner) {
		super(owner);
	}
}
