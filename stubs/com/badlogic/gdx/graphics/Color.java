/* Stand-in for libGDX's Color under its real name (same concept as b, whose constants it inherits), see README. */
package com.badlogic.gdx.graphics;

public class Color extends b {
	public Color(float r, float g, float bl, float a) {
		super(r, g, bl, a);
	}
}
