package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ShareHelper {
	/**
	 * Opens the share chooser with the mode's text filled with body and subject; a link in
	 * shareUrl is appended.
	 */
	public static void share(Activity activity, String body, String subject, ShareMode mode,
			String shareUrl) {
		String text = activity.getString(activity.getResources().getIdentifier(mode.template,
				"string", activity.getPackageName()), body, subject);
		if (shareUrl != null && shareUrl.startsWith("http"))
			text += " " + shareUrl;

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, activity.getString(activity
				.getResources().getIdentifier("share", "string", activity.getPackageName()))));
	}

	/**
	 * True when a network is connected.
	 */
	public static boolean isAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
