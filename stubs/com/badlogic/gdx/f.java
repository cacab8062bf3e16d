/* Stand-in for libGDX's Game (obfuscated name f), see README. */
package com.badlogic.gdx;

public abstract class f implements ApplicationListener {
	/** The current screen. */
	public n a;

	/** setScreen: shows the new screen and sizes it to the graphics. */
	public void a(n screen) {
		a = screen;
		screen.a();
		screen.d(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public void setScreen(n screen) {
		a(screen);
	}

	public void d() {
	}

	public void pause() {
		if (a != null) a.b();
	}

	public void resume() {
	}
}
