/* Stand-in for libGDX's Screen (obfuscated name n), see README. */
package com.badlogic.gdx;

public interface n {
	/** show */
	void a();
	/** render */
	void a(float delta);
	/** pause */
	void b();
	/** resize */
	void d(int width, int height);
}
