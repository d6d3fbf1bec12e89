// Stand-in for the AdMob SDK (no network here): the banner sizes the SDK asks for.
package com.google.ads;

public enum AdSize {
	BANNER, SMART_BANNER
}
