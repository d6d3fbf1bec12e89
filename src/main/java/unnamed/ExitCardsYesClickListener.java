/*
 * Adds no state or overrides; a click runs the dialog's exit listener when one is set.
 */
package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * Yes button, as ExitYesClickListener.
 */
public class ExitCardsYesClickListener extends ExitYesClickListener {
	public ExitCardsYesClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
