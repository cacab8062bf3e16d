/* Stand-in for the switch map of libGDX's Scaling, see README. */
package com.badlogic.gdx.utils;

public class ScalingSwitchMap {
	/** fit, fill, fillX, fillY, stretch, stretchX, stretchY, none */
	public static int[] cases = {1, 2, 3, 4, 5, 6, 7, 8};
}
