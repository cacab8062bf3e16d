/* Stand-in for libGDX's Preferences (obfuscated name m), see README. */
package com.badlogic.gdx;

public interface m {
	void a(String key, boolean value);
	void a(String key, int value);
	void a(String key, long value);
	void a(String key, float value);
	void a(String key, String value);
	/** getBoolean */
	boolean a(String key);
	/** clear */
	void a();
	/** getInteger */
	int b(String key);
	/** getString */
	String b(String key, String defValue);
	/** flush */
	void b();
	/** getFloat */
	float c(String key);
	/** getBoolean */
	boolean d(String key);
	/** getInteger */
	int e(String key);
	/** getLong */
	long f(String key);
	/** contains */
	boolean g(String key);
	/** remove */
	void h(String key);
}
