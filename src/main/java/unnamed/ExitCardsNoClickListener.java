package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as ExitNoClickListener.
 */
public class ExitCardsNoClickListener extends ExitNoClickListener {
	public ExitCardsNoClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
