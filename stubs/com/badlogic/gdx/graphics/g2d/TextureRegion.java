/* Stand-in for libGDX's TextureRegion under its real name (i extends it), see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class TextureRegion {
	/** texture */
	public m m;
	/** u, v, u2, v2 */
	public float n, o, p, q;
	/** regionWidth, regionHeight */
	public int r, s;

	public TextureRegion() {
	}

	/** the whole texture */
	public TextureRegion(m texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(m texture, int x, int y, int width, int height) {
		m = texture;
		float w = texture.getWidth(), h = texture.getHeight();
		n = x / w;
		o = y / h;
		p = (x + width) / w;
		q = (y + height) / h;
		r = Math.abs(width);
		s = Math.abs(height);
	}

	public void flip(boolean x, boolean y) {
		if (x) {
			float t = n;
			n = p;
			p = t;
		}
		if (y) {
			float t = o;
			o = q;
			q = t;
		}
	}

	/** Copies another region (used by Sprite and Animation). */
	void set(TextureRegion region) {
		m = region.m;
		n = region.n;
		o = region.o;
		p = region.p;
		q = region.q;
		r = region.r;
		s = region.s;
	}
}
