package com.talbelix.core;

import com.badlogic.gdx.m;

public class Session {
	public static m game;
	/**
	 * lastUpdate is a boxed Long and may be null, unlike startTime.
	 */
	public static Long lastUpdate;
	public static long startTime;
	public static boolean paused;
}
