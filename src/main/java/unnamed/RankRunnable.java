package unnamed;

import com.lantavik.fruitsblitz2.Li_Main_Menu;
import com.lantavik.fruitsblitz2.MainActivity;

/**
 * The menu's leaderboard button: opens the boards, or shows the sign-in dialog when not connected.
 */
public final class RankRunnable implements Runnable {

	public RankRunnable(Li_Main_Menu menu) {
	}

	public void run() {
		MainActivity.pubAd.of_show_leaderboard_handler();
	}
}
