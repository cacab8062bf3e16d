package com.talbelix.core;

/**
 * Platform services the game calls: achievements, scores and leaderboard, the rate prompt, the
 * device language and sharing the final score.
 */
public interface GameListener {
	public void unlockAchievement(int achievement);
	public void submitScore(int score);
	public void submitScoreAndShowLeaderboard(int score);

	public void showRateDialog();

	public void showAchievements();

	public void showLeaderboard();

	public int getDeviceLanguage();

	public void shareScreenshot();
}
