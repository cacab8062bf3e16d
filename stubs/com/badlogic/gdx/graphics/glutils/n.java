/* Stand-in for libGDX's ShapeRenderer (obfuscated name n), see README. */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Draws nothing. */
public class n {
	/** ShapeType */
	public enum a_2 { Filled }

	/** setProjectionMatrix */
	public void a(Matrix4 projection) {
	}

	/** begin */
	public void a(a_2 type) {
	}

	/** end */
	public void a() {
	}

	/** setColor */
	public void a(float r, float g, float bl, float alpha) {
	}

	/** setColor */
	public void a(Color color) {
	}

	/** rect */
	public void b(float x, float y, float width, float height) {
	}

	/** circle */
	public void a(float x, float y, float radius) {
	}
}
