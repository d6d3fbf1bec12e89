/*
 * Takes a Li_TimeZhanTing owner, which ResumePauseTask ignores; run() calls SDK.gameAgain().
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeZhanTing;

/** Same as ResumePauseTask. */
public final class TimeZhanTingMenuTask extends ResumePauseTask {

	public TimeZhanTingMenuTask(Li_TimeZhanTing owner) {
		super(owner);
	}
}
