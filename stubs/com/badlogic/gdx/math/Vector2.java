/* Stand-in for libGDX's Vector2 (real name, obfuscated methods), see README. */
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** set */
	public Vector2 a(Vector2 v) {
		x = v.x;
		y = v.y;
		return this;
	}

	/** scl */
	public Vector2 b(float scalar) {
		x *= scalar;
		y *= scalar;
		return this;
	}

	/** rotate by degrees */
	public Vector2 a(float degrees) {
		double rad = Math.toRadians(degrees);
		float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
		float nx = x * cos - y * sin;
		y = x * sin + y * cos;
		x = nx;
		return this;
	}

	/** add */
	public Vector2 b(Vector2 v) {
		x += v.x;
		y += v.y;
		return this;
	}
}
