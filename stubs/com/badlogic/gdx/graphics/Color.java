/* Stand-in for libGDX's Color, see README. */
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);
	public static final Color DARK_GRAY = new Color(0.25f, 0.25f, 0.25f, 1);

	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		// No clamping to 0..1 here, unlike libGDX's constructor.
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
