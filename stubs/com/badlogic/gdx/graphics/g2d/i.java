/* Stand-in for libGDX's TextureRegion (obfuscated name i), see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class i extends TextureRegion {
	public i() {
	}

	public i(m texture) {
		super(texture);
	}

	public i(m texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}

	/** flip */
	public void a(boolean x, boolean y) {
		flip(x, y);
	}
}
