/* Stand-in for libGDX's Application (obfuscated name a_2), see README. */
package com.badlogic.gdx;

public interface a_2 {
	/** getPreferences */
	m a(String name);
	/** log */
	void a(String tag, String message);
	/** getType */
	a_3 c();
	/** exit */
	void d();

	/** ApplicationType: Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS. */
	enum a_3 { a, b, c, d, e, f }
}
