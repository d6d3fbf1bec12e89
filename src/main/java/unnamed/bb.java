package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * More button, as be.
 */
public class bb extends be {
	public bb(ExitDialog dialog) {
		super(dialog);
	}
}
