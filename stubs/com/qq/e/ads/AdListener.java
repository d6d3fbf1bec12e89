// Stand-in for the Tencent GDT ad SDK (no network here): the banner callbacks the SDK's listener overrides.
package com.qq.e.ads;

public interface AdListener {
	void onAdReceiv();

	void onNoAd();
}
