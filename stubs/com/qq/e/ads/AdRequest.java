// Stand-in for the Tencent GDT ad SDK (no network here): a banner request's options.
package com.qq.e.ads;

public class AdRequest {
	public void setTestAd(boolean testAd) {
	}

	// Seconds between banner refreshes, 0 for none.
	public void setRefresh(int refresh) {
	}
}
