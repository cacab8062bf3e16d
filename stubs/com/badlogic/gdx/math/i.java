/* Stand-in for libGDX's Rectangle (obfuscated name i), see README. */
package com.badlogic.gdx.math;

public class i {
	/** x, y, width, height */
	public float c, d, e, f;

	public i(float x, float y, float width, float height) {
		c = x;
		d = y;
		e = width;
		f = height;
	}

	/** contains, edges included */
	public boolean a(float x, float y) {
		return c <= x && c + e >= x && d <= y && d + f >= y;
	}
}
