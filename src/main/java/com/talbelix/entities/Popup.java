/*
 * Holds a mutable position, a tick counter and a radius for one popup, with every field public so
 * callers read and change them directly, and each instance builds its own Vector2.
 */
package com.talbelix.entities;

import com.badlogic.gdx.math.Vector2;

public final class Popup {
	public Vector2 position;
	public int count;
	public float radius;
	
	public Popup(final float x, final float y) {
		// Defaults give count 10 and radius 6.
		this(x, y, 10, 6);
	}
   
	/**
	 * count counts down each tick until the popup is removed; radius is its circle's base radius.
	 */
	public Popup(final float x, final float y, final int count, final float radius) {
		this.position = new Vector2(x, y);
		this.count = count;
		this.radius = radius;
	}
}
