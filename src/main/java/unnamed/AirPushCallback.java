package unnamed;

/**
 * After the AirPush banner wait: nothing loaded, so the next banner of the rotation (106).
 */
final class AirPushCallback implements AdCallback {
	@Override
	public void call() {
		if (!AdManager.interstitialReady)
			AdManager.uiHandler.sendEmptyMessage(106);
	}
}
