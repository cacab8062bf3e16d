/* Stand-in for libGDX's Screen (real name of n), see README. */
package com.badlogic.gdx;

public interface Screen extends n {
	void render(float delta);

	void resize(int width, int height);

	default void a(float delta) {
		render(delta);
	}

	default void d(int width, int height) {
		resize(width, height);
	}
}
