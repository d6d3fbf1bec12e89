package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * Yes button, as aX.
 */
public class bi extends aX {
	public bi(ExitDialog dialog) {
		super(dialog);
	}
}
