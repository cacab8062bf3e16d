/* Stand-in for libGDX's OrthographicCamera, see README. */
package com.badlogic.gdx.graphics;

import java.util.Arrays;

public class OrthographicCamera extends Camera {
	private static final float NEAR = 0, FAR = 100;
	/** 1 with y pointing up, -1 with y pointing down */
	private float up = 1;

	public void setToOrtho(boolean yDown, float w, float h) {
		up = yDown ? -1 : 1;
		viewportWidth = w;
		viewportHeight = h;
		position.set(w / 2, h / 2, 0);
		update();
	}

	/** The projection is orthographic and the view only moves to the position (and flips y and z
	 * when y points down), so combined = scale + translation and its inverse is written directly. */
	@Override
	public void update() {
		float sx = 2 / viewportWidth, sy = 2 * up / viewportHeight, sz = -2 * up / (FAR - NEAR);
		float tx = -sx * position.x, ty = -sy * position.y, tz = -sz * position.z - (FAR + NEAR) / (FAR - NEAR);
		set(combined.val, sx, sy, sz, tx, ty, tz);
		set(invProjectionView.val, 1 / sx, 1 / sy, 1 / sz, -tx / sx, -ty / sy, -tz / sz);
	}

	private static void set(float[] v, float sx, float sy, float sz, float tx, float ty, float tz) {
		Arrays.fill(v, 0);
		v[0] = sx;
		v[5] = sy;
		v[10] = sz;
		v[12] = tx;
		v[13] = ty;
		v[14] = tz;
		v[15] = 1;
	}
}
