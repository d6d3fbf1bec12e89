/*
 * Gives ResumePauseTask's behaviour a second name without adding state or overrides.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeMainScene;

/** Same as ResumePauseTask. */
public final class HidePauseDialogTask extends ResumePauseTask {

	public HidePauseDialogTask(Li_TimeMainScene owner) {
		super(owner);
	}
}
