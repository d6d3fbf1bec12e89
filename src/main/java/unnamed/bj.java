package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as bd.
 */
public class bj extends bd {
	public bj(ExitDialog dialog) {
		super(dialog);
	}
}
