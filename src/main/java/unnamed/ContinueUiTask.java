/*
 * Gives WinLayerContinueTask's behaviour a second name, adding no state or overrides.
 */
package unnamed;

import com.lantavik.fruitsblitz2.Li_TimeWinScene;

/** Same as WinLayerContinueTask. */
public final class ContinueUiTask extends WinLayerContinueTask {

	public ContinueUiTask(Li_TimeWinScene owner) {
		super(owner);
	}
}
