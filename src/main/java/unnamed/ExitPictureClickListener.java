package unnamed;

import android.content.Context;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * The app picture of style 103: opens the link of the app ExitPromptApps.firstWithImage() shows.
 */
public class ExitPictureClickListener extends ExitCardClickListener {
	public ExitPictureClickListener(ExitDialog dialog, Context context) {
		super(dialog, context, ExitPromptApps.firstWithImage().app.action);
	}
}
