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

	public FileHandle internal(String path) {
		return new FileHandle(path, assets, null);
	}

	public FileHandle external(String path) {
		return new FileHandle(path, null, Environment.getExternalStorageDirectory());
	}

	public String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
