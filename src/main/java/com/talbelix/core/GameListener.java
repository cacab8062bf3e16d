package com.talbelix.core;

/**
 * Platform services the game calls: achievements, scores and leaderboard, the rate prompt, the
 * device language and sharing the final score.
 */
public interface GameListener {
	public void unlockAchievement(int achievement);
	public void handleRelease(int score);
	public void handleDrag(int score);

	public void showRateDialog();

	public void showAchievements();

	public void showLeaderboard();

	public int getState();

	public void onGameOver();
}
