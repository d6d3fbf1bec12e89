/*
 * Builds a horizontally scrolling row of TextView tabs from the pager adapter's page titles and
 * keeps it in step with the pager. setViewPager registers this view as the page-change listener,
 * rebuilds the tabs and marks the pager's current page. After that, a tap turns the pager, and
 * onPageSelected re-highlights and centres the matching tab.
 */
package com.lantavik.lib.moreexchange;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ResourceUtils;

/**
 * A row of tabs, one per page title of the pager. Tapping a tab turns the pager to it; the
 * current page's tab is highlighted.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator,
		ViewPager.OnPageChangeListener {
	private final LinearLayout tabs;
	private ViewPager pager;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		// The row is the scroll view's only child; its wrap_content width lets it grow past the
		// screen so that it scrolls.
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any page-change listener set on the pager earlier.
		pager.setOnPageChangeListener(this);
		// Clears old tabs so a second setViewPager call does not duplicate them.
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(14);
			// 20 dp by 10 dp in pixels: at density 2.0 that is 40 and 20 px.
			tab.setPadding((int) (20 * density), (int) (10 * density), (int) (20 * density), (int) (10 * density));
			tab.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "vpi__tab_indicator"));
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TabPageIndicator.this.pager.setCurrentItem(index);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		setCurrentItem(pager.getCurrentItem());
	}

	/**
	 * An item outside the tab range leaves every tab unselected and does not scroll.
	 */
	private void setCurrentItem(int item) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? Color.WHITE : Color.LTGRAY);
			if (i == item) {
				// Centres the tab: with left 300, tab width 100 and view width 400, it scrolls to
				// 300 − 150 = 150.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
