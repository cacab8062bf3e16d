/* Stand-in for libGDX's GlyphLayout under its real name (same concept as e), see README. */
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout extends e {
	public GlyphLayout(c font, CharSequence text) {
		super(font, text);
	}
}
