/* Stand-in for the switch map of libGDX's Scaling (obfuscated name p$1), see README. */
package com.badlogic.gdx.utils;

public class p$1 {
	/** fit, fill, fillX, fillY, stretch, stretchX, stretchY, none */
	public static int[] a = {1, 2, 3, 4, 5, 6, 7, 8};
}
