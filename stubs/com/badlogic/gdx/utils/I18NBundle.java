/* Stand-in for libGDX's I18NBundle, see README. */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

/** A .properties bundle (UTF-8) with its parent chain. */
public class I18NBundle {
	private final Properties properties;

	private I18NBundle(Properties properties) {
		this.properties = properties;
	}

	/** the root bundle, <base>.properties */
	public static I18NBundle createBundle(FileHandle base) {
		// libGDX's createBundle(base) uses the default locale; here only <base>.properties loads.
		return new I18NBundle(load(base, "", null));
	}

	/** <base>_<language>[_<COUNTRY>].properties over the root bundle */
	public static I18NBundle createBundle(FileHandle base, Locale locale) {
		Properties p = load(base, "_" + locale.getLanguage(), load(base, "", null));
		if (!locale.getCountry().isEmpty()) p = load(base, "_" + locale.getLanguage() + "_" + locale.getCountry(), p);
		return new I18NBundle(p);
	}

	/** Loads base+suffix.properties over parent; a missing locale file leaves parent. */
	private static Properties load(FileHandle base, String suffix, Properties parent) {
		FileHandle file = base.sibling(base.name() + suffix + ".properties");
		if (parent != null && !file.exists()) return parent;
		Properties p = new Properties(parent);
		try (InputStream in = file.read()) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read bundle: " + file, e);
		}
		return p;
	}

	public String get(String key) {
		String s = properties.getProperty(key);
		// libGDX can return ???key??? instead when exceptionOnMissingKey is false.
		if (s == null) throw new MissingResourceException("Can't find bundle key " + key, "I18NBundle", key);
		return s;
	}
}
