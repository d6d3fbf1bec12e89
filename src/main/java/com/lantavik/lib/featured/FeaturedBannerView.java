/*
 * Builds a banner that promotes one app from the application's list that is not yet installed on
 * the device. The constructor sizes an inner RelativeLayout from the screen width in dp and stores
 * layout params for the icon, text block and arrow. loadApp then picks an app at random, fills
 * those slots, makes the container clickable and sends a message to the handler. The constructor
 * must run first, since loadApp reads the params and widthTier it sets. If no candidate is left
 * after filtering, loadApp only sends message 102 and adds no views.
 */
package com.lantavik.lib.featured;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.data.AppData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DeviceUtils;
import unnamed.FeaturedAdListener;
import unnamed.FeaturedBannerClickListener;
import unnamed.FeaturedBannerHandler;
import unnamed.ImageCache;
import unnamed.LibConfig;
import unnamed.MiscUtils;
import unnamed.ResourceUtils;

public class FeaturedBannerView extends RelativeLayout {
	private RelativeLayout container;
	private FeaturedAdListener adListener = null;
	private List apps = null;
	/**
	 * Width bucket in dp set by the constructor to 728, 468 or 320; loadApp picks the text sizes
	 * from it.
	 */
	private int widthTier = 0;
	private android.widget.RelativeLayout.LayoutParams iconParams,
			textParams, arrowParams;
	private Handler handler = new FeaturedBannerHandler(this);

	public FeaturedBannerView(Context c) {
		super(c);
		container = new RelativeLayout(c);
		container.setBackgroundResource(ResourceUtils.getDrawableId(c, "dm_featured_gamegameclassic"));
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		float density = c.getResources().getDisplayMetrics().density;
		// Width in dp, truncated. For example, 1080 px at density 3.0 gives 360, which falls in
		// the 320 tier, and 800 px at density 1.0 gives 800, which falls in the 728 tier.
		int width = (int) (metrics.widthPixels / density);

		android.widget.RelativeLayout.LayoutParams params;

		if (width >= 728) {
			// With a fixed width the banner is 400 dp wide in this tier; otherwise it spans the
			// parent. The height is 90 dp either way.
			if (DeviceUtils.useFixedWidth()) {
				params = new RelativeLayout.LayoutParams((int) (400 * density), (int) (90 * density));
			} else {
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (90 * density));
			}
			addView(container, params);
			iconParams = new RelativeLayout.LayoutParams((int) (72 * density),
					(int) (72 * density));
			iconParams.leftMargin = (int) (9 * density);
			iconParams.addRule(CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// The text starts 90 dp from the left, which clears the 9 dp margin plus the 72 dp
			// icon with 9 dp to spare, so the text never overlaps the icon.
			textParams.leftMargin = (int) (90 * density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int) (5 * density);
			arrowParams.addRule(ALIGN_PARENT_RIGHT);
			arrowParams.addRule(CENTER_VERTICAL);

			widthTier = 728;
		} else if (width >= 468) {
			if (DeviceUtils.useFixedWidth()) {
				params = new RelativeLayout.LayoutParams((int) (320 * density), (int) (60 * density));
			} else {
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density));
			}
			addView(container, params);
			iconParams = new RelativeLayout.LayoutParams((int) (50 * density),
					(int) (50 * density));
			iconParams.leftMargin = (int) (5 * density);
			iconParams.addRule(CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			textParams.leftMargin = (int) (65 * density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int) (5 * density);
			arrowParams.addRule(ALIGN_PARENT_RIGHT);
			arrowParams.addRule(CENTER_VERTICAL);

			widthTier = 468;
		} else if (width >= 320) {
			if (DeviceUtils.useFixedWidth()) {
				params = new RelativeLayout.LayoutParams((int) (320 * density), (int) (55 * density));
			} else {
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (55 * density));
			}
			addView(container, params);
			iconParams = new RelativeLayout.LayoutParams((int) (45 * density),
					(int) (45 * density));
			iconParams.leftMargin = (int) (5 * density);
			iconParams.addRule(CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			textParams.leftMargin = (int) (60 * density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int) (5 * density);
			arrowParams.addRule(ALIGN_PARENT_RIGHT);
			arrowParams.addRule(CENTER_VERTICAL);
			widthTier = 320;
		} else {
			if (DeviceUtils.useFixedWidth()) {
				params = new RelativeLayout.LayoutParams((int) (320 * density), (int) (55 * density));
			} else {
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (55 * density));
			}
			addView(container, params);
			iconParams = new RelativeLayout.LayoutParams((int) (45 * density),
					(int) (45 * density));
			iconParams.leftMargin = (int) (5 * density);
			iconParams.addRule(CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			textParams.leftMargin = (int) (60 * density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int) (5 * density);
			arrowParams.addRule(ALIGN_PARENT_RIGHT);
			arrowParams.addRule(CENTER_VERTICAL);
			widthTier = 320;
		}
	}

	public final void loadApp(Activity activity) {
		GameApplication app = GameApplication.getInstance();
		apps = new ArrayList();
		apps.addAll(app.getApps());
		// skip apps that are already installed
		for (int i = 0; i < apps.size(); i++) {
			// getPackageInfo succeeds only for an installed package and throws otherwise. On
			// success the entry is removed and i is stepped back so the element that shifted into
			// slot i is checked too; on failure the entry is kept.
			try {
				activity.getPackageManager().getPackageInfo(((AppData) apps.get(i)).pname, 0);
				apps.remove(i);
				i--;
			} catch (Exception e) {
			}
		}

		if (apps == null || apps.size() == 0) {
			handler.sendEmptyMessage(102);
			return;
		}
		// The index is uniform over 0..size-1, so each remaining app is equally likely, and a
		// single remaining app is always the one shown.
		AppData ad = (AppData) apps.get(new Random().nextInt(apps.size()));
		ImageView icon = new ImageView(getContext());
		ImageView arrow = new ImageView(getContext());
		arrow.setImageResource(ResourceUtils.getDrawableId(activity, "dm_arrowsgameclassic"));
		TextView tName = new TextView(getContext());
		tName.setGravity(Gravity.CENTER_VERTICAL);
		tName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tName.setTextColor(Color.BLACK);
		TextView tDesc = new TextView(getContext());
		tDesc.setGravity(Gravity.TOP);
		tDesc.setTextColor(Color.BLACK);
		// Sizes are in sp, the default unit of setTextSize(float).
		if (widthTier == 320) {
			tName.setTextSize(14);
			tDesc.setTextSize(12);
		} else if (widthTier == 468) {
			tName.setTextSize(16);
			tDesc.setTextSize(14);
		} else if (widthTier == 728) {
			tName.setTextSize(20);
			tDesc.setTextSize(18);
		}
		try {
			// The cache key hashes only the file name after the last slash, so icon a/b.png hashes
			// b.png. With no slash, or a slash only at index 0, the whole string is hashed. If the
			// lookup throws, the icon is left empty.
			String bKey = "img-" + ad.icon.hashCode();
			int idx = ad.icon.lastIndexOf('/');
			if (idx > 0) {
				bKey = "img-" + ad.icon.substring(idx + 1).hashCode();
			}
			Bitmap bitmap = ImageCache.getBitmap(bKey);
			icon.setImageBitmap(bitmap);
		} catch (Exception e) {
		}
		tName.setText(ad.name);
		tDesc.setText(ad.desc);
		// The whole container is clickable, not just the icon, and the listener receives this
		// view, the activity and the chosen app.
		container.setOnClickListener(new FeaturedBannerClickListener(this, activity, ad));
		container.addView(icon, iconParams);
		container.addView(arrow, arrowParams);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Both rows share one params object with weight 1, so leftover vertical space is split
		// equally between name and description.
		params.weight = 1;
		layout.addView(tName, params);
		layout.addView(tDesc, params);
		container.addView(layout, textParams);
		// Sent only after every view is attached. Each call to loadApp adds another set of views
		// to container without removing earlier ones.
		handler.sendEmptyMessage(101);

		// Slides the container in over 700 ms, but only when the config value is "1", compared
		// ignoring case.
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
	public static FeaturedAdListener getAdListener(FeaturedBannerView view) {
		return view.adListener;
	}
}
