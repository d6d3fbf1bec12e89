package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lantavik.lib.AdConfigManager;
import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.data.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SDK.init's worker: refreshes the configuration, puts the promoted apps' pictures and the
 * splash image into the image cache, marks the configuration ready and asks for the first
 * interstitial (104).
 */
final class BackgroundTask implements Runnable {
	@Override
	public void run() {
		AdConfigManager manager = AdConfigManager.getInstance();
		manager.load();

		GameApplication app = GameApplication.getInstance();
		for (AppData ad : app.getApps()) {
			cache(app, ad.icon);
			cache(app, ad.image);
		}
		SplashInfo splash = manager.getSplashInfo();
		if (splash != null)
			cache(app, splash.imageName);

		AdConfig.adReady = true;
		AdManager.uiHandler.sendEmptyMessage(104);
	}

	// Copies the asset named s into cacheDir under its img- key, unless it is there already.
	private static void cache(Context context, String s) {
		if (TextUtils.isEmpty(s))
			return;
		File file = new File(ImageCache.getPath(ImageCache.key(s)));
		if (file.exists())
			return;
		File tmp = new File(file.getPath() + ".tmp");
		try {
			InputStream in = context.getAssets().open(s);
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			out.close();
			in.close();
			tmp.renameTo(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
