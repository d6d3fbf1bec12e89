/*
 * Each public lookup passes its resource type to one getIdentifier call in the app's own package.
 */
package unnamed;

import android.content.Context;

/**
 * Looks up the app's resources by name; 0 when there is none.
 */
public final class ResourceUtils {
	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getViewId(Context context, String name) {
		return getId(context, name, "id");
	}

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
