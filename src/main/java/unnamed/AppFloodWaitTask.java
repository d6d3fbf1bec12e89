package unnamed;

// The wait of CallbackDelayTask under the name its caller uses.
final class AppFloodWaitTask extends CallbackDelayTask {
	AppFloodWaitTask(int delayMs, AdCallback callback) {
		super(delayMs, callback);
	}
}
