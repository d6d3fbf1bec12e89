package unnamed;

import android.content.Context;
import android.view.View;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * An app card's free button on the exit prompt: opens the app's link. ExitSecondCardClickListener
 * and ExitPictureClickListener do the same.
 */
public class ExitCardClickListener implements View.OnClickListener {
	private final Context context;
	private final String link;

	public ExitCardClickListener(ExitDialog dialog, Context context, String link) {
		this.context = context;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		MiscUtils.openLink(context, link);
	}
}
