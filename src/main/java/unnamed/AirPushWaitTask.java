package unnamed;

/**
 * The delayed AirPush banner of message 107: sleeps, then asks for it (108).
 */
final class AirPushWaitTask implements Runnable {
	private final int delayMs;

	AirPushWaitTask(int delayMs) {
		this.delayMs = delayMs;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMs);
		} catch (InterruptedException e) {
			return;
		}
		AdManager.uiHandler.sendEmptyMessage(108);
		// The load is no longer pending, so a failed AirPush banner can rotate on (106).
		AdManager.adLoading = false;
	}
}
