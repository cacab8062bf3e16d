/*
 * Tests the main menu through GameDriver taps and keys. Preferences are seeded before launch to
 * set up tutorial state, a saved run, unlocked levels or a high score. Each test then checks the
 * menu state, the level that opens, or the saved preference and SaveManager values.
 */
package com.talbelix.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talbelix.core.SaveManager;
import com.talbelix.gameplay.LevelAccess;
import com.talbelix.gameplay.LevelController;
import com.talbelix.mulch.MulchGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu's start and resume, levels list, settings and extras. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Mulch", Context.MODE_PRIVATE);
	}

	private static MainMenu menu(GameDriver run) {
		// Only valid while the menu screen is shown.
		return ((com.talbelix.screens.MenuScreen) run.game.screen).world;
	}

	@Test
	public void startPlaysTheTutorialUntilItIsComplete() {
		GameDriver run = GameDriver.menu();
		// With no tutorialComplete stored, start opens the tutorial in bonus mode.
		run.tap(MainMenu.startButton);
		assertTrue(run.level().bonusMode);

		prefs().edit().putBoolean("tutorialComplete", true).commit();
		// A new launch after the flag is set starts level 0 instead.
		run = GameDriver.menu();
		run.tap(MainMenu.startButton);
		LevelController level = run.level();
		assertFalse(level.bonusMode);
		assertEquals(0, level.level);
		assertTrue(level.isReady());
	}

	@Test
	public void resumeContinuesTheSavedRun() {
		prefs().edit().putBoolean("tutorialComplete", true).putBoolean("inRun", true).putInt("currentLevel", 2)
				.putInt("currentLives", 3).putInt("currentScore", 40).putInt("goalAmount", 7)
				.putString("fallerType0", "ACORN").putString("fallerType1", "LEAF").commit();
		GameDriver run = GameDriver.menu();
		// With a run saved, space on the menu resumes it.
		run.key(KeyEvent.KEYCODE_SPACE);
		LevelController level = run.level();
		assertEquals(2, level.level);
		assertEquals(3, LevelAccess.lives(level));
		assertEquals(40, level.score);
		// goalAmount 7 becomes a [0, 7] quota for each saved faller type.
		assertEquals("{ACORN=[0, 7], LEAF=[0, 7]}", LevelAccess.progress(level).toString());
	}

	@Test
	public void levelsListPlaysTheChosenLevelAndScrolls() {
		// Unlocks levels up to 14 so the list has rows to scroll.
		prefs().edit().putInt("highestLevel", 14).putInt("level0", 120).putBoolean("highestLevelNew14", true).commit();
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.levelsButton);
		MainMenu menu = menu(run);
		assertEquals(MainMenu.MenuState.LEVELS, menu.menuState);
		run.frames(2);
		run.key(KeyEvent.KEYCODE_DPAD_UP);
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		run.frames(3);
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(-6f, menu.scrollOffset, 0f);
		// Dragging from y 100 to 96 moves the offset by about 4 more, to near -10.
		run.touch(MotionEvent.ACTION_DOWN, 30, 100);
		run.touch(MotionEvent.ACTION_MOVE, 30, 96);
		run.touch(MotionEvent.ACTION_UP, 30, 96);
		assertEquals(-10f, menu.scrollOffset, 0.5f);
		// the fifth list entry is a bonus level with no row, so row 4 plays level 5
		run.tap(MainMenu.levelButtons[4].getBounds().x + 5, MainMenu.levelButtons[4].getBounds().y + 4 + menu.scrollOffset);
		LevelController level = run.level();
		assertEquals(5, level.level);
		// A level chosen from the list is played as practice.
		assertTrue(level.practice);
	}

	@Test
	public void settingsSlidersSaveTheVolumes() {
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.settingsButton);
		MainMenu menu = menu(run);
		assertEquals(MainMenu.MenuState.SETTINGS, menu.menuState);
		run.tap(MainMenu.musicSlider.getBounds().x + 2, MainMenu.musicSlider.getBounds().y + 1);
		assertEquals(0.32f, SaveManager.musicVolume, 0.001f);
		float knobY = MainMenu.musicSlider.getBounds().y + 5;
		run.touch(MotionEvent.ACTION_DOWN, MainMenu.musicSlider.getBounds().x + 2, knobY);
		// Dragging the knob to x 130 gives full volume 1, saved under musicVolume and applied to
		// the playing music at once.
		run.touch(MotionEvent.ACTION_MOVE, 130, knobY);
		run.touch(MotionEvent.ACTION_UP, 130, knobY);
		assertEquals(1f, SaveManager.musicVolume, 0.001f);
		assertEquals(1f, prefs().getFloat("musicVolume", 0), 0.001f);
		assertEquals(1f, SaveManager.currentMusic.getVolume(), 0.001f);
		float barY = MainMenu.sfxSlider.getBounds().y + 4;
		// A tap at x 48 on the sound bar sets 0, saved under sfxVolume.
		run.tap(48, barY);
		assertEquals(0f, SaveManager.soundVolume, 0.001f);
		assertEquals(0f, prefs().getFloat("sfxVolume", 1), 0.001f);
	}

	@Test
	public void resetAsksAndClearsAllSavedData() {
		prefs().edit().putInt("highScore", 300).commit();
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.settingsButton);
		run.tap(MainMenu.resetButton);
		MainMenu menu = menu(run);
		assertEquals(MainMenu.MenuState.CONFIRM_RESET, menu.menuState);
		// No returns to settings with the score kept; yes wipes the data, removing the key rather
		// than zeroing it.
		run.tap(MainMenu.noButton);
		assertEquals(MainMenu.MenuState.SETTINGS, menu.menuState);
		assertEquals(300, prefs().getInt("highScore", 0));
		run.tap(MainMenu.resetButton);
		run.tap(MainMenu.yesButton);
		assertEquals(MainMenu.MenuState.RESET_DONE, menu.menuState);
		assertFalse(prefs().contains("highScore"));
		// A tap anywhere closes the done notice back to settings; back then reaches the main menu,
		// and escape there finishes the activity.
		run.tap(60, 60);
		assertEquals(MainMenu.MenuState.SETTINGS, menu.menuState);
		run.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MainMenu.MenuState.MAIN, menu.menuState);
		run.key(KeyEvent.KEYCODE_ESCAPE);
		assertTrue(run.activity.isFinishing());
	}

	@Test
	public void helpReplaysTheTutorial() {
		prefs().edit().putBoolean("tutorialComplete", true).commit();
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.moreButton);
		assertEquals(MainMenu.MenuState.EXTRAS, menu(run).menuState);
		run.frames(1);
		// Help starts the tutorial even when it was already completed.
		run.tap(MainMenu.helpButton);
		assertTrue(run.level().bonusMode);
		assertTrue(run.level().tutorial);
	}

	@Test
	public void languageMenuSwitchesAndSavesTheLanguage() {
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.moreButton);
		run.tap(MainMenu.languageMenuButton);
		MainMenu menu = menu(run);
		assertEquals(MainMenu.MenuState.LANGUAGE, menu.menuState);
		run.frames(2);
		// Kept to show that switching language rebuilds the menu's buttons as new objects.
		com.talbelix.widget.LabelSlider start = MainMenu.startButton;
		run.tap(MainMenu.languageButton2);
		assertEquals(SaveManager.Language.korean, SaveManager.languageId);
		// Korean is saved as the code kr and selects its own secondary font; button 3 saves ch.
		assertEquals("kr", prefs().getString("language", ""));
		assertSame(SaveManager.koreanSecondaryFont, SaveManager.font);
		assertNotSame(start, MainMenu.startButton);
		run.frames(2);
		run.tap(MainMenu.languageButton3);
		assertEquals("ch", prefs().getString("language", ""));
		run.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MainMenu.MenuState.EXTRAS, menu.menuState);
	}

	@Test
	public void achievementAndLeaderboardIconsOpenThePlatformScreens() {
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.moreButton);
		run.tap(MainMenu.achievementsButton);
		// Each icon starts the platform's intent for its screen, read back from the activity's
		// started-for-result record.
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
				shadowOf(run.activity).getNextStartedActivityForResult().intent.getAction());
		run.tap(MainMenu.leaderboardButton);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES",
				shadowOf(run.activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void withoutAPlatformTheIconSpotsDoNothing() {
		// The static platform and services are cleared before launch, so the icons have nothing to
		// open.
		MulchGame.platform = null;
		MulchGame.services = null;
		// Built directly, with the same 101 splash frames as menu, because menu always uses the
		// default launcher.
		GameDriver run = new GameDriver(com.talbelix.mulch.AndroidLauncher.class).frames(101);
		run.tap(MainMenu.moreButton);
		run.tap(MainMenu.achievementsButton);
		run.tap(MainMenu.leaderboardButton);
		// The taps throw nothing and leave the menu on extras.
		assertEquals(MainMenu.MenuState.EXTRAS, menu(run).menuState);
	}
}
