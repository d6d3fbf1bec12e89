// Stand-in for the native game engine: the scene stack, the frame loop on the main looper, input dispatch.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String path);

		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();
	}

	/** An action running on a node. */
	private static final class Running {
		final Node node;
		final Action action;
		boolean begun, cancelled;

		Running(Node node, Action action) {
			this.node = node;
			this.action = action;
		}
	}

	/** A node's selector, every tick or once after a delay. */
	private static final class Schedule {
		final Node node;
		final TargetSelector selector;
		final float delay;
		final boolean once;
		float elapsed;

		Schedule(Node node, TargetSelector selector, float delay, boolean once) {
			this.node = node;
			this.selector = selector;
			this.delay = delay;
			this.once = once;
		}
	}

	private static Director sInstance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			tick(dt);
			if (ticking())
				handler.postDelayed(frame, 16);
		}
	};
	private final ArrayList<Scene> scenes = new ArrayList<Scene>();
	private final ArrayList<Running> actions = new ArrayList<Running>();
	private final ArrayList<Schedule> schedules = new ArrayList<Schedule>();
	private final ArrayList<Runnable> callbacks = new ArrayList<Runnable>();
	private final ArrayList<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private Context context;
	private long lastFrame;
	private boolean paused, ended;
	private int baseWidth = 800, baseHeight = 480;
	private Running current;
	private Node touchOwner;
	private float touchDownX;

	public static Director getInstance() {
		if (sInstance == null)
			sInstance = new Director();
		return sInstance;
	}

	public WYSize getWindowSize() {
		return WYSize.make(baseWidth, baseHeight);
	}

	public void setBaseSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setScaleMode(int mode) {
	}

	/** Window pixels (y down) to GL coordinates (y up). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, baseHeight - y);
	}

	public Context getContext() {
		return context;
	}

	/** Engine-internal: WYGLSurfaceView binds its Activity here. */
	public void attachContext(Context context) {
		this.context = context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/** Engine-internal: the surface was created (0), changed to w x h (1) or destroyed (2). */
	public void surfaceEvent(int kind, int w, int h) {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			if (kind == 0)
				l.onSurfaceCreated();
			else if (kind == 1)
				l.onSurfaceChanged(w, h);
			else
				l.onSurfaceDestroyed();
		}
	}

	// scene stack

	/** Engine-internal: the scene on top of the stack, or null. */
	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		for (Scene s : scenes)
			cleanup(s);
		scenes.clear();
		scenes.add(scene);
		restartLoop();
	}

	public void pushScene(Scene scene) {
		scenes.add(scene);
	}

	public void popScene() {
		if (scenes.size() > 1)
			cleanup(scenes.remove(scenes.size() - 1));
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty())
			cleanup(scenes.remove(scenes.size() - 1));
		scenes.add(scene);
		restartLoop();
	}

	// lifecycle

	public void pause() {
		paused = true;
		restartLoop();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		restartLoop();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorResumed();
	}

	public void resumeUI() {
	}

	/** Clears the loop, stack, timers, pointers and listeners; the next getInstance() is a new Director. */
	public void end() {
		ended = true;
		handler.removeCallbacks(frame);
		for (Running r : actions)
			r.cancelled = true;
		actions.clear();
		schedules.clear();
		callbacks.clear();
		scenes.clear();
		touchOwner = null;
		Scheduler.getInstance().clear();
		BaseWYObject.releaseAll();
		ArrayList<IDirectorLifecycleListener> ls = new ArrayList<IDirectorLifecycleListener>(listeners);
		listeners.clear();
		if (sInstance == this)
			sInstance = null;
		for (IDirectorLifecycleListener l : ls)
			l.onDirectorEnded();
	}

	// frame loop

	private boolean ticking() {
		return !paused && !ended && !scenes.isEmpty();
	}

	/** (Re)posts the frame every 16 ms while a scene runs; the clock starts from now. */
	private void restartLoop() {
		handler.removeCallbacks(frame);
		if (ticking()) {
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, 16);
		}
	}

	/** Timers, node schedules, actions in start order, then the queued action callbacks. */
	private void tick(float dt) {
		Scheduler.getInstance().tick(dt);
		for (Schedule s : new ArrayList<Schedule>(schedules)) {
			if (!schedules.contains(s) || !isRunning(s.node))
				continue;
			if (s.once) {
				s.elapsed += dt;
				if (s.elapsed < s.delay)
					continue;
				schedules.remove(s);
			}
			s.selector.invoke(dt);
		}
		for (Running r : new ArrayList<Running>(actions)) {
			if (r.cancelled || !isRunning(r.node))
				continue;
			current = r;
			if (!r.begun) {
				r.begun = true;
				r.action.begin(r.node);
			}
			if (r.action.step(dt) >= 0)
				actions.remove(r);
			current = null;
		}
		while (!callbacks.isEmpty()) {
			ArrayList<Runnable> batch = new ArrayList<Runnable>(callbacks);
			callbacks.clear();
			for (Runnable c : batch)
				c.run();
		}
	}

	/** Engine-internal: an action callback, delivered at the end of this tick unless its action is stopped first. */
	public void queue(final Runnable callback) {
		final Running owner = current;
		callbacks.add(new Runnable() {
			public void run() {
				if (owner == null || !owner.cancelled)
					callback.run();
			}
		});
	}

	private boolean isRunning(Node node) {
		return !scenes.isEmpty() && node.root() == getRunningScene();
	}

	void addAction(Node node, Action action) {
		actions.add(new Running(node, action));
	}

	void addSchedule(Node node, TargetSelector selector, float delay, boolean once) {
		schedules.add(new Schedule(node, selector, delay, once));
	}

	/** Silently stops the actions and schedules of a subtree. */
	void cleanup(Node node) {
		HashSet<Node> tree = new HashSet<Node>();
		node.collectAll(tree);
		for (Iterator<Running> it = actions.iterator(); it.hasNext();) {
			Running r = it.next();
			if (tree.contains(r.node)) {
				r.cancelled = true;
				it.remove();
			}
		}
		for (Iterator<Schedule> it = schedules.iterator(); it.hasNext();)
			if (tree.contains(it.next().node))
				it.remove();
	}

	// input

	/**
	 * Engine-internal: a DOWN goes to the topmost visible taker (a Button under the point, a PageControl,
	 * or a touch-enabled node whose wyTouchesBegan returns true); MOVE and UP go to that taker only.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null)
			return false;
		WYPoint p = convertToGL(event.getX(), event.getY());
		Node owner = touchOwner;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchOwner = null;
			touchDownX = p.x;
			ArrayList<Node> nodes = new ArrayList<Node>();
			scene.collectVisible(nodes);
			for (Node n : nodes) {
				if (n instanceof Button ? ((Button) n).hit(p)
						: n instanceof PageControl || n.touchEnabled && n.wyTouchesBegan(event)) {
					touchOwner = n;
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (owner != null && owner.touchEnabled)
				owner.wyTouchesMoved(event);
			return owner != null;
		case MotionEvent.ACTION_UP:
			touchOwner = null;
			if (owner instanceof Button) {
				if (owner.shown() && ((Button) owner).hit(p))
					((Button) owner).click();
			} else if (owner instanceof PageControl) {
				((PageControl) owner).drag(p.x - touchDownX);
			} else if (owner != null) {
				owner.wyTouchesEnded(event);
			}
			return owner != null;
		case MotionEvent.ACTION_CANCEL:
			touchOwner = null;
			return owner != null;
		}
		return false;
	}

	/** Engine-internal: offers a key to the visible nodes, topmost first, until one takes it. */
	public boolean dispatchKey(KeyEvent event) {
		Scene scene = getRunningScene();
		if (scene == null)
			return false;
		ArrayList<Node> nodes = new ArrayList<Node>();
		scene.collectVisible(nodes);
		for (Node n : nodes)
			if (n.wyKeyDown(event))
				return true;
		return false;
	}
}
