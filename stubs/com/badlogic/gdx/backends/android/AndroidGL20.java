/* Stand-in for libGDX's GL20 on Android: draws nothing; reading pixels gives the clear colour. */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AndroidGL20 implements GL20 {
	/** the last glClearColor */
	public final float[] clearColor = new float[4];

	public void glViewport(int x, int y, int width, int height) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor[0] = red;
		clearColor[1] = green;
		clearColor[2] = blue;
		clearColor[3] = alpha;
	}

	public void glClear(int mask) {
	}

	public void glEnable(int cap) {
	}

	public void glDisable(int cap) {
	}

	public void glBlendFunc(int sfactor, int dfactor) {
	}

	public void glStencilFunc(int func, int ref, int mask) {
	}

	public void glStencilOp(int fail, int zfail, int zpass) {
	}

	public void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
	}

	public void glPixelStorei(int pname, int param) {
	}

	/** Fills width x height RGBA pixels with the clear colour. */
	public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
		ByteBuffer out = (ByteBuffer) pixels;
		// x, y, format and type are ignored; every pixel gets the clear colour as RGBA bytes.
		for (int i = 0; i < width * height * 4; i++) out.put(i, (byte) Math.round(clearColor[i % 4] * 255));
	}
}
