/*
 * Inherits everything; a click calls run on the dialog's exit listener if present.
 */
package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * Yes button, as ExitYesClickListener.
 */
public class ExitPictureYesClickListener extends ExitYesClickListener {
	public ExitPictureYesClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
