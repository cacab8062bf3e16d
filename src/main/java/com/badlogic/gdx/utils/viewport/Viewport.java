package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public abstract class Viewport {

	/** The width in world units **/
	float worldWidth;
	
	/** The height in world units **/
	float worldHeight;
	
	/** The left gutter (x offset) in pixels **/
	int screenX;
	
	/** The bottom gutter (y offset) in pixels **/ 
	int screenY;
	
	/** The viewport's real screen width in pixels **/
	int screenWidth;
	
	/** The viewport's real screen height in pixels **/
	int screenHeight;
	
	/** The camera used to show the viewport **/
	Camera camera;

   private final Vector3 temp = new Vector3();
	/** Converts the screen coordinates in the passed-in 2d vector to world coordinates in place and returns it **/
	public final Vector2 unproject (Vector2 vector) {
      temp.set(vector.x, vector.y, 1f);
		// screen coordinates to normalized device coordinates, with y flipped
		float touchX = temp.x;
		// Flips y to count upward, the extra 1 for the pixel row, then removes the bottom gutter.
		float flippedY = Gdx.graphics.getHeight() - temp.y - 1.0f - screenY;
		// Maps the viewport's pixel span to -1..1, e.g. screenX 100, width 200, x 200 gives 0. A
		// zero screenWidth divides by zero.
		temp.x = (touchX - screenX) * 2.0f / screenWidth - 1.0f;
		temp.y = 2.0f * flippedY / screenHeight - 1.0f;
		// z starts at 1, so this is always 1.
		temp.z = temp.z * 2.0f - 1.0f;
		// transform by the camera's inverse projection-view matrix
		float[] m = camera.invProjectionView.val;
		// Perspective divide: w is 1 over the matrix's bottom row applied to the point.
		float w = 1.0f / (temp.x * m[3] + temp.y * m[7] + temp.z * m[11] + m[15]);
		float worldX = (temp.x * m[0] + temp.y * m[4] + temp.z * m[8] + m[12]) * w;
		float worldY = (temp.x * m[1] + temp.y * m[5] + temp.z * m[9] + m[13]) * w;
		// m[14] is added on the next line before scaling by w; only x and y go back to the
		// caller's vector.
		float worldZ = temp.x * m[2] + temp.y * m[6] + temp.z * m[10];
		temp.set(worldX, worldY, (m[14] + worldZ) * w);
		
		float x = temp.x;
		float y = temp.y;

		vector.x = x;
		vector.y = y;
		return vector;
	}

	/** Applies the viewport to the camera and sets the glViewport. **/
	public final void apply () {
		// Pixels go to glViewport; the camera keeps world-unit sizes.
		Gdx.gl.glViewport(screenX, screenY, screenWidth, screenHeight);
		camera.viewportWidth = worldWidth;
		camera.viewportHeight = worldHeight;
		camera.update();
	}

	/** Called whenever the screen has been resized; applies the viewport. */
	public void update (int screenWidth, int screenHeight) {
		// Base version changes no fields; subclasses set the screen fields before applying.
		apply();
	}
	
}
