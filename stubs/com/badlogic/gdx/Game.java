/* Stand-in for libGDX's Game, see README. */
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
	public Screen screen;

	/** Shows the new screen and sizes it to the graphics. */
	public void setScreen(Screen screen) {
		// libGDX hides the previous screen first; this does not.
		this.screen = screen;
		screen.show();
		screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public void dispose() {
	}

	public void pause() {
		if (screen != null) screen.pause();
	}

	public void resume() {
	}
}
