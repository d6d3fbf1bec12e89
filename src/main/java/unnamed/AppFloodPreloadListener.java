package unnamed;

import com.appflood.AppFlood;

import org.json.JSONObject;

/**
 * Marks the AppFlood full-screen ad as preloaded when the answer reports success (ret 0).
 */
final class AppFloodPreloadListener implements AppFlood.AFRequestDelegate {
	@Override
	public void onFinish(JSONObject data) {
		if (data.optInt("ret", -1) == 0)
			AdManager.appFloodPending = true;
	}
}
