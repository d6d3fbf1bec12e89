// Stand-in for the AdMob SDK (no network here): an ad request and the error a failed load reports.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST
	}
}
