package unnamed;

import android.view.View;

import com.lantavik.lib.ads.dialog.ExitDialog;
import com.lantavik.lib.ads.dialog.listener.OnExitListener;

/**
 * Exit prompt's yes button: runs the exit listener. ExitCardsYesClickListener and
 * ExitPictureYesClickListener do the same for the other styles.
 */
public class ExitYesClickListener implements View.OnClickListener {
	private final ExitDialog dialog;

	public ExitYesClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		OnExitListener listener = ExitDialog.getExitListener(dialog);
		if (listener != null) {
			listener.run();
		}
	}
}
