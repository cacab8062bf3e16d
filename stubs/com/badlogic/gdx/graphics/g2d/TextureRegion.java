/* Stand-in for libGDX's TextureRegion, see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	public Texture texture;
	public float u, v, u2, v2;
	public int regionWidth, regionHeight;

	public TextureRegion() {
	}

	/** the whole texture */
	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		float w = texture.getWidth(), h = texture.getHeight();
		// Unlike libGDX, this stub does not inset a 1x1 region by a fraction of a texel.
		u = x / w;
		v = y / h;
		u2 = (x + width) / w;
		v2 = (y + height) / h;
		regionWidth = Math.abs(width);
		regionHeight = Math.abs(height);
	}

	public void flip(boolean x, boolean y) {
		if (x) {
			float t = u;
			u = u2;
			u2 = t;
		}
		if (y) {
			float t = v;
			v = v2;
			v2 = t;
		}
	}

	/** Copies another region (used by Sprite). */
	void set(TextureRegion region) {
		texture = region.texture;
		u = region.u;
		v = region.v;
		u2 = region.u2;
		v2 = region.v2;
		regionWidth = region.regionWidth;
		regionHeight = region.regionHeight;
	}
}
