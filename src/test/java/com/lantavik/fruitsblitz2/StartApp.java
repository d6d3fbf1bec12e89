package com.lantavik.fruitsblitz2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.lantavik.lib.FeatureTestActivity;
import com.wiyun.engine.nodes.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric as the host starts MainActivity (or, with -Dstart=FeatureTestActivity, the
 * SDK's test screen) as Android does, runs a few seconds of frames and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Class<? extends Activity> which = "FeatureTestActivity".equals(System.getProperty("start"))
				? FeatureTestActivity.class : MainActivity.class;
		Activity activity = launch(which).get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		System.out.println(which.getSimpleName() + " started\n" + Screen.describe(activity));
	}

	/** Starts an activity as Android does, with the orientation that the manifest asks for. */
	public static <T extends Activity> ActivityController<T> launch(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).create();
		T activity = controller.get();
		try {
			activity.setRequestedOrientation(activity.getPackageManager()
					.getActivityInfo(new ComponentName(activity, type), 0).screenOrientation);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return controller.start().postCreate(null).resume().visible();
	}
}
