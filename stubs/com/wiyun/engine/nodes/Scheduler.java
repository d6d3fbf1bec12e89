// Stand-in for the native game engine: global timers, ticked by the Director under any scene.
package com.wiyun.engine.nodes;

import java.util.ArrayList;

public class Scheduler {
	private static Scheduler sInstance;
	private final ArrayList<Timer> timers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		if (sInstance == null)
			sInstance = new Scheduler();
		return sInstance;
	}

	/** The first call comes one interval on. */
	public void schedule(Timer timer) {
		if (!timers.contains(timer)) {
			timer.elapsed = 0;
			timers.add(timer);
		}
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	/** Fires each timer once per interval passed, with its selector's current arguments. */
	void tick(float dt) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!timers.contains(t))
				continue;
			t.elapsed += dt;
			while (t.elapsed >= t.interval && timers.contains(t)) {
				t.elapsed -= t.interval;
				t.selector.invoke();
			}
		}
	}

	void clear() {
		timers.clear();
	}
}
