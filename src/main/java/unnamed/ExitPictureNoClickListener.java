package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as ExitNoClickListener.
 */
public class ExitPictureNoClickListener extends ExitNoClickListener {
	public ExitPictureNoClickListener(ExitDialog dialog) {
		super(dialog);
	}
}
