package unnamed;

import android.view.View;

import com.lantavik.lib.ads.dialog.ExitDialog;
import com.lantavik.lib.ads.dialog.listener.OnNoListener;

/**
 * Exit prompt's no and close buttons: run the no listener. ExitCloseClickListener,
 * ExitCardsNoClickListener, ExitCardsCloseClickListener and ExitPictureNoClickListener do the same.
 */
public class ExitNoClickListener implements View.OnClickListener {
	private final ExitDialog dialog;

	public ExitNoClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		OnNoListener listener = ExitDialog.getNoListener(dialog);
		if (listener != null) {
			listener.onNo();
		}
	}
}
