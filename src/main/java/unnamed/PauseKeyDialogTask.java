/*
 * Narrows the owner to Li_Main_Scene, which PauseDialogTask ignores; run() calls SDK.gamePause().
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_Main_Scene;

/** Same as PauseDialogTask. */
public final class PauseKeyDialogTask extends PauseDialogTask {

	public PauseKeyDialogTask(Li_Main_Scene owner) {
		super(owner);
	}
}
