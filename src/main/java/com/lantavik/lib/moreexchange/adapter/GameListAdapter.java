/*
 * Supplies the rows of a more-games list from a list of AppData, inflating the row layout by name
 * through ResourceUtils and reusing recycled rows. Each row shows the icon bitmap from ImageCache
 * when it is cached, otherwise a default drawable, with the app's name and description.
 */
package com.lantavik.lib.moreexchange.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavik.lib.moreexchange.data.AppData;

import java.util.List;

import unnamed.ImageCache;
import unnamed.ResourceUtils;

/**
 * Rows of one more-games page: icon, name, description and a free badge (layout
 * common_more_listitem). The list may be null, which shows no rows.
 */
public class GameListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Raw list; getView casts each item to AppData.
	 */
	private final List apps;

	public GameListAdapter(Context context, List apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check: the list only asks for positions below getCount, which is 0 when apps is
		// null.
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Recycled rows keep old content, so every view in the row is set on each call, including
		// both icon branches.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "common_more_listitem"),
					parent, false);
		}
		AppData app = (AppData) apps.get(position);
		ImageView icon = (ImageView) row.findViewById(ResourceUtils.getViewId(context, "appIcon"));
		// A null icon skips the cache lookup, and a cache miss also falls back to the default
		// drawable.
		Bitmap bitmap = app.icon == null ? null : ImageCache.getBitmap(ImageCache.key(app.icon));
		if (bitmap != null) {
			icon.setImageBitmap(bitmap);
		} else {
			icon.setImageResource(ResourceUtils.getDrawableId(context, "common_more_defaultgameclassic"));
		}
		((TextView) row.findViewById(ResourceUtils.getViewId(context, "appName"))).setText(app.name);
		((TextView) row.findViewById(ResourceUtils.getViewId(context, "appDesc"))).setText(app.desc);
		return row;
	}
}
