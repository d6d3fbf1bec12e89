/*
 * Narrows the owner to Li_WinLayer, unused by WinLayerContinueTask; run() calls SDK.showBanner.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_WinLayer;

/** Same as WinLayerContinueTask. */
public final class WinLayerRestartTask extends WinLayerContinueTask {

	public WinLayerRestartTask(Li_WinLayer owner) {
		super(owner);
	}
}
