/*
 * Shows apps in a ViewPager with one GameListFragment page per category, plus a tab indicator.
 * onCreate filters out installed apps and finishes at once if none remain. It then fills
 * categories, which AppDataAdapter reads through its host reference for the page count, the titles
 * and each page's list from getAppsByCategory. A "page" extra chooses the starting tab.
 */
package com.lantavik.lib.moreexchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.lantavik.lib.DEBUG;
import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.data.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;

public class MoreGamesActivity extends FragmentActivity {
	AppDataAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;
	String[] categories = new String[0];
	GameApplication app;
	String jsonString;
	Map params = new HashMap();

	public void destory() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = GameApplication.getInstance();
		try {
			setContentView(ResourceUtils.getLayoutId(this, "common_moregames_activity"));
			mPager = (ViewPager) findViewById(ResourceUtils.getViewId(this, "pager"));

			// skip apps that are already installed
			List list = new ArrayList();
			list.addAll(app.getApps());
			for (int i = 0; i < list.size(); i++) {
				// For an installed package getPackageInfo succeeds, so the entry is removed and i
				// is stepped back to recheck the shifted element; a package that is not installed
				// throws and stays.
				try {
					getPackageManager().getPackageInfo(((AppData) list.get(i)).pname, 0);
					list.remove(i);
					i--;
				} catch (Exception e) {
				}
			}
			// The filtered list only decides whether to finish; the pages are built from
			// getAppsByCategory, not from it.
			if (list.size() == 0) {
				finish();
				return;
			}
			Intent intent = getIntent();
			mAdapter = new AppDataAdapter(this, getSupportFragmentManager());
			mPager.setAdapter(mAdapter);
			// The adapter reads categories through host on every call, so the page count and
			// titles follow this array; the pager is told that its count changed.
			categories = app.getCategories().toArray(new String[0]);
			mAdapter.notifyDataSetChanged();
			mPager.setPageMargin(10);
			// Keeps one page on each side of the current one alive.
			mPager.setOffscreenPageLimit(1);

			mIndicator = (TabPageIndicator) findViewById(ResourceUtils.getViewId(this, "indicator"));
			mIndicator.setViewPager(mPager);

			// "page" extra is a 1-based category index
			int index = 0;
			if (intent != null) {
				String idxStr = intent.getStringExtra("page");
				if (!TextUtils.isEmpty(idxStr)) {
					try {
						// For example, "2" selects index 1. With three categories, "9" is clamped
						// to 2 and "0" is raised to 0. With no categories, length-1 is -1, which
						// the next check raises to 0. Text that is not a number falls back to 0.
						index = Integer.parseInt(idxStr.trim()) - 1;
						if (index >= categories.length) {
							index = categories.length - 1;
						}
						if (index < 0) {
							index = 0;
						}
					} catch (Exception e) {
						index = 0;
					}
				}
			}
			mPager.setCurrentItem(index);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Holds the activity, so each call reads categories as they are at that moment, including the
	 * array assigned in onCreate.
	 */
	static class AppDataAdapter extends FragmentPagerAdapter {
		final MoreGamesActivity host;

		public AppDataAdapter(MoreGamesActivity activity, FragmentManager fm) {
			super(fm);
			host = activity;
		}

		@Override
		public int getCount() {
			return host.categories.length;
		}

		@Override
		public Fragment getItem(int position) {
			// The modulo keeps position inside categories. The category name is the key into
			// getAppsByCategory, and a null list from it makes the fragment ignore taps.
			DEBUG.debug("Show Category:"
					+ host.categories[position % host.categories.length]);
			return GameListFragment.newInstance((List) host.app.getAppsByCategory().get(host.categories[position
					% host.categories.length]));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are trimmed and upper-cased, so " action " is shown as ACTION.
			return host.categories[position % host.categories.length].trim()
					.toUpperCase();
		}
	}
}
