/* Stand-in for libGDX's Preferences, see README. */
package com.badlogic.gdx;

public interface Preferences {
	/**
	 * libGDX's put methods return the Preferences for chaining; these return void.
	 */
	void putBoolean(String key, boolean value);

	void putInteger(String key, int value);

	void putLong(String key, long value);

	void putFloat(String key, float value);

	void putString(String key, String value);

	boolean getBoolean(String key);

	void clear();

	int getInteger(String key);

	String getString(String key, String defValue);

	void flush();

	float getFloat(String key);

	long getLong(String key);

	boolean contains(String key);

	void remove(String key);
}
