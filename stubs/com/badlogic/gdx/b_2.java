/* Stand-in for libGDX's ApplicationAdapter (obfuscated name b_2), see README. */
package com.badlogic.gdx;

public abstract class b_2 {
	/** resize */
	public void a(int width, int height) {
	}

	public void resize(int width, int height) {
		a(width, height);
	}
}
