/* Stand-in for libGDX's Files, see README. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	/** internal (asset) file */
	com.badlogic.gdx.c.a_2 b(String path);
	/** external file */
	FileHandle c(String path);
	/** external storage path */
	String a();
}
