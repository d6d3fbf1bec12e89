// Stand-in for the native game engine: an action run on a node by the Director's frame loop.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseWYObject {
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	private String name = "";
	private int tag;
	private Callback callback;
	Node target;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Engine-internal: binds the action to its node and reports the start. */
	public void begin(Node target) {
		this.target = target;
		report(0, 0);
	}

	/** Engine-internal: advances by dt; returns the time left over once done, else -1. */
	public abstract float step(float dt);

	/** Queues onStart (0), onUpdate (1) or onStop (2) for the end of the tick; the callback is read then. */
	void report(final int kind, final float t) {
		if (callback == null)
			return;
		Director.getInstance().queue(new Runnable() {
			public void run() {
				Callback c = callback;
				if (c == null)
					return;
				if (kind == 0)
					c.onStart(getPointer());
				else if (kind == 1)
					c.onUpdate(getPointer(), t);
				else
					c.onStop(getPointer());
			}
		});
	}
}
