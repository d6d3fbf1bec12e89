package unnamed;

import com.lantavik.lib.ads.dialog.ExitDialog;

/**
 * No or close button, as bd.
 */
public class bf extends bd {
	public bf(ExitDialog dialog) {
		super(dialog);
	}
}
