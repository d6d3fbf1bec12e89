package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as ExitNoClickListener.
 */
public class ExitCloseClickListener extends ExitNoClickListener {
	public ExitCloseClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
