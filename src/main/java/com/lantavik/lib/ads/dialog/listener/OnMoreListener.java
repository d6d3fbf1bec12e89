package com.lantavik.lib.ads.dialog.listener;

/**
 * Told when the player asks for more games from the exit prompt.
 */
public interface OnMoreListener {
	void onMore();
}
