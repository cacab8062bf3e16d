/* Stand-in for libGDX's Screen, see README. */
package com.badlogic.gdx;

public interface Screen {
	void show();

	void render(float delta);

	void pause();

	void resize(int width, int height);
}
