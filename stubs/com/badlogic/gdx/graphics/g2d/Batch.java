/* Stand-in for libGDX's Batch, see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public interface Batch {
	void draw(Texture texture, float[] spriteVertices, int offset, int count);
}
