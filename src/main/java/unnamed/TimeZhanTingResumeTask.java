/*
 * Binds a Li_TimeZhanTing owner, ignored by ResumePauseTask; run() calls SDK.gameAgain()
 * unchanged.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeZhanTing;

/** Same as ResumePauseTask. */
public final class TimeZhanTingResumeTask extends ResumePauseTask {

	public TimeZhanTingResumeTask(Li_TimeZhanTing owner) {
		super(owner);
	}
}
