package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.lantavik.lib.ads.dialog.listener.OnExitListener;
import com.lantavik.lib.ads.dialog.listener.OnMoreListener;
import com.lantavik.lib.ads.dialog.listener.OnNoListener;

/**
 * Full-screen translucent window around the exit prompt view. Yes closes it and then exits, no
 * closes it, more closes it and opens more games; back cancels.
 */
public class ExitDialog extends Dialog implements OnExitListener, OnNoListener, OnMoreListener {
	private final OnExitListener exitListener;
	private final OnMoreListener moreListener;

	public ExitDialog(Context context, int style, OnExitListener exitListener, OnMoreListener moreListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.exitListener = exitListener;
		this.moreListener = moreListener;
		// 102 needs an app for its cards and 103 an app picture; else the plain box
		if (!(style == 102 && !ExitPromptApps.notInstalled().isEmpty())
				&& !(style == 103 && ExitPromptApps.firstWithImage() != null)) {
			style = 101;
		}
		setContentView(new com.lantavik.lib.ads.dialog.ExitDialog(context, style, this, this, this));
	}

	@Override
	public void run() {
		dismiss();
		exitListener.run();
	}

	@Override
	public void onNo() {
		dismiss();
	}

	@Override
	public void onMore() {
		dismiss();
		moreListener.onMore();
	}
}
