package unnamed;

/**
 * After the AirPlay wait: no ad cached, so the next network of the fallback list (105).
 */
class AirPlayRetryCallback implements AdCallback {
	@Override
	public void call() {
		if (!AdManager.airPushPending)
			AdManager.uiHandler.sendEmptyMessage(105);
	}
}
