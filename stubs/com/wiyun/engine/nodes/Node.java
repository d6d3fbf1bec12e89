// Stand-in for the native game engine: a node of the scene tree (GL coordinates, origin bottom-left).
package com.wiyun.engine.nodes;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class Node extends BaseWYObject {
	private static int sNextSeq;
	private static final Comparator<Node> ORDER = new Comparator<Node>() {
		public int compare(Node a, Node b) {
			return a.z != b.z ? Integer.compare(a.z, b.z) : Integer.compare(a.seq, b.seq);
		}
	};

	Node parent;
	/** Sorted by (z, insertion), bottom first. */
	final ArrayList<Node> children = new ArrayList<Node>();
	float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height, scale = 1;
	int z, seq, tag;
	boolean visible = true, touchEnabled;
	/** What the node shows (texture or text), for a printout of the screen. */
	String shows = "";

	protected Node() {
	}

	public void addChild(Node child) {
		addChild(child, child.z);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.z = z;
		child.seq = ++sNextSeq;
		children.add(child);
		children.sort(ORDER);
	}

	/** Removing a non-child does nothing; cleanup stops the subtree's actions and schedules at once. */
	public void removeChild(Node child, boolean cleanup) {
		if (child.parent != this)
			return;
		children.remove(child);
		child.parent = null;
		if (cleanup)
			Director.getInstance().cleanup(child);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setZOrder(int z) {
		this.z = z;
		if (parent != null)
			parent.children.sort(ORDER);
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public WYRect getBoundingBoxRelativeToParent() {
		return WYRect.make(x - anchorX * width * scale, y - anchorY * height * scale, width * scale, height * scale);
	}

	/** Starts on the next tick; the last action started on a node is applied last. */
	public void runAction(Action action) {
		Director.getInstance().addAction(this, action);
	}

	/** Calls the selector every tick with dt, while this node is in the running scene. */
	public void schedule(TargetSelector selector) {
		Director.getInstance().addSchedule(this, selector, 0, false);
	}

	/** Calls the selector once, delay seconds on. */
	public void scheduleOnce(TargetSelector selector, float delay) {
		Director.getInstance().addSchedule(this, selector, delay, true);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	/** A point in this node's own space, in window coordinates. */
	float[] toWorld(float lx, float ly) {
		float px = x + (lx - anchorX * width) * scale, py = y + (ly - anchorY * height) * scale;
		return parent == null ? new float[] { px, py } : parent.toWorld(px, py);
	}

	/** Visible along with all its ancestors. */
	boolean shown() {
		for (Node n = this; n != null; n = n.parent)
			if (!n.visible)
				return false;
		return true;
	}

	Node root() {
		Node n = this;
		while (n.parent != null)
			n = n.parent;
		return n;
	}

	/** The visible nodes of this subtree, topmost first. */
	void collectVisible(List<Node> out) {
		if (!visible)
			return;
		for (int i = children.size() - 1; i >= 0; i--)
			children.get(i).collectVisible(out);
		out.add(this);
	}

	void collectAll(Collection<Node> out) {
		out.add(this);
		for (Node c : children)
			c.collectAll(out);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + shows + " at (" + x + "," + y + ")";
	}
}
