/* Stand-in for libGDX's Graphics, see README. */
package com.badlogic.gdx;

public interface Graphics {
	/** in pixels */
	int getWidth();

	/** in pixels */
	int getHeight();

	/** in seconds */
	float getDeltaTime();
}
