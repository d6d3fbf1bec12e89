// Stand-in for the native game engine: a text label (nothing is drawn).
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;
	private float fontSize;

	private Label(String text, float fontSize) {
		setText(text);
		this.fontSize = fontSize;
	}

	public static Label make(String text) {
		return new Label(text, 0);
	}

	public static Label make(String text, float fontSize) {
		return new Label(text, fontSize);
	}

	public void setText(String text) {
		this.text = text;
		shows = text;
	}
}
