/* Stand-in for libGDX's AndroidApplicationConfiguration, see README. */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	/** bits (stored only) */
	public int stencil;
}
