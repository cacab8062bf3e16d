/* Stand-in for libGDX's Audio, see README. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	/** newSound */
	com.badlogic.gdx.audio.Sound a(FileHandle file);
	/** newMusic */
	com.badlogic.gdx.audio.Music b(FileHandle file);
}
