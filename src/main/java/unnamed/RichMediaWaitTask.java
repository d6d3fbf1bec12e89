package unnamed;

// The wait of CallbackDelayTask under the name its caller uses.
final class RichMediaWaitTask extends CallbackDelayTask {
	RichMediaWaitTask(int delayMs, AdCallback callback) {
		super(delayMs, callback);
	}
}
