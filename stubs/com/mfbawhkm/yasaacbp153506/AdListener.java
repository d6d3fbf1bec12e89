// Stand-in for the AirPush SDK (no network here): the in-app ad view's callbacks.
package com.mfbawhkm.yasaacbp153506;

public interface AdListener {
	interface MraidAdListener {
		void onAdLoadedListener();

		void onErrorListener(String message);
	}
}
