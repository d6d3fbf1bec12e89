package unnamed;

import com.chartboost.sdk.Chartboost;

/**
 * Caches the next Chartboost interstitial; the delegate hears the result.
 */
class ChartboostRetryRunnable implements Runnable {
	@Override
	public void run() {
		Chartboost.sharedChartboost().cacheInterstitial();
	}
}
