/* Stand-in for libGDX's Sprite, see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
	/** Packed white as libGDX packs colours (ABGR bits, alpha's lowest bit dropped). */
	private static final float WHITE = Float.intBitsToFloat(0xfeffffff);
	/** x, y, packed colour, u, v for each of the four corners (only positions and colours are written) */
	public final float[] vertices = new float[20];
	public final Color color = new Color(1, 1, 1, 1);
	/** rotation in degrees */
	public float x, y, width, height, originX, originY, rotation, scaleX = 1, scaleY = 1;
	/** the vertex positions need recomputing */
	public boolean dirty = true;

	public Sprite(TextureRegion region) {
		set(region);
		vertices[2] = vertices[7] = vertices[12] = vertices[17] = WHITE;
		width = regionWidth;
		height = regionHeight;
		originX = width / 2;
		originY = height / 2;
	}

	/** Packs the colour with this alpha into every corner. */
	public void setAlpha(float alpha) {
		color.a = alpha;
		int bits = (int) (255 * alpha) << 24 | (int) (255 * color.b) << 16 | (int) (255 * color.g) << 8 | (int) (255 * color.r);
		vertices[2] = vertices[7] = vertices[12] = vertices[17] = Float.intBitsToFloat(bits & 0xfeffffff);
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		dirty = true;
	}
}
