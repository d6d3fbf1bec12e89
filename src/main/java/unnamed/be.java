package unnamed;

import android.view.View;

import com.lantavik.lib.ads.dialog.ExitDialog;
import com.lantavik.lib.ads.dialog.listener.OnMoreListener;

/**
 * Exit prompt's more button: runs the more listener. bk and bb do the same.
 */
public class be implements View.OnClickListener {
	private final ExitDialog dialog;

	public be(ExitDialog dialog) {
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
