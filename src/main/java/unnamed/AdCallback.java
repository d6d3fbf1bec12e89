package unnamed;

/**
 * Run by a wait task on its worker thread, so it only reads flags and posts to the handler.
 */
interface AdCallback {
	void call();
}
