/* Stand-in for libGDX's Scaling, see README. */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.Vector2;

/**
 * In libGDX, fit is a Scaling object, not an int.
 */
public class Scaling {
	/** 1-based index into ScalingSwitchMap.cases */
	public static int fit = 1;
	/** the size ScalingViewport computes */
	public static Vector2 temp = new Vector2();
}
