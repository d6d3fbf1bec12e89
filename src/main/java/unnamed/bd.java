package unnamed;

import android.view.View;

import com.lantavik.lib.ads.dialog.ExitDialog;
import com.lantavik.lib.ads.dialog.listener.OnNoListener;

/**
 * Exit prompt's no and close buttons: run the no listener. bf, bj, aY and ba do the same.
 */
public class bd implements View.OnClickListener {
	private final ExitDialog dialog;

	public bd(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		OnNoListener listener = ExitDialog.getNoListener(dialog);
		if (listener != null) {
			listener.onNo();
		}
	}
}
