/* Stand-in for libGDX's StreamUtils, see README. */
package com.badlogic.gdx.utils;

import java.io.Closeable;

public class StreamUtils {
	/** closeQuietly */
	public static void a(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Throwable ignored) {
			}
		}
	}
}
