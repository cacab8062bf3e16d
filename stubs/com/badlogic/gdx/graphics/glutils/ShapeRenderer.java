/* Stand-in for libGDX's ShapeRenderer, see README. */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Draws nothing. */
public class ShapeRenderer {
	public enum ShapeType { Filled }

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void begin(ShapeType type) {
	}

	public void end() {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void setColor(Color color) {
	}

	/**
	 * Calls outside begin and end pass silently here, but libGDX's renderer throws.
	 */
	public void rect(float x, float y, float width, float height) {
	}

	public void circle(float x, float y, float radius) {
	}
}
