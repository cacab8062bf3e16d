/* Stand-in for libGDX's Sprite (obfuscated name f), see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b;

public class f extends i {
	/** Packed white as libGDX packs colours (ABGR bits, alpha's lowest bit dropped). */
	private static final float WHITE = Float.intBitsToFloat(0xfeffffff);

	/** vertices: x, y, packed colour, u, v for each of the four corners (only positions and colours are written) */
	public final float[] a = new float[20];
	/** colour */
	public final b b = new b(1, 1, 1, 1);
	/** x, y, width, height, originX, originY, rotation (degrees), scaleX, scaleY */
	public float c, d, e, f, g, h, i, j = 1, k = 1;
	/** dirty: the vertex positions need recomputing */
	public boolean l = true;

	public f(TextureRegion region) {
		set(region);
		a[2] = a[7] = a[12] = a[17] = WHITE;
		e = r;
		f = s;
		g = e / 2;
		h = f / 2;
	}

	/** setAlpha: packs the colour with this alpha into every corner */
	public void a(float alpha) {
		b.w = alpha;
		int bits = (int) (255 * alpha) << 24 | (int) (255 * b.v) << 16 | (int) (255 * b.u) << 8 | (int) (255 * b.t);
		a[2] = a[7] = a[12] = a[17] = Float.intBitsToFloat(bits & 0xfeffffff);
	}

	/** setSize */
	public void a(float width, float height) {
		e = width;
		f = height;
		l = true;
	}
}
