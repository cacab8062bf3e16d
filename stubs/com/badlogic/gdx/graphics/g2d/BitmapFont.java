/* Stand-in for libGDX's BitmapFont, see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/** Reads the .fnt metrics and loads the page texture; drawing does nothing. */
public class BitmapFont {
	public final BitmapFontData data;
	private final TextureRegion region;
	public final Color color = new Color(1, 1, 1, 1);

	public BitmapFont(FileHandle fontFile) {
		data = new BitmapFontData(fontFile);
		region = new TextureRegion(new Texture(fontFile.sibling(data.imagePath)));
	}

	public BitmapFontData getData() {
		return data;
	}

	/** the page */
	public TextureRegion getRegion() {
		return region;
	}

	public void draw(Batch batch, CharSequence text, float x, float y) {
	}

	public void setColor(float r, float g, float bl) {
		color.r = r;
		color.g = g;
		color.b = bl;
		// Alpha is forced to 1; libGDX's setColor takes alpha as a fourth argument.
		color.a = 1;
	}

	public void setColor(Color col) {
		setColor(col.r, col.g, col.b);
		color.a = col.a;
	}
}
