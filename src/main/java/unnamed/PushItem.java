package unnamed;

import com.lantavik.lib.moreexchange.data.AppData;

/**
 * One push notification for a promoted app. statusIcon 0 uses the SDK's push icon, else the
 * app's own; style 0 is a plain notification, else the text is expanded.
 */
public class PushItem {
	public int statusIcon;
	public int style;
	public String packageName;
	public String title;
	public String text;
	public String link;

	public PushItem(AppData ad) {
		packageName = ad.pname;
		title = ad.name;
		text = ad.desc;
		link = ad.action;
	}
}
