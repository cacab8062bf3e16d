/* Stand-in for libGDX's Preferences on Android, over SharedPreferences: puts wait in an editor until flush. */
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.Preferences;

public class AndroidPreferences implements Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public void putLong(String key, long value) {
		edit().putLong(key, value);
	}

	public void putFloat(String key, float value) {
		edit().putFloat(key, value);
	}

	public void putString(String key, String value) {
		edit().putString(key, value);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void clear() {
		edit().clear();
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	public float getFloat(String key) {
		return prefs.getFloat(key, 0);
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void remove(String key) {
		edit().remove(key);
	}
}
