/* Stand-in for libGDX's Sprite under its real name (same concept as f), see README. */
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends f {
	public Sprite(TextureRegion region) {
		super(region);
	}
}
