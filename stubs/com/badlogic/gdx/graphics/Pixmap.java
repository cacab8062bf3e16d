/* Stand-in for libGDX's Pixmap, see README. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.nio.ByteBuffer;

public class Pixmap {
	/**
	 * Only RGBA8888 exists here, while libGDX's Pixmap.Format has several more formats.
	 */
	public enum Format { RGBA8888 }

	/** the pixel store */
	public final Gdx2DPixmap pixmap;
	private final Format format;

	public Pixmap(int width, int height, Format format) {
		pixmap = new Gdx2DPixmap(width, height);
		this.format = format;
	}

	public ByteBuffer getPixels() {
		return pixmap.pixels;
	}

	public Format getFormat() {
		return format;
	}

	public void dispose() {
		pixmap.dispose();
	}
}
