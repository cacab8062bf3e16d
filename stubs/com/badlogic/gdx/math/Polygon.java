/* Stand-in for libGDX's Polygon, see README. */
package com.badlogic.gdx.math;

public class Polygon {
	public float[] localVertices;
	public float originX, originY;
	/** the transformed vertices need recomputing */
	public boolean dirty = true;
	private float x, y, rotation;
	private float[] worldVertices;

	public Polygon(float[] vertices) {
		// Fewer than three points are accepted here; libGDX throws IllegalArgumentException.
		localVertices = vertices;
	}

	public void setVertices(float[] vertices) {
		localVertices = vertices;
		dirty = true;
	}

	/** Moved to the origin, rotated by the rotation (degrees), moved to the
	 * position plus the origin; kept until something changes. */
	public float[] getTransformedVertices() {
		if (!dirty) return worldVertices;
		dirty = false;
		if (worldVertices == null || worldVertices.length != localVertices.length) worldVertices = new float[localVertices.length];
		float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
		for (int n = 0; n < localVertices.length; n += 2) {
			float vx = localVertices[n] - originX, vy = localVertices[n + 1] - originY;
			worldVertices[n] = x + cos * vx - sin * vy + originX;
			worldVertices[n + 1] = y + sin * vx + cos * vy + originY;
		}
		return worldVertices;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		dirty = true;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
		dirty = true;
	}

	public void rotate(float degrees) {
		rotation += degrees;
		dirty = true;
	}
}
