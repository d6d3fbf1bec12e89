package com.lantavik.lib.moreexchange;

import android.support.v4.view.ViewPager;

/**
 * Shows which page of a ViewPager is current.
 */
public interface PageIndicator {
	void setViewPager(ViewPager pager);
}
