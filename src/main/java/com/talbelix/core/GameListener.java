package com.talbelix.core;

/**
 * Callbacks for input, drag and lifecycle events.
 */
public interface GameListener {
	public void handleInput(int button);
	public void handleRelease(int button);
	public void handleDrag(int speed);

	public void onPause();

	public void onResume();

	public void onRestart();

	public int getState();

	public void onGameOver();
}
