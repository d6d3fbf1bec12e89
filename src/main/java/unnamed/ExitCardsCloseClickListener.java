package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as ExitNoClickListener.
 */
public class ExitCardsCloseClickListener extends ExitNoClickListener {
	public ExitCardsCloseClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
