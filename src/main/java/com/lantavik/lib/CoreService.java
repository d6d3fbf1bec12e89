package com.lantavik.lib;

public class CoreService {
	/**
	 * True when the online switch asks for the splash image: "1", "true" or "on".
	 */
	public static boolean isSplash(String type) {
		return "1".equals(type) || "true".equalsIgnoreCase(type) || "on".equalsIgnoreCase(type);
	}
}
