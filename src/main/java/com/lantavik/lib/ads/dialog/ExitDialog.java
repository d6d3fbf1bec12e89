/*
 * Builds an exit-confirmation view entirely in code and keeps the three listeners it is given. The
 * constructor picks one layout by dialogStyle, adds it to this RelativeLayout, and then attaches
 * click listeners. Each style has its own set of listener classes, and every one of them is handed
 * this dialog. The card and picture listeners also receive the context, and the card listeners
 * receive the app's action string as well. Those classes read the stored listeners back through
 * the static getters. Style 102 takes app entries from ExitPromptApps.notInstalled() and their
 * icons from ImageCache, and style 103 decodes an image file named by
 * ExitPromptApps.firstWithImage().
 */
package com.lantavik.lib.ads.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.lib.ads.dialog.listener.OnExitListener;
import com.lantavik.lib.ads.dialog.listener.OnMoreListener;
import com.lantavik.lib.ads.dialog.listener.OnNoListener;
import com.lantavik.lib.moreexchange.data.AppData;

import java.util.List;
import java.util.Random;

import unnamed.DeviceUtils;
import unnamed.ExitCardClickListener;
import unnamed.ExitCardsCloseClickListener;
import unnamed.ExitCardsMoreClickListener;
import unnamed.ExitCardsNoClickListener;
import unnamed.ExitCardsYesClickListener;
import unnamed.ExitCloseClickListener;
import unnamed.ExitMoreClickListener;
import unnamed.ExitNoClickListener;
import unnamed.ExitPictureClickListener;
import unnamed.ExitPictureMoreClickListener;
import unnamed.ExitPictureNoClickListener;
import unnamed.ExitPictureYesClickListener;
import unnamed.ExitPromptApps;
import unnamed.ExitSecondCardClickListener;
import unnamed.ExitYesClickListener;
import unnamed.ImageCache;
import unnamed.MiscUtils;
import unnamed.ResourceUtils;

/**
 * Exit prompt built entirely in code. dialogStyle 101 is a plain box with yes, more and cancel
 * buttons. 102 adds one or two app cards above the buttons. 103 is a full-screen overlay with one
 * app image. Any other value leaves the view empty. Every size is a count multiplied by
 * DeviceUtils.getDensity().
 */
public class ExitDialog extends RelativeLayout {

	/**
	 * Set once in the constructor and read only through the static getters; nothing checks them
	 * for null, so whatever was passed is what the click handlers receive.
	 */
	private OnExitListener exitListener;
	private OnNoListener noListener;
	private OnMoreListener moreListener;

	/**
	 * Builds and attaches the whole child tree before returning. Drawables are resolved by name
	 * through ResourceUtils.getDrawableId, so each named drawable is looked up in the resources of
	 * the given context.
	 */
	public ExitDialog(final Context context, int dialogStyle, OnExitListener exitListener, OnNoListener noListener,
			OnMoreListener moreListener) {
		super(context);

		this.exitListener = exitListener;
		this.noListener = noListener;
		this.moreListener = moreListener;

		RelativeLayout rlRoot = new RelativeLayout(context);
		LayoutParams lpRoot = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout rlContent = new RelativeLayout(context);
		LayoutParams lpContent = null;
		LinearLayout llBtn = null;
		Button btnClose = null;
		ImageButton btnExit = null;
		ImageButton btnNo = null;
		ImageButton btnMore = null;
		switch (dialogStyle) {
		case 101:
			rlContent.setBackgroundResource(ResourceUtils.getDrawableId(context, "banner_ad_dialog_bggameclassic"));
			// The box is 320 by 160 units, each multiplied by density and truncated by the int
			// cast; at density 1.33 the width is 320 * 1.33 = 425.6, stored as 425 px.
			lpContent = new LayoutParams((int) (320 * DeviceUtils.getDensity()), (int) (160 * DeviceUtils.getDensity()));
			lpContent.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlRoot.addView(rlContent, lpContent);

			// The prompt is centred in the box with a fixed height of 50 units, and top gravity
			// places the text at the top of that strip.
			LayoutParams lpExitText = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (50 * DeviceUtils.getDensity()));
			lpExitText.addRule(RelativeLayout.CENTER_IN_PARENT);

			TextView tvExitText = new TextView(context);
			tvExitText.setText("Are you sure want to exit?");
			tvExitText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			tvExitText.setTextColor(Color.BLACK);
			tvExitText.setTextSize(18f);
			tvExitText.setGravity(Gravity.TOP);

			rlContent.addView(tvExitText, lpExitText);

			llBtn = new LinearLayout(context);
			llBtn.setOrientation(LinearLayout.HORIZONTAL);
			llBtn.setGravity(Gravity.BOTTOM);
			// The button row fills the box, and bottom gravity pushes the buttons down; the
			// 20-unit side and bottom margins keep them inside the background's edges.
			LayoutParams lpBtn = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			lpBtn.setMargins((int) (20 * DeviceUtils.getDensity()), 0, (int) (20 * DeviceUtils.getDensity()), (int) (20 * DeviceUtils.getDensity()));
			rlContent.addView(llBtn, lpBtn);

			LinearLayout.LayoutParams llButtonLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// One LayoutParams object is shared by all three buttons; weight 1 on each splits the
			// row's spare width equally among them.
			llButtonLP.weight = 1;

			btnExit = new ImageButton(context);
			btnExit.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exityes"));
			btnExit.setBackgroundColor(Color.TRANSPARENT);
			llBtn.addView(btnExit, llButtonLP);

			btnMore = new ImageButton(context);
			btnMore.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exitmore"));
			btnMore.setBackgroundColor(Color.TRANSPARENT);
			llBtn.addView(btnMore, llButtonLP);

			btnNo = new ImageButton(context);
			btnNo.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exitcancel"));
			btnNo.setBackgroundColor(Color.TRANSPARENT);
			llBtn.addView(btnNo, llButtonLP);

			// This transparent 50-by-50 button in the box's top-right corner has no text or image,
			// so it acts as an invisible close target.
			LayoutParams lpClose = new LayoutParams((int) (50 * DeviceUtils.getDensity()), (int) (50 * DeviceUtils.getDensity()));
			lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			btnClose = new Button(context);
			btnClose.setBackgroundColor(Color.TRANSPARENT);
			rlContent.addView(btnClose, lpClose);

			// rlRoot fills this view and centres the box. The listeners are attached only after
			// the tree has been added, and each receives this dialog.
			addView(rlRoot, lpRoot);
			btnExit.setOnClickListener(new ExitYesClickListener(this));

			btnNo.setOnClickListener(new ExitNoClickListener(this));
			btnMore.setOnClickListener(new ExitMoreClickListener(this));
			btnClose.setOnClickListener(new ExitCloseClickListener(this));
			break;
		case 102:
			RelativeLayout bgLayout = new RelativeLayout(context);
			LayoutParams bgLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The list needs at least one entry, because data1 is always read below. With one
			// entry only data1 is shown. Otherwise MiscUtils.randomIndices(0, size - 1, 2) supplies the two indices
			// used.
			List<AppData> list = ExitPromptApps.notInstalled();
			AppData data1 = null;
			AppData data2 = null;
			// 只有一个应用时对话框高度减少90
			int droppedCardHeight = 0;
			// With one entry the box becomes 90 units shorter, which is exactly the height of one
			// card: 320 - 90 = 230.
			if (list.size() == 1) {
				data1 = list.get(0);
				droppedCardHeight = 90;
			} else {
				// Asks for 2 indices within 0 through size - 1; with 5 entries, for example, the
				// range is 0 to 4.
				int[] rand = MiscUtils.randomIndices(0, list.size() - 1, 2);
				data1 = list.get(rand[0]);
				data2 = list.get(rand[1]);
				droppedCardHeight = 0;
			}
			rlContent = new RelativeLayout(context);
			rlContent.setBackgroundResource(ResourceUtils.getDrawableId(context, "banner_ad_dialog_bggameclassic"));
			// The width stays 320 units, and the height is 320 with two cards or 230 with one.
			lpContent = new LayoutParams((int) (320 * DeviceUtils.getDensity()), (int) ((320 - droppedCardHeight) * DeviceUtils.getDensity()));
			lpContent.addRule(RelativeLayout.CENTER_IN_PARENT);
			bgLayout.addView(rlContent, lpContent);

			RelativeLayout relativeLayout = new RelativeLayout(context);
			relativeLayout.setBackgroundResource(ResourceUtils.getDrawableId(context, "banner_ad_item_bggameclassic"));
			// The card is 280 units wide with 20-unit margins on both sides, which fills the
			// 320-unit box exactly (20 + 280 + 20). The 35-unit top margin places it below the
			// box's top edge.
			RelativeLayout.LayoutParams layoutAdButton = new RelativeLayout.LayoutParams((int) (280 * DeviceUtils.getDensity()),
					(int) (90 * DeviceUtils.getDensity()));
			layoutAdButton.setMargins((int) (20 * DeviceUtils.getDensity()), (int) (35 * DeviceUtils.getDensity()),
					(int) (20 * DeviceUtils.getDensity()), 0);
			rlContent.addView(relativeLayout, layoutAdButton);

			// item_0 centres the free button vertically at the card's right edge, and item_1 holds
			// a 60-by-60 icon at 10,10. item_2 puts the title at left 85, past the icon's right
			// edge at 10 + 60 = 70, and item_3 puts the description 40 down, under the title. The
			// second card reuses item_0 and item_1 and recreates item_2 and item_3 with the same
			// margins.
			RelativeLayout.LayoutParams layoutAdItem_0 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutAdItem_0.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutAdItem_0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			RelativeLayout.LayoutParams layoutAdItem_1 = new RelativeLayout.LayoutParams(
					(int) (60 * DeviceUtils.getDensity()), (int) (60 * DeviceUtils.getDensity()));
			layoutAdItem_1.setMargins((int) (10 * DeviceUtils.getDensity()), (int) (10 * DeviceUtils.getDensity()),
					(int) (10 * DeviceUtils.getDensity()), 0);

			RelativeLayout.LayoutParams layoutAdItem_2 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutAdItem_2.setMargins((int) (85 * DeviceUtils.getDensity()), (int) (10 * DeviceUtils.getDensity()), 0, 0);

			RelativeLayout.LayoutParams layoutAdItem_3 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutAdItem_3.setMargins((int) (85 * DeviceUtils.getDensity()), (int) (40 * DeviceUtils.getDensity()),
					(int) (85 * DeviceUtils.getDensity()), 0);

			ImageButton button = new ImageButton(context);
			button.setImageResource(ResourceUtils.getDrawableId(context, "common_button_free"));
			button.setBackgroundColor(Color.TRANSPARENT);
			relativeLayout.addView(button, layoutAdItem_0);
			final String link1 = data1.action;
			// The card's action string goes to ExitCardClickListener together with this dialog and
			// the context; the second card uses ExitSecondCardClickListener in the same way.
			button.setOnClickListener(new ExitCardClickListener(this, context, link1));
			ImageView image = new ImageView(context);
			try {
				// The cache key is "img-" plus the hashCode of the icon's last path segment, so
				// "a/b.png" keys on "b.png".hashCode(). When the icon has no '/' or has one only
				// at index 0, the whole icon string is hashed instead. Any exception here,
				// including one from a null icon, leaves this ImageView without a bitmap while the
				// card is still built.
				String key1 = "img-" + data1.icon.hashCode();
				int lastIndex = data1.icon.lastIndexOf('/');
				if (lastIndex > 0) {
					key1 = "img-" + data1.icon.substring(lastIndex + 1).hashCode();
				}
				image.setImageBitmap(ImageCache.getBitmap(key1));
			} catch (Exception e) {
			}
			relativeLayout.addView(image, layoutAdItem_1);
			TextView title = new TextView(context);
			title.setText(data1.name);
			title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			title.setTextColor(Color.WHITE);
			title.setTextSize(16f);
			relativeLayout.addView(title, layoutAdItem_2);
			TextView desc = new TextView(context);
			desc.setText(data1.desc);
			// The single-line setting stops a long description from growing past the fixed 90-unit
			// card height.
			desc.setSingleLine();
			desc.setTextColor(Color.WHITE);
			desc.setTextSize(12f);
			relativeLayout.addView(desc, layoutAdItem_3);
			// droppedCardHeight is 0 only when two entries were picked, so data2 is set here.
			if (droppedCardHeight == 0) {
				relativeLayout = new RelativeLayout(context);
				relativeLayout.setBackgroundResource(ResourceUtils.getDrawableId(context, "banner_ad_item_bggameclassic"));
				layoutAdButton = new RelativeLayout.LayoutParams((int) (280 * DeviceUtils.getDensity()), (int) (90 * DeviceUtils.getDensity()));
				// The second card's top margin is 130 units: the first card's 35 + 90 = 125, plus
				// a 5-unit gap.
				layoutAdButton.setMargins((int) (20 * DeviceUtils.getDensity()), (int) (130 * DeviceUtils.getDensity()),
						(int) (20 * DeviceUtils.getDensity()), 0);
				rlContent.addView(relativeLayout, layoutAdButton);

				layoutAdItem_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				layoutAdItem_2.setMargins((int) (85 * DeviceUtils.getDensity()), (int) (10 * DeviceUtils.getDensity()), 0, 0);

				layoutAdItem_3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				layoutAdItem_3.setMargins((int) (85 * DeviceUtils.getDensity()), (int) (40 * DeviceUtils.getDensity()),
						(int) (85 * DeviceUtils.getDensity()), 0);

				button = new ImageButton(context);
				button.setImageResource(ResourceUtils.getDrawableId(context, "common_button_free"));
				button.setBackgroundColor(Color.TRANSPARENT);
				relativeLayout.addView(button, layoutAdItem_0);
				final String link2 = data2.action;
				button.setOnClickListener(new ExitSecondCardClickListener(this, context, link2));
				image = new ImageView(context);
				try {
					String key2 = "img-" + data2.icon.hashCode();
					int lastIndex = data2.icon.lastIndexOf('/');
					if (lastIndex > 0) {
						key2 = "img-" + data2.icon.substring(lastIndex + 1).hashCode();
					}
					image.setImageBitmap(ImageCache.getBitmap(key2));
				} catch (Exception e) {
				}
				relativeLayout.addView(image, layoutAdItem_1);
				title = new TextView(context);
				title.setText(data2.name);
				title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				title.setTextColor(Color.WHITE);
				title.setTextSize(16f);
				relativeLayout.addView(title, layoutAdItem_2);
				desc = new TextView(context);
				desc.setText(data2.desc);
				desc.setSingleLine();
				desc.setTextColor(Color.WHITE);
				desc.setTextSize(12f);
				relativeLayout.addView(desc, layoutAdItem_3);
			}
			LayoutParams lpExitText2 = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (50 * DeviceUtils.getDensity()));
			lpExitText2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lpExitText2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The prompt is anchored 45 units above the box's bottom edge, which clears the button
			// row's 15-unit bottom margin.
			lpExitText2.setMargins(0, 0, 0, (int) (45 * DeviceUtils.getDensity()));

			TextView tvExitText2 = new TextView(context);
			tvExitText2.setText("Are you sure want to exit?");
			tvExitText2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			tvExitText2.setTextColor(Color.BLACK);
			tvExitText2.setTextSize(18f);
			rlContent.addView(tvExitText2, lpExitText2);

			LinearLayout llBtn2 = new LinearLayout(context);
			llBtn2.setOrientation(LinearLayout.HORIZONTAL);
			llBtn2.setGravity(Gravity.BOTTOM);
			LayoutParams lpBtn2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			lpBtn2.setMargins((int) (20 * DeviceUtils.getDensity()), 0, (int) (20 * DeviceUtils.getDensity()), (int) (15 * DeviceUtils.getDensity()));
			rlContent.addView(llBtn2, lpBtn2);

			LinearLayout.LayoutParams llButtonLP2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			llButtonLP2.weight = 1;

			ImageButton btnExit2 = new ImageButton(context);
			btnExit2.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exityes"));
			btnExit2.setBackgroundColor(Color.TRANSPARENT);
			llBtn2.addView(btnExit2, llButtonLP2);

			ImageButton btnMore2 = new ImageButton(context);
			btnMore2.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exitmore"));
			btnMore2.setBackgroundColor(Color.TRANSPARENT);
			llBtn2.addView(btnMore2, llButtonLP2);

			ImageButton btnNo2 = new ImageButton(context);
			btnNo2.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exitcancel"));
			btnNo2.setBackgroundColor(Color.TRANSPARENT);
			llBtn2.addView(btnNo2, llButtonLP2);

			LayoutParams lpClose2 = new LayoutParams((int) (50 * DeviceUtils.getDensity()), (int) (50 * DeviceUtils.getDensity()));
			lpClose2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			Button btnClose2 = new Button(context);
			btnClose2.setBackgroundColor(Color.TRANSPARENT);
			rlContent.addView(btnClose2, lpClose2);

			// For this style bgLayout is attached instead of rlRoot, and the Cards listener
			// classes take the place of style 101's.
			addView(bgLayout, bgLayoutLp);
			btnExit2.setOnClickListener(new ExitCardsYesClickListener(this));

			btnNo2.setOnClickListener(new ExitCardsNoClickListener(this));
			btnMore2.setOnClickListener(new ExitCardsMoreClickListener(this));
			btnClose2.setOnClickListener(new ExitCardsCloseClickListener(this));
			break;
		case 103:
			RelativeLayout rlRoot_loading = new RelativeLayout(context);
			// The colour is ARGB, with an alpha of 0xC0 (192 of 255, about 75% opaque), so a dark
			// grey dims whatever lies behind the full-screen overlay.
			rlRoot_loading.setBackgroundColor(0xC0333333);
			LayoutParams lpRoot_loading = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LayoutParams lpRoot_loading_text = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpRoot_loading_text.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(ResourceUtils.getDrawableId(context, "exitgamegameclassic"));
			rlRoot_loading.addView(imageView, lpRoot_loading_text);

			// This is the 48-unit bottom strip for the three buttons, which all share lpbtn with
			// weight 1 and margins of 15 units at the sides and 5 above and below.
			LayoutParams lpbtn3 = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * DeviceUtils.getDensity()));
			lpbtn3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			LinearLayout lLayout = new LinearLayout(context);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			rlRoot_loading.addView(lLayout, lpbtn3);

			LinearLayout.LayoutParams lpbtn = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lpbtn.weight = 1;
			lpbtn.setMargins((int) (15 * DeviceUtils.getDensity()), (int) (5 * DeviceUtils.getDensity()), (int) (15 * DeviceUtils.getDensity()), (int) (5 * DeviceUtils.getDensity()));
			ImageButton btnExit_loading = new ImageButton(context);
			btnExit_loading.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exityes"));
			btnExit_loading.setBackgroundColor(Color.TRANSPARENT);
			lLayout.addView(btnExit_loading, lpbtn);

			ImageButton btnInner2_loading = new ImageButton(context);
			btnInner2_loading.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exitmore"));
			btnInner2_loading.setBackgroundColor(Color.TRANSPARENT);
			lLayout.addView(btnInner2_loading, lpbtn);

			ImageButton btnNo_loading = new ImageButton(context);
			btnNo_loading.setImageResource(ResourceUtils.getDrawableId(context, "common_button_exitcancel"));
			btnNo_loading.setBackgroundColor(Color.TRANSPARENT);
			lLayout.addView(btnNo_loading, lpbtn);

			LayoutParams lpInner_loading = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The app frame fills the overlay, inset by 30 units at the sides and 55 at the top
			// and bottom; this leaves the 48-unit button strip at the bottom uncovered.
			lpInner_loading.setMargins((int) (30 * DeviceUtils.getDensity()), (int) (55 * DeviceUtils.getDensity()), (int) (30 * DeviceUtils.getDensity()),
					(int) (55 * DeviceUtils.getDensity()));
			RelativeLayout addAppRelativeLayout = new RelativeLayout(context);
			addAppRelativeLayout.setBackgroundResource(ResourceUtils.getDrawableId(context, "framegameclassic"));
			rlRoot_loading.addView(addAppRelativeLayout, lpInner_loading);
			RelativeLayout.LayoutParams lpAppImage = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			imageView = new ImageView(context);
			addAppRelativeLayout.addView(imageView, lpAppImage);
			// BitmapFactory.decodeFile returns null when the file cannot be decoded, and the
			// drawable then has no bitmap. Unlike the icon loading in style 102, this step has no
			// try block, so any exception here propagates out of the constructor.
			imageView.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(ExitPromptApps.firstWithImage().imagePath)));

			RelativeLayout.LayoutParams lpTag = new RelativeLayout.LayoutParams((int) (70 * DeviceUtils.getDensity()),
					(int) (70 * DeviceUtils.getDensity()));
			lpTag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView ivTag = new ImageView(context);
			addAppRelativeLayout.addView(ivTag, lpTag);
			// nextInt(3) returns 0, 1 or 2, so each of the three badge drawables has a
			// one-in-three chance of being placed in the 70-by-70 top-right corner.
			switch (new Random().nextInt(3)) {
			case 0:
				ivTag.setBackgroundResource(ResourceUtils.getDrawableId(context, "dialog_newgameclassic"));
				break;
			case 1:
				ivTag.setBackgroundResource(ResourceUtils.getDrawableId(context, "dialog_hotgameclassic"));
				break;
			case 2:
				ivTag.setBackgroundResource(ResourceUtils.getDrawableId(context, "dialog_freegameclassic"));
				break;
			default:
				break;
			}
			addView(rlRoot_loading, lpRoot_loading);
			// The More action is wired to btnInner2_loading, the middle button of the strip.
			btnExit_loading.setOnClickListener(new ExitPictureYesClickListener(this));
			btnNo_loading.setOnClickListener(new ExitPictureNoClickListener(this));
			btnInner2_loading.setOnClickListener(new ExitPictureMoreClickListener(this));
			// imageView now refers to the app image, not the header image added first, so tapping
			// the app picture runs ExitPictureClickListener.
			imageView.setOnClickListener(new ExitPictureClickListener(this, context));
			break;
		default:
			break;
		}

	}

	/**
	 * The click-listener classes, which hold the dialog instance, use these accessors to read the
	 * listeners. Each returns exactly what the constructor received, including null.
	 */
	public static OnExitListener getExitListener(ExitDialog exitDialog) {
		return exitDialog.exitListener;
	}

	public static OnNoListener getNoListener(ExitDialog exitDialog) {
		return exitDialog.noListener;
	}

	public static OnMoreListener getMoreListener(ExitDialog exitDialog) {
		return exitDialog.moreListener;
	}
}
