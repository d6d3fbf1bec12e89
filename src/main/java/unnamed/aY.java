package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as bd.
 */
public class aY extends bd {
	public aY(ExitDialog dialog) {
		super(dialog);
	}
}
