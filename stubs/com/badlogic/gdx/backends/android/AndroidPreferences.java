/* Stand-in for libGDX's Preferences on Android, over SharedPreferences: puts wait in an editor until flush. */
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.m;

public class AndroidPreferences implements m {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	public void a(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void a(String key, int value) {
		edit().putInt(key, value);
	}

	public void a(String key, long value) {
		edit().putLong(key, value);
	}

	public void a(String key, float value) {
		edit().putFloat(key, value);
	}

	public void a(String key, String value) {
		edit().putString(key, value);
	}

	public boolean a(String key) {
		return prefs.getBoolean(key, false);
	}

	public void a() {
		edit().clear();
	}

	public int b(String key) {
		return prefs.getInt(key, 0);
	}

	public String b(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void b() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	public float c(String key) {
		return prefs.getFloat(key, 0);
	}

	public boolean d(String key) {
		return a(key);
	}

	public int e(String key) {
		return b(key);
	}

	public long f(String key) {
		return prefs.getLong(key, 0);
	}

	public boolean g(String key) {
		return prefs.contains(key);
	}

	public void h(String key) {
		edit().remove(key);
	}
}
