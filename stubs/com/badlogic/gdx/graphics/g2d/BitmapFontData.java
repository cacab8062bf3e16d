/* Stand-in for libGDX's BitmapFont.BitmapFontData (the unnamed type of BitmapFont c's field a), see README. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Glyph metrics of an AngelCode BMFont text file (.fnt) and the current scale. */
public class BitmapFontData {
	private static final Pattern PAIR = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	public float scaleX = 1, scaleY = 1;
	/** file name of the (first) page image */
	public String imagePath;
	/** char id -> {width, xoffset, xadvance} */
	public final Map<Integer, int[]> glyphs = new HashMap<>();
	/** first char * 65536 + second char -> amount */
	public final Map<Long, Integer> kernings = new HashMap<>();

	public BitmapFontData(FileHandle fontFile) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(fontFile.read(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				Map<String, String> v = new HashMap<>();
				Matcher pair = PAIR.matcher(line);
				while (pair.find()) v.put(pair.group(1), pair.group(2).replace("\"", ""));
				if (line.startsWith("page ") && imagePath == null) {
					imagePath = v.get("file");
				} else if (line.startsWith("char ")) {
					glyphs.put(num(v, "id"), new int[] {num(v, "width"), num(v, "xoffset"), num(v, "xadvance")});
				} else if (line.startsWith("kerning ")) {
					kernings.put(num(v, "first") * 65536L + num(v, "second"), num(v, "amount"));
				}
			}
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error loading font file: " + fontFile.path(), ex);
		}
	}

	private static int num(Map<String, String> v, String key) {
		return Integer.parseInt(v.get(key));
	}

	public void setScale(float sx, float sy) {
		// No zero check and no rescaled metrics here; libGDX throws on a zero scale and rescales
		// line height and other metrics.
		scaleX = sx;
		scaleY = sy;
	}
}
