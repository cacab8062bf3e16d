/* Stand-in for libGDX's Rectangle, see README. */
package com.badlogic.gdx.math;

public class Rectangle {
	public float x, y, width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** edges included */
	public boolean contains(float x, float y) {
		return this.x <= x && this.x + width >= x && this.y <= y && this.y + height >= y;
	}
}
