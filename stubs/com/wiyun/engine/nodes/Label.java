// Stand-in for the native game engine: a text label (nothing is drawn).
package com.wiyun.engine.nodes;

public class Label extends Node {
	private Label(String text) {
		setText(text);
	}

	public static Label make(String text) {
		return new Label(text);
	}

	public static Label make(String text, float fontSize) {
		return new Label(text);
	}

	public void setText(String text) {
		shows = text;
	}
}
