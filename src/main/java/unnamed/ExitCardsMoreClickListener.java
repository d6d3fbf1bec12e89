/*
 * Adds no state or overrides; each click runs the dialog's more listener when one is set.
 */
package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * More button, as ExitMoreClickListener.
 */
public class ExitCardsMoreClickListener extends ExitMoreClickListener {
	public ExitCardsMoreClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
