package unnamed;

import android.content.Context;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * Second app card's free button, as ExitCardClickListener.
 */
public class ExitSecondCardClickListener extends ExitCardClickListener {
	public ExitSecondCardClickListener(ExitDialog dialog, Context context, String link) {
		super(dialog, context, link);
	}
}
