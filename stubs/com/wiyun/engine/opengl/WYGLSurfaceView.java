// Stand-in for the native game engine: a plain View (no GL) feeding the Director its surface, touches and keys.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	private boolean keyTaken;

	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().attachContext(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
		post(new Runnable() {
			public void run() {
				DisplayMetrics dm = getResources().getDisplayMetrics();
				Director.getInstance().surfaceEvent(0, 0, 0);
				Director.getInstance().surfaceEvent(1, getWidth() > 0 ? getWidth() : dm.widthPixels,
						getHeight() > 0 ? getHeight() : dm.heightPixels);
			}
		});
	}

	@Override
	protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		post(new Runnable() {
			public void run() {
				Director.getInstance().surfaceEvent(1, w, h);
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		Director.getInstance().surfaceEvent(2, 0, 0);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().dispatchTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyTaken = Director.getInstance().dispatchKey(event);
		return keyTaken;
	}

	/** The UP goes where its DOWN went, so an untaken BACK reaches the Activity. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyTaken;
	}
}
