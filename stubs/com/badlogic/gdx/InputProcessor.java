/* Stand-in for libGDX's InputProcessor, see README. */
package com.badlogic.gdx;

public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean keyUp(int keycode);

	/** pixels from the top-left */
	boolean touchDown(int x, int y);

	/**
	 * libGDX's touch methods also take a pointer, and touchDown and touchUp a button.
	 */
	boolean touchUp(int x, int y);

	boolean touchDragged(int x, int y);
}
