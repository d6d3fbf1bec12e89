/*
 * Narrows the owner to Li_Main_Scene, unused by WinDialogTask; run() shows SDK.showGameAd.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_Main_Scene;

/** Same as WinDialogTask. */
public final class TimeoutDialogTask extends WinDialogTask {

	public TimeoutDialogTask(Li_Main_Scene owner) {
		super(owner);
	}
}
