/*
 * Inherits everything; a click calls onMore on the dialog's more listener if present.
 */
package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * More button, as ExitMoreClickListener.
 */
public class ExitPictureMoreClickListener extends ExitMoreClickListener {
	public ExitPictureMoreClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
