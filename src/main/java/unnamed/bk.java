package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * More button, as be.
 */
public class bk extends be {
	public bk(ExitDialog dialog) {
		super(dialog);
	}
}
