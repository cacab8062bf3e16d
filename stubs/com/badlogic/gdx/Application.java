/* Stand-in for libGDX's Application, see README. */
package com.badlogic.gdx;

public interface Application {
	Preferences getPreferences(String name);

	void log(String tag, String message);

	ApplicationType getType();

	void exit();

	enum ApplicationType { Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS }
}
