package unnamed;

import android.app.Activity;

import com.appflood.AppFlood;

import org.json.JSONObject;

/**
 * On closing the AppFlood ad: banners back, and the next interstitial (104).
 */
final class AppFloodEventListener implements AppFlood.AFEventDelegate {
	AppFloodEventListener(Activity activity) {
	}

	@Override
	public void onClose(JSONObject data) {
		AdManager.showAds();
		AdManager.uiHandler.sendEmptyMessage(104);
	}

	@Override
	public void onClick(JSONObject data) {
	}
}
