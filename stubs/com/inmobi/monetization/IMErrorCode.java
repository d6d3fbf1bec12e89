// Stand-in for the InMobi SDK (no network here): why a load failed.
package com.inmobi.monetization;

public enum IMErrorCode {
	INVALID_REQUEST
}
