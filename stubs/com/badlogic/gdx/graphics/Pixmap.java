/* Stand-in for libGDX's Pixmap, see README. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.nio.ByteBuffer;

public class Pixmap {
	public enum Format { RGBA8888 }

	/** the pixel store */
	public final Gdx2DPixmap a;
	private final Format format;

	public Pixmap(int width, int height, Format format) {
		a = new Gdx2DPixmap(width, height);
		this.format = format;
	}

	/** getPixels */
	public ByteBuffer c() {
		return a.pixels;
	}

	/** getFormat */
	public Format d() {
		return format;
	}

	/** dispose */
	public void b() {
		a.dispose();
	}
}
