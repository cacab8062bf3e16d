package com.talbelix.core;

/**
 * Platform services the game calls: achievements, scores and leaderboard, the rate prompt, the
 * device language and sharing the final score.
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
