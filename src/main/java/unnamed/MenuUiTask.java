/*
 * Another name for WinLayerContinueTask, with no state or overrides of its own.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeWinScene;

/** Same as WinLayerContinueTask. */
public final class MenuUiTask extends WinLayerContinueTask {

	public MenuUiTask(Li_TimeWinScene owner) {
		super(owner);
	}
}
