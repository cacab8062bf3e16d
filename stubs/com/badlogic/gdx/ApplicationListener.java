/* Stand-in for libGDX's ApplicationListener, see README. */
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void dispose();

	void pause();

	void resume();
}
