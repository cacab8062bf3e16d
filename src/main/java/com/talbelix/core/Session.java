package com.talbelix.core;

import com.badlogic.gdx.m;

public class Session {
	public static m prefs;
	/**
	 * firstLaunchDate is a boxed Long and may be null, unlike launchCount.
	 */
	public static Long firstLaunchDate;
	public static long launchCount;
	public static boolean dismissed;
}
