/* Stand-in for libGDX's GlyphLayout, see README. */
package com.badlogic.gdx.graphics.g2d;

/** One line laid out at the font's current scale; only the width is kept. */
public class GlyphLayout {
	public float width;

	/** Width = the advances of every glyph but the last (plus kerning) and the last glyph's
	 * xoffset + width, times scaleX; characters missing from the font count 0. */
	public GlyphLayout(BitmapFont font, CharSequence text) {
		BitmapFontData data = font.data;
		float width = 0;
		int[] last = null;
		int lastChar = 0;
		for (int n = 0; n < text.length(); n++) {
			char ch = text.charAt(n);
			int[] glyph = data.glyphs.get((int) ch);
			if (glyph == null) continue;
			if (last != null) width += last[2] + data.kernings.getOrDefault(lastChar * 65536L + ch, 0);
			last = glyph;
			lastChar = ch;
		}
		if (last != null) width += last[1] + last[0];
		this.width = width * data.scaleX;
	}
}
