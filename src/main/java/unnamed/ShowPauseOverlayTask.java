/*
 * Takes a Li_TimeMainScene owner, unused by PauseDialogTask; run() calls SDK.gamePause().
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeMainScene;

/** Same as PauseDialogTask. */
public final class ShowPauseOverlayTask extends PauseDialogTask {

	public ShowPauseOverlayTask(Li_TimeMainScene owner) {
		super(owner);
	}
}
