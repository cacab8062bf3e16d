/* Stand-in for libGDX's Camera, see README. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 position = new Vector3();
	/** projection x view */
	public final Matrix4 combined = new Matrix4();
	public final Matrix4 invProjectionView = new Matrix4();
	public float viewportWidth, viewportHeight;

	public abstract void update();
}
