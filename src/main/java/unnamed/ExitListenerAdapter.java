package unnamed;

import com.lantavik.lib.ads.dialog.listener.OnExitListener;

/**
 * Passes the exit on to the game's listener, if it gave one.
 */
public class ExitListenerAdapter implements OnExitListener {
	private final OnExitListener listener;

	public ExitListenerAdapter(OnExitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.run();
		}
	}
}
