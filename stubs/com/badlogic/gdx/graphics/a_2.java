/* Stand-in for libGDX's Camera (obfuscated name a_2), see README. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public abstract class a_2 {
	/** position */
	public final com.badlogic.gdx.math.k a = new com.badlogic.gdx.math.k();
	/** combined projection x view */
	public final Matrix4 f = new Matrix4();
	public final Matrix4 invProjectionView = new Matrix4();
	/** viewport width and height as the game reads them */
	public float j, k;
	/** the same as the tree's Viewport writes them; update copies them into j, k */
	public float viewportWidth, viewportHeight;

	/** update */
	public abstract void a();
}
