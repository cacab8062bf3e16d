/* Stand-in for libGDX's SpriteBatch, see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Draws nothing. */
public class SpriteBatch implements Batch {
	/** white */
	public float colorPacked = Float.intBitsToFloat(0xfeffffff);
	/** white */
	public final Color color = new Color(1, 1, 1, 1);

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void begin() {
	}

	public void end() {
	}

	public void draw(TextureRegion region, float x, float y) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	/**
	 * The tint is ignored and color and colorPacked stay white, unlike libGDX, which stores it.
	 */
	public void setColor(float r, float g, float b) {
	}

	public void setColor(Color tint) {
	}

	@Override
	public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
	}
}
