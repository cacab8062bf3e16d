/* Stand-in for libGDX's Graphics, see README. */
package com.badlogic.gdx;

public interface Graphics {
	/** width in pixels */
	int a();
	/** height in pixels */
	int b();
	/** delta time in seconds */
	float c();
}
