/*
 * Narrows the owner to Li_TimeMainScene, unused by WinDialogTask; run() calls SDK.showGameAd.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeMainScene;

/** Same as WinDialogTask. */
public final class ShowWinDialogTask extends WinDialogTask {

	public ShowWinDialogTask(Li_TimeMainScene owner) {
		super(owner);
	}
}
