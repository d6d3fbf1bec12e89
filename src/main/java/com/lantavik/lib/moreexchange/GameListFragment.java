/*
 * Shows a list of apps in a ListFragment and opens an app's action URI when its row is tapped.
 * newInstance supplies the list, onSaveInstanceState stores it under "apps", and onCreate restores
 * it. This lets onCreateView build a GameListAdapter from the same list after the fragment is
 * recreated.
 */
package com.lantavik.lib.moreexchange;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.adapter.GameListAdapter;
import com.lantavik.lib.moreexchange.data.AppData;

import java.io.Serializable;
import java.util.List;

public final class GameListFragment extends ListFragment {
	/**
	 * Set by newInstance and kept in saved state. It may be null, and onListItemClick returns
	 * early in that case.
	 */
	private List apps;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			apps = (List) savedInstanceState.getSerializable("apps");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Any exception while building the adapter is swallowed, which leaves the list with no
		// adapter.
		try {
			GameListAdapter adapter = new GameListAdapter(getActivity(), apps);
			setListAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		return view;
	}

	@Override
	public final void onListItemClick(ListView listview, View view, int position, long id) {
		if (apps == null || position >= apps.size()) {
			return;
		}
		try {
			Uri uri = Uri.parse(((AppData) apps.get(position)).action);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			GameApplication app = GameApplication.getInstance();
			// open market links directly in the Play Store app
			if (app.useGooglePlay() && ((AppData) apps.get(position)).action.startsWith("market://")) {
				// The component comes from the launch intent of com.android.vending, so that
				// package handles the view intent.
				intent.setComponent(app.getPackageManager()
						.getLaunchIntentForPackage("com.android.vending")
						.getComponent());
			}
			// NEW_TASK lets the intent start outside the current task. If no activity handles it,
			// the exception is caught and the tap does nothing.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast requires the list to be Serializable; a null list is stored as null.
		outState.putSerializable("apps", (Serializable) apps);
	}

	public static GameListFragment newInstance(List apps) {
		GameListFragment fragment = new GameListFragment();
		fragment.apps = apps;
		return fragment;
	}
}
