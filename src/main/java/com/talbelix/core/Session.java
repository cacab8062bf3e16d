package com.talbelix.core;

import com.badlogic.gdx.Preferences;

public class Session {
	public static Preferences prefs;
	/**
	 * firstLaunchDate is a boxed Long and may be null, unlike launchCount.
	 */
	public static Long firstLaunchDate;
	public static long launchCount;
	public static boolean dismissed;
}
