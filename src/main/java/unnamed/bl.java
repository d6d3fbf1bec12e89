package unnamed;

import android.text.TextUtils;

import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.data.AppData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The apps for the exit prompt: b() for the cards of style 102, a() for the picture of style 103.
 */
public final class bl {
	/** The app shown in the picture. */
	public final AppData app;
	/** Local file of the app's big promo image. */
	public final String h;

	private bl(AppData app, String h) {
		this.app = app;
		this.h = h;
	}

	/**
	 * The promoted apps that are not installed, in file order.
	 */
	public static List<AppData> b() {
		GameApplication gameApp = GameApplication.getInstance();
		List<AppData> apps = new ArrayList<AppData>(gameApp.getApps());
		for (Iterator<AppData> it = apps.iterator(); it.hasNext();) {
			AppData app = it.next();
			try {
				// throws for a package that is not installed
				gameApp.getPackageManager().getPackageInfo(app.pname, 0);
				it.remove();
			} catch (Exception e) {
			}
		}
		return apps;
	}

	/**
	 * The first app of b() whose big image is in the cache; null when none.
	 */
	public static bl a() {
		for (AppData app : b()) {
			if (!TextUtils.isEmpty(app.image)) {
				String path = ImageCache.getPath(ImageCache.key(app.image));
				if (new File(path).exists()) {
					return new bl(app, path);
				}
			}
		}
		return null;
	}
}
