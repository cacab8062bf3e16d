/*
 * Static mutable fields shared by collision code: an index, a centre vector, a squared radius and
 * a vertex array.
 */
package com.talbelix.util;

import com.badlogic.gdx.math.Vector2;

/**
 * Shared static collision scratch fields. Nothing here initialises them, so the references start as null.
 */
public final class CollisionCheck {
	public static int index;
	public static Vector2 center;
	public static float radiusSquared;
	public static float[] vertices;
}
