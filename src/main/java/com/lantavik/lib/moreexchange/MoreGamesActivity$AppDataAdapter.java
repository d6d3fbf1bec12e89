package com.lantavik.lib.moreexchange;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lantavik.lib.DEBUG;

import java.util.List;

/**
 * Maps each pager position to one category, in the order of host.categories.
 */
class MoreGamesActivity$AppDataAdapter extends FragmentPagerAdapter {
	final MoreGamesActivity host;

	public MoreGamesActivity$AppDataAdapter(MoreGamesActivity activity, FragmentManager fm) {
		super(fm);
		host = activity;
	}

	@Override
	public int getCount() {
		return host.categories.length;
	}

	@Override
	public Fragment getItem(int position) {
		// The modulo keeps the index within the array. With no categories getCount is 0, so no
		// item is requested.
		DEBUG.debug("Show Category:"
				+ host.categories[position % host.categories.length]);
		// The category's list is passed on as is, without the installed-app filter. A category
		// missing from the map gives null.
		return GameListFragment.newInstance((List) host.app.getAppsByCategory().get(host.categories[position
				% host.categories.length]));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// For example, " puzzle " shows as "PUZZLE".
		return host.categories[position % host.categories.length].trim()
				.toUpperCase();
	}
}
