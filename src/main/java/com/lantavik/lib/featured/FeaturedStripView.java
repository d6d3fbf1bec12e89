/*
 * Builds a horizontal strip of four icons for apps from the application's list that are not
 * installed on the device. The constructor sizes an inner LinearLayout from the screen width in dp
 * and keeps one icon layout param shared by all icons. loadApps filters the list and picks four
 * entries through MiscUtils.randomIndices. It then binds each icon's bitmap and click listener and
 * adds the icons to the container. With fewer than four candidates it sends message 102 and adds
 * nothing; otherwise it sends 101 after the icons are attached.
 */
package com.lantavik.lib.featured;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.data.AppData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.FeaturedAdListener;
import unnamed.FeaturedStripClickListener;
import unnamed.FeaturedStripHandler;
import unnamed.ImageCache;
import unnamed.LibConfig;
import unnamed.MiscUtils;
import unnamed.ResourceUtils;

public class FeaturedStripView extends LinearLayout {
	private LinearLayout container;
	private FeaturedAdListener adListener = null;
	private List apps = null;
	private LinearLayout.LayoutParams iconParams;
	private Handler handler = new FeaturedStripHandler(this);

	public FeaturedStripView(Context context) {
		super(context);
		container = new LinearLayout(context);
		container.setBackgroundResource(ResourceUtils.getDrawableId(context, "dm_featured_gamegameclassic"));
		container.setOrientation(LinearLayout.HORIZONTAL);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = context.getResources().getDisplayMetrics().density;
		// Width in dp, truncated; for example, 720 px at density 2.0 gives 360, which falls in the
		// 320 tier.
		int width = (int) (metrics.widthPixels / density);

		LinearLayout.LayoutParams params;
		if (width >= 728) {
			if (DeviceUtils.useFixedWidth()) {
				params = new LinearLayout.LayoutParams((int) (400 * density), (int) (90 * density));
			} else {
				// Without a fixed width the strip gets the full screen width in pixels rather than
				// MATCH_PARENT, centred by the gravity below.
				params = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (90 * density));
			}
			params.gravity = Gravity.CENTER;
			addView(container, params);
			iconParams = new LinearLayout.LayoutParams((int) (72 * density), (int) (72 * density));
			// Every icon shares this params object, and weight 1 on each spreads the four icons
			// evenly across the container.
			iconParams.weight = 1;
		} else if (width >= 468) {
			if (DeviceUtils.useFixedWidth()) {
				params = new LinearLayout.LayoutParams((int) (320 * density), (int) (60 * density));
			} else {
				params = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (60 * density));
			}
			params.gravity = Gravity.CENTER;
			addView(container, params);
			iconParams = new LinearLayout.LayoutParams((int) (50 * density), (int) (50 * density));
			iconParams.weight = 1;
		} else if (width >= 320) {
			if (DeviceUtils.useFixedWidth()) {
				params = new LinearLayout.LayoutParams((int) (320 * density), (int) (55 * density));
			} else {
				params = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (55 * density));
			}
			params.gravity = Gravity.CENTER;
			addView(container, params);
			iconParams = new LinearLayout.LayoutParams((int) (45 * density), (int) (45 * density));
			iconParams.weight = 1;
		} else {
			if (DeviceUtils.useFixedWidth()) {
				params = new LinearLayout.LayoutParams((int) (320 * density), (int) (60 * density));
			} else {
				params = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (60 * density));
			}
			params.gravity = Gravity.CENTER;
			addView(container, params);
			iconParams = new LinearLayout.LayoutParams((int) (45 * density), (int) (45 * density));
			iconParams.weight = 1;
		}
	}

	public final void loadApps(Activity activity) {
		GameApplication app = GameApplication.getInstance();
		apps = new ArrayList();
		apps.addAll(app.getApps());
		// skip apps that are already installed
		for (int i = 0; i < apps.size(); i++) {
			// For an installed package getPackageInfo succeeds, so the entry is removed and i is
			// stepped back to recheck the element that shifted into slot i. For a package that is
			// not installed it throws, and the entry stays.
			try {
				activity.getPackageManager().getPackageInfo(((AppData) apps.get(i)).pname, 0);
				apps.remove(i);
				i--;
			} catch (Exception e) {
			}
		}

		// Four icon slots are filled below, so fewer than four candidates ends the load here.
		if (apps == null || apps.size() < 4) {
			handler.sendEmptyMessage(102);
			return;
		}
		List icons = new ArrayList();
		icons.add(new ImageView(getContext()));
		icons.add(new ImageView(getContext()));
		icons.add(new ImageView(getContext()));
		icons.add(new ImageView(getContext()));
		// Asks MiscUtils for four indices, passing the bounds 0 and size-1; the loop below reads
		// ids[0] through ids[3].
		int[] ids = MiscUtils.randomIndices(0, apps.size() - 1, 4);
		AppData ad = null;
		for (int i = 0; i < 4; i++) {
			ad = (AppData) apps.get(ids[i]);
			// The bitmap and the click listener are both set inside this try. If the lookup
			// throws, that icon gets neither, but it is still added to the strip.
			try {
				String bKey = "img-" + ad.icon.hashCode();
				int idx = ad.icon.lastIndexOf('/');
				if (idx > 0) {
					bKey = "img-" + ad.icon.substring(idx + 1).hashCode();
				}
				Bitmap bitmap = ImageCache.getBitmap(bKey);
				((ImageView) icons.get(i)).setImageBitmap(bitmap);
				((ImageView) icons.get(i)).setOnClickListener(new FeaturedStripClickListener(this, activity,
						ad));
			} catch (Exception e) {
			}
		}

		// Icons are added in list order, which is the same order as ids.
		Iterator iter = icons.iterator();
		while (iter.hasNext()) {
			container.addView((ImageView) iter.next(), iconParams);
		}
		handler.sendEmptyMessage(101);

		if (LibConfig.animateFeatured.equalsIgnoreCase("1")) {
			Animation anim = MiscUtils.createAnimation(700, MiscUtils.SLIDE_UP);
			container.startAnimation(anim);
		}
	}

	public void setAdListener(FeaturedAdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Static accessor for the listener passed to setAdListener; it returns null until one is set.
	 */
	public static FeaturedAdListener getAdListener(FeaturedStripView view) {
		return view.adListener;
	}
}
