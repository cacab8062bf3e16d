/* Stand-in for the size vector libGDX's Scaling hands to ScalingViewport (obfuscated name c.j), see README. */
package com.badlogic.gdx.utils.c;

public class j {
	public float x, y;
}
