/* Stand-in for libGDX's ApplicationAdapter, see README. */
package com.badlogic.gdx;

/**
 * Unlike libGDX's, this does not implement ApplicationListener.
 */
public abstract class ApplicationAdapter {
	public void resize(int width, int height) {
	}
}
