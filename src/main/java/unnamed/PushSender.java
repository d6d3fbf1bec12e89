/*
 * Sends a push only when a random draw out of 1000 falls below AdConfig.pushThreshold. It builds
 * the notification, through a "push" channel on Android O and later, and uses the package name's
 * hash as both notification id and PendingIntent request code. It then appends the push to the cfg
 * properties file. A push the draw skips is neither shown nor recorded.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lantavik.lib.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Random;

/**
 * Posts a status-bar notification whose tap opens the app's link, and records the pushed
 * package in storagePath/cfg (time -> package), which MonitorReceiver reads back.
 */
public class PushSender {
	private Context context;

	public PushSender(Context context) {
		this.context = context;
	}

	/**
	 * With pushThreshold 250, draws 0 to 249 pass, a 25% chance; 0 blocks every push.
	 */
	public void push(PushItem item) {
		// pushThreshold is the chance in thousandths.
		if (new Random().nextInt(1000) >= AdConfig.pushThreshold)
			return;

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel("push", "Games",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "push");
		} else {
			builder = new Notification.Builder(context);
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.link));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A second push for the same package reuses this id, so it replaces the first
		// notification, and FLAG_UPDATE_CURRENT swaps in the new link.
		int id = item.packageName.hashCode();
		builder.setSmallIcon(item.statusIcon == 0 ? ResourceUtils.getDrawableId(context,
				"common_push1gameclassic") : context.getApplicationInfo().icon)
				.setContentTitle(item.title).setContentText(item.text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (item.style != 0)
			builder.setStyle(new Notification.BigTextStyle().bigText(item.text));
		nm.notify(id, builder.build());

		record(item.packageName);
	}

	/**
	 * Loads the whole file, adds one entry and rewrites it; any failure is only printed, after the
	 * notification is already posted.
	 */
	private static void record(String packageName) {
		try {
			File cfg = new File(GameApplication.storagePath, "cfg");
			Properties ps = new Properties();
			if (cfg.exists()) {
				FileInputStream in = new FileInputStream(cfg);
				ps.load(in);
				in.close();
			}
			// Keys are millisecond times, so two pushes in the same millisecond keep only the
			// later package.
			ps.setProperty(String.valueOf(System.currentTimeMillis()), packageName);
			FileOutputStream out = new FileOutputStream(cfg);
			ps.store(out, "");
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
