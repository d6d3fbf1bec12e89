// Stand-in for the native game engine: a modal dialog, a background and buttons in window coordinates.
package com.wiyun.engine.dialog;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class Dialog extends Node {
	private final ArrayList<Node> buttons = new ArrayList<Node>();
	private final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();

	private Dialog() {
		WYSize s = Director.getInstance().getWindowSize();
		setAnchor(0, 0);
		setContentSize(s.width, s.height);
		setTouchEnabled(true);
	}

	public static Dialog make() {
		return new Dialog();
	}

	/** The background, centred in the window. */
	public Dialog a(Node background) {
		WYSize s = Director.getInstance().getWindowSize();
		background.setPosition(s.width / 2, s.height / 2);
		addChild(background);
		return this;
	}

	/** Padding: left, top, right, bottom. */
	public Dialog a(float left, float top, float right, float bottom) {
		return this;
	}

	/** A button; a click calls the selector. */
	public Dialog a(Node normal, Node selected, TargetSelector selector) {
		addChild(normal, 1);
		buttons.add(normal);
		selectors.add(selector);
		return this;
	}

	public Dialog a(DialogPopupTransition transition) {
		return this;
	}

	public Dialog a(int style) {
		return this;
	}

	/** Shows the dialog as the running scene's topmost child. */
	public Dialog a(boolean animated) {
		Director.getInstance().getRunningScene().addChild(this, Integer.MAX_VALUE);
		return this;
	}

	public void dismiss(boolean animated) {
		Director.getInstance().getRunningScene().removeChild(this, true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).isVisible() && buttons.get(i).getBoundingBoxRelativeToParent().containsPoint(p)) {
				selectors.get(i).invoke();
				break;
			}
		}
		return true;
	}
}
