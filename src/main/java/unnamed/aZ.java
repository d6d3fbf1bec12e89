package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * Yes button, as aX.
 */
public class aZ extends aX {
	public aZ(ExitDialog dialog) {
		super(dialog);
	}
}
