/* Stand-in for libGDX's Gdx2DPixmap: RGBA8888 pixels in a direct buffer, found by a handle. */
package com.badlogic.gdx.graphics.g2d;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class Gdx2DPixmap {
	private static final Map<Long, Gdx2DPixmap> all = new HashMap<>();
	private static long next;

	/** handle, width, height */
	public long a;
	public int b, c;
	public final ByteBuffer pixels;

	public Gdx2DPixmap(int width, int height) {
		a = ++next;
		b = width;
		c = height;
		pixels = ByteBuffer.allocateDirect(width * height * 4);
		all.put(a, this);
	}

	/** The pixel at (x, y) of the pixmap with handle ptr, as 0xRRGGBBAA. */
	public static int getPixel(long ptr, int x, int y) {
		Gdx2DPixmap p = all.get(ptr);
		return p.pixels.getInt((y * p.b + x) * 4);
	}

	public void dispose() {
		all.remove(a);
	}
}
