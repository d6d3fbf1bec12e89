// Stand-in for the native game engine: a dialog's popup transition (nothing is drawn).
package com.wiyun.engine.dialog;

public class DialogPopupTransition {
	public static DialogPopupTransition make() {
		return new DialogPopupTransition();
	}
}
