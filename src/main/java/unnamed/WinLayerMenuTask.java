/*
 * Takes a Li_WinLayer owner, ignored by WinLayerContinueTask; run() calls SDK.showBanner
 * unchanged.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_WinLayer;

/** Same as WinLayerContinueTask. */
public final class WinLayerMenuTask extends WinLayerContinueTask {

	public WinLayerMenuTask(Li_WinLayer owner) {
		super(owner);
	}
}
