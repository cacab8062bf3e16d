/* Stand-in for libGDX's Circle, see README. */
package com.badlogic.gdx.math;

public class Circle {
	public float x, y, radius;

	public void set(float x, float y, float radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
	}
}
