/* Stand-in for libGDX's Texture, see README. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;

/** Knows the image size, read from the PNG's IHDR header; nothing is uploaded. */
public class Texture {
	public enum TextureFilter { Nearest, Linear, MipMapLinearLinear }

	private final int width, height;
	public TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;

	public Texture(FileHandle file) {
		try (DataInputStream in = new DataInputStream(file.read())) {
			// signature (8), chunk length (4), "IHDR" (4), then width and height
			in.readFully(new byte[16]);
			width = in.readInt();
			height = in.readInt();
		} catch (IOException ex) {
			throw new GdxRuntimeException("Couldn't read image: " + file.path(), ex);
		}
	}

	/**
	 * useMipMaps is ignored; libGDX builds mipmaps when it is true.
	 */
	public Texture(FileHandle file, boolean useMipMaps) {
		this(file);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setFilter(TextureFilter min, TextureFilter mag) {
		minFilter = min;
		magFilter = mag;
	}

	public void dispose() {
	}
}
