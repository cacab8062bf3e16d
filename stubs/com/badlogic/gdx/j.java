/* Stand-in for libGDX's InputProcessor (obfuscated name j), see README. */
package com.badlogic.gdx;

public interface j {
	/** keyDown */
	boolean a(int keycode);
	/** keyUp */
	boolean b(int keycode);
	/** touchDown, pixels from the top-left */
	boolean a(int x, int y);
	/** touchUp */
	boolean b(int x, int y);
	/** touchDragged */
	boolean c(int x, int y);
}
