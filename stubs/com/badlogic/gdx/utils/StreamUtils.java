/* Stand-in for libGDX's StreamUtils, see README. */
package com.badlogic.gdx.utils;

import java.io.Closeable;

public class StreamUtils {
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Throwable ignored) {
			}
		}
	}
}
