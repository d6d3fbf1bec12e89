package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lantavik.fruitsblitz2.Li_Main_Menu;
import com.wiyun.engine.nodes.Director;

/**
 * Opens the game's store page from the menu's marketUrl; without a store app nothing happens.
 */
public final class RateRunnable implements Runnable {
	private final Li_Main_Menu menu;

	public RateRunnable(Li_Main_Menu menu) {
		this.menu = menu;
	}

	public void run() {
		try {
			((Activity) Director.getInstance().getContext()).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menu.marketUrl)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
