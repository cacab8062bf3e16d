/* Stand-in for libGDX's GL20, see README. */
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

public interface GL20 {
	int GL_PACK_ALIGNMENT = 0x0D05;
	int GL_RGBA = 0x1908;
	int GL_UNSIGNED_BYTE = 0x1401;
	int GL_DEPTH_BUFFER_BIT = 0x00000100;
	int GL_STENCIL_BUFFER_BIT = 0x00000400;
	int GL_COLOR_BUFFER_BIT = 0x00004000;
	int GL_BLEND = 0x0BE2;
	int GL_STENCIL_TEST = 0x0B90;
	int GL_SRC_ALPHA = 0x0302;
	int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
	int GL_NOTEQUAL = 0x0205;
	int GL_ALWAYS = 0x0207;
	int GL_KEEP = 0x1E00;
	int GL_REPLACE = 0x1E01;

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
