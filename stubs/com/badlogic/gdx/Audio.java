/* Stand-in for libGDX's Audio, see README. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	/** newSound */
	com.badlogic.gdx.b.b a(FileHandle file);
	/** newMusic */
	com.badlogic.gdx.b.a_2 b(FileHandle file);
}
