/* Stand-in for libGDX's Vector3, see README. */
package com.badlogic.gdx.math;

public class Vector3 {
	public float x, y, z;

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 set(Vector3 v) {
		return set(v.x, v.y, v.z);
	}

	public Vector3 add(float x, float y, float z) {
		return set(this.x + x, this.y + y, this.z + z);
	}

	public Vector3 nor() {
		float len2 = x * x + y * y + z * z;
		if (len2 == 0 || len2 == 1) return this;
		float s = (float) (1 / Math.sqrt(len2));
		return set(x * s, y * s, z * s);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || o.getClass() != getClass()) return false;
		Vector3 v = (Vector3) o;
		return Float.floatToIntBits(x) == Float.floatToIntBits(v.x) && Float.floatToIntBits(y) == Float.floatToIntBits(v.y)
				&& Float.floatToIntBits(z) == Float.floatToIntBits(v.z);
	}

	@Override
	public int hashCode() {
		return (31 * (31 + Float.floatToIntBits(x)) + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(z);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
