/* Stand-in for the Vector3 that libGDX's Camera keeps as its position (the code never names its type; here k), see README. */
package com.badlogic.gdx.math;

public class k {
	/** x, y, z */
	public float a, b, c;

	/** set */
	public k a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}

	/** add */
	public k b(float x, float y, float z) {
		return a(a + x, b + y, c + z);
	}
}
