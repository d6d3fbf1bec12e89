package unnamed;

import android.content.Context;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * Second app card's free button, as bg.
 */
public class bh extends bg {
	public bh(ExitDialog dialog, Context context, String link) {
		super(dialog, context, link);
	}
}
