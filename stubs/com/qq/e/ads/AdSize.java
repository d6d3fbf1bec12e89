// Stand-in for the Tencent GDT ad SDK (no network here): the banner size.
package com.qq.e.ads;

public enum AdSize {
	BANNER
}
