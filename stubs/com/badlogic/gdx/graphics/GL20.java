/* Stand-in for libGDX's GL20, see README. */
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

public interface GL20 {
	int GL_PACK_ALIGNMENT = 0x0D05;
	int GL_RGBA = 0x1908;
	int GL_UNSIGNED_BYTE = 0x1401;

	void glViewport(int x, int y, int width, int height);

	void glClearColor(float red, float green, float blue, float alpha);

	void glClear(int mask);

	void glEnable(int cap);

	void glDisable(int cap);

	void glBlendFunc(int sfactor, int dfactor);

	void glStencilFunc(int func, int ref, int mask);

	void glStencilOp(int fail, int zfail, int zpass);

	void glColorMask(boolean red, boolean green, boolean blue, boolean alpha);

	void glPixelStorei(int pname, int param);

	void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);
}
