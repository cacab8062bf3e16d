/* Stand-in for libGDX's FileHandle (obfuscated name c.a_2), see README. */
package com.badlogic.gdx.c;

import android.content.res.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;

public class a_2 extends FileHandle {
	public a_2(String path, AssetManager assets, File root) {
		super(path, assets, root);
	}
}
