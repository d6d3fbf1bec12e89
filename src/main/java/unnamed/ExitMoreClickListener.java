package unnamed;

import android.view.View;

import com.lantavik.lib.ads.dialog.ExitDialog;
import com.lantavik.lib.ads.dialog.listener.OnMoreListener;

/**
 * Exit prompt's more button: runs the more listener. ExitCardsMoreClickListener and
 * ExitPictureMoreClickListener do the same.
 */
public class ExitMoreClickListener implements View.OnClickListener {
	private final ExitDialog dialog;

	public ExitMoreClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		OnMoreListener listener = ExitDialog.getMoreListener(dialog);
		if (listener != null) {
			listener.onMore();
		}
	}
}
