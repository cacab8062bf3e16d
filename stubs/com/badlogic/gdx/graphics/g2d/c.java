/* Stand-in for libGDX's BitmapFont (obfuscated name c), see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/** Reads the .fnt metrics and loads the page texture; drawing does nothing. */
public class c {
	/** font data */
	public final BitmapFontData a;
	private final TextureRegion region;
	public final Color color = new Color(1, 1, 1, 1);

	public c(FileHandle fontFile) {
		a = new BitmapFontData(fontFile);
		region = new TextureRegion(new Texture(fontFile.sibling(a.imagePath)));
	}

	/** getData */
	public BitmapFontData c() {
		return a;
	}

	/** getRegion (the page) */
	public TextureRegion a() {
		return region;
	}

	/** draw */
	public void a(Batch batch, CharSequence text, float x, float y) {
	}

	/** setColor */
	public void a(float r, float g, float bl) {
		color.r = r;
		color.g = g;
		color.b = bl;
		color.a = 1;
	}

	/** setColor */
	public void a(Color col) {
		a(col.r, col.g, col.b);
		color.a = col.a;
	}
}
