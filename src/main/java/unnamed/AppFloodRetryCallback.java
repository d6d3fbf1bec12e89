package unnamed;

/**
 * After the AppFlood wait: nothing preloaded, so the next network of the fallback list (105).
 */
class AppFloodRetryCallback implements AdCallback {
	@Override
	public void call() {
		if (!AdManager.appFloodPending)
			AdManager.uiHandler.sendEmptyMessage(105);
	}
}
