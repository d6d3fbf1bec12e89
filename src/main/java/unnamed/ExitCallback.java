package unnamed;

import android.content.Context;

import com.lantavik.lib.ads.dialog.listener.OnMoreListener;

/**
 * "More" on the exit prompt opens the more-games screen.
 */
public class ExitCallback implements OnMoreListener {
	private final Context context;

	public ExitCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onMore() {
		AdManager.startMoreGames(context);
	}
}
