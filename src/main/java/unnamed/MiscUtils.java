package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lantavik.lib.GameApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MiscUtils {
	/** Animation kind: slide in from below. Any other kind fades in. */
	public static final int SLIDE_UP = 104;

	/**
	 * count distinct random ints in [min, max]; fewer when the range holds fewer.
	 */
	public static int[] randomIndices(int min, int max, int count) {
		List<Integer> values = new ArrayList<Integer>();
		for (int i = min; i <= max; i++) {
			values.add(i);
		}
		Collections.shuffle(values);
		int[] result = new int[Math.min(count, values.size())];
		for (int i = 0; i < result.length; i++) {
			result[i] = values.get(i);
		}
		return result;
	}

	public static Animation createAnimation(int durationMs, int kind) {
		Animation anim;
		if (kind == SLIDE_UP) {
			anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		} else {
			anim = new AlphaAnimation(0f, 1f);
		}
		anim.setDuration(durationMs);
		return anim;
	}

	/**
	 * Opens an app's link; a market:// link goes to the Play Store app where it is there.
	 */
	public static void openLink(Context context, String link) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			GameApplication app = GameApplication.getInstance();
			if (app.useGooglePlay() && link.startsWith("market://")) {
				intent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending")
						.getComponent());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
