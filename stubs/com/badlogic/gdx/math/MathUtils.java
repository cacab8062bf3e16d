/* Stand-in for libGDX's MathUtils (real name, obfuscated methods), see README. */
package com.badlogic.gdx.math;

public class MathUtils {
	/** sinDeg */
	public static float a(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	/** cosDeg */
	public static float b(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}
}
