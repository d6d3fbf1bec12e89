package unnamed;

/**
 * Sleeps, then runs the callback on this worker thread.
 */
class CallbackDelayTask implements Runnable {
	private final int delayMs;
	private final AdCallback callback;

	CallbackDelayTask(int delayMs, AdCallback callback) {
		this.delayMs = delayMs;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMs);
		} catch (InterruptedException e) {
			return;
		}
		callback.call();
	}
}
