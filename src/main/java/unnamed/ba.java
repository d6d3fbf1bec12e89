package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as bd.
 */
public class ba extends bd {
	public ba(ExitDialog dialog) {
		super(dialog);
	}
}
