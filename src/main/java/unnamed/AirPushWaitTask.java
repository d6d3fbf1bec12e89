package unnamed;

/**
 * The delayed AirPush banner of message 107: sleeps, then asks for it (108).
 */
final class AirPushWaitTask extends CallbackDelayTask {
	AirPushWaitTask(int delayMs) {
		super(delayMs, new AdCallback() {
			public void call() {
				AdManager.uiHandler.sendEmptyMessage(108);
				// The load is no longer pending, so a failed AirPush banner can rotate on (106).
				AdManager.adLoading = false;
			}
		});
	}
}
