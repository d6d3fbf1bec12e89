package unnamed;

/**
 * Started once the banner overlay exists: waits up to 10 s for the configuration, then asks for
 * the first banner (107).
 */
final class BannerLayoutTask implements Runnable {
	@Override
	public void run() {
		for (int i = 0; i < 100 && !AdConfig.adReady; i++)
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		AdManager.uiHandler.sendEmptyMessage(107);
	}
}
