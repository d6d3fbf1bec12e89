package com.lantavik.lib.ads.dialog.listener;

/**
 * Told when the player cancels the exit prompt.
 */
public interface OnNoListener {
	void onNo();
}
