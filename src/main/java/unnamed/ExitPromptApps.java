package unnamed;

import android.text.TextUtils;

import com.lantavik.lib.GameApplication;
import com.lantavik.lib.moreexchange.data.AppData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The apps for the exit prompt: notInstalled() for the cards of style 102, firstWithImage() for the
 * picture of style 103.
 */
public final class ExitPromptApps {
	/** The app shown in the picture. */
	public final AppData app;
	/** Local file of the app's big promo image. */
	public final String imagePath;

	private ExitPromptApps(AppData app, String imagePath) {
		this.app = app;
		this.imagePath = imagePath;
	}

	/**
	 * The promoted apps that are not installed, in file order.
	 */
	public static List<AppData> notInstalled() {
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
	 * The first app of notInstalled() whose big image is in the cache; null when none.
	 */
	public static ExitPromptApps firstWithImage() {
		for (AppData app : notInstalled()) {
			if (!TextUtils.isEmpty(app.image)) {
				String path = ImageCache.getPath(ImageCache.key(app.image));
				if (new File(path).exists()) {
					return new ExitPromptApps(app, path);
				}
			}
		}
		return null;
	}
}
