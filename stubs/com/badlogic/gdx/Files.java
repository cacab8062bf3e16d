/* Stand-in for libGDX's Files, see README. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	/** an asset */
	FileHandle internal(String path);

	FileHandle external(String path);

	String getExternalStoragePath();
}
