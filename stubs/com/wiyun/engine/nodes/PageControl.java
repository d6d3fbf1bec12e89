// Stand-in for the native game engine: horizontally paged content, turned by a drag.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;

public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPageChanged(int index, int pageCount);

		void onPageClicked(int index, int pageCount);

		void onPagePositionChanged(int index, int pageCount, float pageScroll);
	}

	private final ArrayList<Node> pages = new ArrayList<Node>();
	private IPageControlCallback callback;
	private float spacing;
	private int current;

	private PageControl() {
		WYSize s = Director.getInstance().getWindowSize();
		anchorX = anchorY = 0;
		width = s.width;
		height = s.height;
	}

	public static PageControl make() {
		return new PageControl();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void setInitialPage(int index) {
		current = index;
		layout();
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
		layout();
	}

	public void setPageIndicator(DotPageIndicator indicator) {
		addChild(indicator, 1);
	}

	/** Page i sits at x = (i - current) * spacing. */
	private void layout() {
		for (int i = 0; i < pages.size(); i++)
			pages.get(i).setPosition((i - current) * spacing, 0);
	}

	/** A drag of 50 px or more turns one page: leftwards to the next, rightwards to the previous. */
	void drag(float dx) {
		int to = dx <= -50 ? current + 1 : dx >= 50 ? current - 1 : current;
		if (to == current || to < 0 || to >= pages.size())
			return;
		current = to;
		layout();
		if (callback != null)
			callback.onPageChanged(current, pages.size());
	}
}
