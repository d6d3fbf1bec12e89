/*
 * Narrows the owner to Li_TimeMainScene, which PauseDialogTask ignores; run() calls
 * SDK.gamePause().
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeMainScene;

/** Same as PauseDialogTask. */
public final class ShowPauseDialogTask extends PauseDialogTask {

	public ShowPauseDialogTask(Li_TimeMainScene owner) {
		super(owner);
	}
}
