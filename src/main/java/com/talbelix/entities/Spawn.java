package com.talbelix.entities;

import com.badlogic.gdx.math.Vector2;

public final class Spawn {
	public Vector2 position;
	public int count;
	public float radius;
	
	public Spawn(final float x, final float y) {
		// Defaults give count 10 and radius 6.
		this(x, y, 10, 6);
	}
   
	/**
	 * xRadius is stored in count and yRadius in radius.
	 */
	public Spawn(final float x, final float y, final int xRadius, final float yRadius) {
		this.position = new Vector2(x, y);
		this.count = xRadius;
		this.radius = yRadius;
	}
}
