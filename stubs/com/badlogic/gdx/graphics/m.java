/* Stand-in for libGDX's Texture (obfuscated name m), see README. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class m extends Texture {
	/** TextureFilter */
	public enum a_2 { Nearest, Linear, MipMapLinearLinear }

	public a_2 minFilter = a_2.Nearest, magFilter = a_2.Nearest;

	public m(FileHandle file) {
		super(file);
	}

	public m(FileHandle file, boolean useMipMaps) {
		super(file);
	}

	/** setFilter */
	public void b(a_2 min, a_2 mag) {
		minFilter = min;
		magFilter = mag;
	}

	/** dispose */
	public void b() {
	}
}
