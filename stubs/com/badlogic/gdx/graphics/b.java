/* Stand-in for libGDX's Color (obfuscated name b), see README. */
package com.badlogic.gdx.graphics;

public class b {
	/** WHITE, BLACK, RED, GREEN, DARK_GRAY (the letters follow libGDX's constant order). */
	public static final b b = new b(1, 1, 1, 1);
	public static final b c = new b(0, 0, 0, 1);
	public static final b d = new b(1, 0, 0, 1);
	public static final b e = new b(0, 1, 0, 1);
	public static final b i = new b(0.25f, 0.25f, 0.25f, 1);

	/** r, g, b, a */
	public float t, u, v, w;

	public b(float r, float g, float bl, float a) {
		t = r;
		u = g;
		v = bl;
		w = a;
	}
}
