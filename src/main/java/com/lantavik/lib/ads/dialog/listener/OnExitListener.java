package com.lantavik.lib.ads.dialog.listener;

/**
 * Told when the player confirms the exit prompt.
 */
public interface OnExitListener {
	void run();
}
