/* Stand-in for libGDX's Files on Android: assets through the AssetManager, external files on external storage. */
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;
import android.os.Environment;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

public class AndroidFiles implements Files {
	private final AssetManager assets;

	public AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	public com.badlogic.gdx.c.a_2 b(String path) {
		return new com.badlogic.gdx.c.a_2(path, assets, null);
	}

	public FileHandle c(String path) {
		return new com.badlogic.gdx.c.a_2(path, null, Environment.getExternalStorageDirectory());
	}

	public String a() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
