/* Stand-in for libGDX's SpriteBatch (obfuscated name g), see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Draws nothing. */
public class g implements Batch {
	/** packed colour (white) */
	public float g_2 = Float.intBitsToFloat(0xfeffffff);
	/** colour (white) */
	public final Color h = new Color(1, 1, 1, 1);

	/** setProjectionMatrix */
	public void a(Matrix4 projection) {
	}

	/** begin */
	public void a() {
	}

	/** end */
	public void c() {
	}

	public void a(TextureRegion region, float x, float y) {
	}

	public void a(TextureRegion region, float x, float y, float width, float height) {
	}

	public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	/** setColor */
	public void a(float r, float gr, float bl) {
	}

	/** setColor */
	public void a(Color tint) {
	}

	@Override
	public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
	}
}
