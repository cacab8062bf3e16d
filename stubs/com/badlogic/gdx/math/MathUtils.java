/* Stand-in for libGDX's MathUtils, see README. */
package com.badlogic.gdx.math;

public class MathUtils {
	public static float sinDeg(float degrees) {
		// Exact, unlike libGDX's table.
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float cosDeg(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}
}
