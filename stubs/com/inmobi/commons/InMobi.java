// Stand-in for the InMobi SDK (no network here): SDK start-up with the app id.
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
	public static void initialize(Activity activity, String appId) {
	}
}
