package unnamed;

import com.lantavik.fruitsblitz2.Li_Main_Menu;
import com.lantavik.fruitsblitz2.MainActivity;

/**
 * The menu's sign-in button: signs in, or shows the sign-in dialog when no connection was made yet.
 */
public final class GoogleLoginRunnable implements Runnable {

	public GoogleLoginRunnable(Li_Main_Menu menu) {
	}

	public void run() {
		MainActivity.pubAd.of_signin_handler();
	}
}
