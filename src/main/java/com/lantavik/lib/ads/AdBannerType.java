package com.lantavik.lib.ads;

/**
 * Where the banner sits on the screen.
 */
public enum AdBannerType {
	CENTER_BOTTOM, CENTER_TOP, LEFT_BOTTOM, LEFT_TOP, RIGHT_BOTTOM, RIGHT_TOP
}
