/* Stand-in for libGDX's Matrix4, see README. */
package com.badlogic.gdx.math;

/**
 * Zero-filled, not identity.
 */
public class Matrix4 {
	/** column-major, as libGDX: val[12], val[13], val[14] hold the translation */
	public final float[] val = new float[16];
}
