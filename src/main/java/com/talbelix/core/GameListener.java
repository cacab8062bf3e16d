package com.talbelix.core;

/**
 * Callbacks for input, drag and lifecycle events.
 */
public interface GameListener {
	public void unlockAchievement(int button);
	public void handleRelease(int button);
	public void handleDrag(int speed);

	public void showRateDialog();

	public void showAchievements();

	public void showLeaderboard();

	public int getState();

	public void onGameOver();
}
