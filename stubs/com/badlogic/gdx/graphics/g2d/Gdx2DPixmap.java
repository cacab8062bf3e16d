/* Stand-in for libGDX's Gdx2DPixmap: RGBA8888 pixels in a direct buffer, found by a handle. */
package com.badlogic.gdx.graphics.g2d;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class Gdx2DPixmap {
	private static final Map<Long, Gdx2DPixmap> all = new HashMap<>();
	private static long next;

	/** the handle */
	public long basePtr;
	public int width, height;
	public final ByteBuffer pixels;

	public Gdx2DPixmap(int width, int height) {
		basePtr = ++next;
		this.width = width;
		this.height = height;
		pixels = ByteBuffer.allocateDirect(width * height * 4);
		all.put(basePtr, this);
	}

	/** The pixel at (x, y) of the pixmap with handle ptr, as 0xRRGGBBAA. */
	public static int getPixel(long ptr, int x, int y) {
		Gdx2DPixmap p = all.get(ptr);
		return p.pixels.getInt((y * p.width + x) * 4);
	}

	public void dispose() {
		// Only drops the handle; the buffer is left to the garbage collector.
		all.remove(basePtr);
	}
}
