/* Stand-in for libGDX's ShapeRenderer under its real name (same concept as n), see README. */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;

public class ShapeRenderer extends n {
	/** ShapeType under its real name: its constant is n's */
	public static final class ShapeType {
		public static final n.a_2 Filled = n.a_2.Filled;
	}

	public void setColor(Color color) {
		a(color);
	}
}
