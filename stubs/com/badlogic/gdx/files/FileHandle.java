/* Stand-in for libGDX's FileHandle, see README. */
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An asset (read through the AssetManager) when assets is set, else a file under root. */
public class FileHandle {
	private final String path;
	private final AssetManager assets;
	private final File root;

	public FileHandle(String path, AssetManager assets, File root) {
		this.path = path;
		this.assets = assets;
		this.root = root;
	}

	public InputStream read() {
		try {
			return assets != null ? assets.open(path) : new FileInputStream(new File(root, path));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read file: " + path, e);
		}
	}

	public String path() {
		return path;
	}

	public String name() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public FileHandle sibling(String name) {
		return new FileHandle(path.substring(0, path.lastIndexOf('/') + 1) + name, assets, root);
	}

	public boolean exists() {
		if (assets == null) return new File(root, path).exists();
		try {
			assets.open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Makes the parent folders. */
	public OutputStream write(boolean append) {
		// Writes under root even for an asset handle, where libGDX throws because an internal file
		// cannot be written.
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		try {
			return new FileOutputStream(file, append);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't write file: " + path, e);
		}
	}

	@Override
	public String toString() {
		return path;
	}
}
