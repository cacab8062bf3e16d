package com.talbelix.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.I18NBundle;
import com.talbelix.entities.ItemType;
import com.talbelix.gameplay.LevelState;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds shared assets and settings (textures, regions, sounds, fonts,
 *  language) and the preferences. Also contains convenience
 *  methods for common preference actions (scores, language, saved runs, etc).
 *
 */
public final class SaveManager {
	/**
	 * All assets and settings here are static and shared by every caller. Object fields stay null
	 * until they are assigned.
	 */
	public static TextureRegion titleRegion;
	public static TextureRegion basicFrame0;
	public static TextureRegion basicFrame1;
	public static TextureRegion basicFrame2;
	public static TextureRegion basicFrame3;
	public static TextureRegion basicFrame4;
	public static TextureRegion basicFrame5;
	public static TextureRegion basicFrame6;
	public static TextureRegion basicFrame7;
	public static TextureRegion basicFrame8;
	public static TextureRegion basicFrame9;
	public static TextureRegion acornIcon;
	public static TextureRegion berryIcon;
	public static TextureRegion leafIcon;
	public static TextureRegion flowerIcon;
	public static TextureRegion acornIconActive;
	public static TextureRegion berryIconActive;
	public static TextureRegion leafIconActive;
	public static TextureRegion flowerIconActive;
	public static TextureRegion acornNormalSprite;
	public static TextureRegion berryNormalSprite;
	public static TextureRegion acornSelectedSprite;
	public static TextureRegion berrySelectedSprite;
	public static TextureRegion leafSelectedSprite;
	public static TextureRegion leafNormalSprite;
	public static TextureRegion flowerSelectedSprite;
	public static Texture backgroundTexture;
	public static Sound gameOverSound;
	public static Sound acornCollectSound;
	public static Sound acornGroundSound;
	public static Sound berryCollectSound;
	public static Sound berryGroundSound;
	public static Sound leafCollectSound;
	public static Sound leafGroundSound;
	public static Sound flowerCollectSound;
	public static Sound flowerGroundSound;
	public static TextureRegion flowerNormalSprite;
	public static TextureRegion mushroomDeathFrame0;
	public static TextureRegion mushroomDeathFrame1;
	public static TextureRegion mushroomDeathFrame2;
	public static TextureRegion mushroomDeathFrame3;
	public static TextureRegion mushroomDeathFrame4;
	public static TextureRegion mushroomDeathFrame5;
	public static TextureRegion mushroomDeathFrame6;
	public static Music currentMusic;
	public static Music levelMusic;
	public static Music bonusMusic;
	public static Texture basicTexture;
	public static TextureRegion mushroomDeathFrame7;
	public static Texture mushroomDeathTexture;
	public static TextureRegion mushroomDeathFrame8;
	/**
	 * Every preference method below goes through this field, so it must be assigned before any of
	 * them is called, or they throw NullPointerException.
	 */
	public static Preferences prefs;
	public static TextureRegion mushroomSpawnFrame0;
	public static TextureRegion mushroomSpawnFrame1;
	public static TextureRegion mushroomSpawnFrame2;
	public static TextureRegion mushroomSpawnFrame3;
	public static TextureRegion mushroomSpawnFrame4;
	public static TextureRegion mushroomSpawnFrame5;
	public static TextureRegion mushroomSpawnFrame6;
	public static TextureRegion mushroomSpawnFrame7;
	public static TextureRegion mushroomSpawnFrame8;
	public static TextureRegion mushroomSpawnFrame9;
	public static TextureRegion mushroomSpawnFrame10;
	public static Sound jumpSound;
	public static Sound collectAllSound;
	public static Sound extraLifeSound;
	public static Sound spawnSound;
	public static Sound recoverSound;
	public static Sound tutorialSound;
	public static Sound resultSound;
	public static Sound climbSound;
	public static Sound cheerSound;
	public static Sound pressSound;
	public static Sound releaseSound;
	public static Sound levelHighScoreSound;
	public static Sound perfectSound;
	public static Sound unlockSound;
	public static Sound levelCompleteSound;
	public static Sound highScoreSound;
	public static Texture mushroomSpawnTexture;
	public static TextureRegion mushroomSpawnFrame11;
	/**
	 * primaryFont and font point at one of the language-specific pairs below, chosen by
	 * setLanguage.
	 */
	public static BitmapFont primaryFont;
	public static BitmapFont font;
	public static BitmapFont latinPrimaryFont;
	public static BitmapFont latinSecondaryFont;
	public static BitmapFont koreanPrimaryFont;
	public static BitmapFont koreanSecondaryFont;
	public static BitmapFont chinesePrimaryFont;
	public static BitmapFont chineseSecondaryFont;
	/**
	 * These four scales are overwritten on each setLanguage call.
	 */
	public static float textScale;
	public static float textScaleSmall;
	public static float textScaleLarge;
	public static float headingScale;
	public static TextureRegion mushroomSpawnFrame12;
	public static TextureRegion mushroomSpawnFrame13;
	public static TextureRegion berryCollisionFrame0;
	public static TextureRegion berryCollisionFrame1;
	public static TextureRegion berryCollisionFrame2;
	public static TextureRegion berryCollisionFrame3;
	public static TextureRegion startMenuRegion0;
	public static TextureRegion startMenuRegion1;
	public static TextureRegion iconButtonRegion;
	public static TextureRegion iconButtonBackgroundPressed;
	public static TextureRegion moreIcon;
	public static TextureRegion moreIconPressed;
	public static TextureRegion languageIcon;
	public static TextureRegion languageIconPressed;
	public static TextureRegion achievementsIcon;
	public static TextureRegion achievementsIconPressed;
	public static TextureRegion helpIcon;
	public static TextureRegion helpIconPressed;
	public static TextureRegion leaderboardIcon;
	public static TextureRegion leaderboardIconPressed;
	public static TextureRegion shareIcon;
	public static TextureRegion shareIconPressed;
	public static TextureRegion arrowKey;
	public static TextureRegion badgeRegion;
	public static TextureRegion markerRegion;
	public static TextureRegion sliderShine;
	public static TextureRegion logoRegion;
	public static TextureRegion studioLogoRegion;
	public static TextureRegion levelListRegion;
	public static float musicVolume;
	public static float soundVolume;
	public static float stateTime;
	public static Music menuMusic;
	public static Music gameOverMusic;
	public static TextureRegion panelBackground;
	public static TextureRegion pausedIcon;
	public static Texture berryCollisionTexture;
	public static TextureRegion modeTitleRegion;
	public static Texture startMenuTexture;
	public static TextureRegion settingsTitleRegion;
	public static Texture logoTexture;
	public static TextureRegion warningIcon;
	public static TextureRegion resetTitleRegion;
	public static TextureRegion summaryIcon;
	public static TextureRegion sliderTrackRegion;
	public static TextureRegion sliderCapRegion;
	/**
	 * Holds a Language constant after setLanguage. Before that call it is 0, which matches no
	 * constant.
	 */
	public static int languageId;
	public static I18NBundle bundle;
	public static FileHandle baseBundle;
	/**
	 * Used by setLanguage for Chinese, Korean and Spanish. English loads baseBundle with no
	 * locale.
	 */
	public static Locale localeCh;
	public static Locale localeKr;
	public static Locale localeEs;
	public static Texture studioLogoTexture;
	public static Texture menuTexture;
	public static Texture circleTexture;
	public static TextureRegion panelTopRegion;
	public static TextureRegion sliderKnobRegion;
	public static TextureRegion sliderKnobPressedRegion;
	public static TextureRegion musicLabelRegion;
	public static TextureRegion soundLabelRegion;
	public static TextureRegion sliderLeftCap;
	public static TextureRegion sliderRightCap;
	public static TextureRegion sliderLeftCapPressed;
	public static TextureRegion sliderRightCapPressed;
	public static Animation raisedAnimation;
	public static Animation playerJumpAnimation;
	public static Animation slideAnimation;
	public static Animation playerIdleAnimation;
	public static Animation playerClimbAnimation;
	public static Animation gameOverAnimation;
	public static Animation spawnAnimation;
	public static Animation menuAnimation;
	public static Animation berryAnimation;
	public static TextureRegion touchCircle;
	public static TextureRegion handPointer;

	/**
	 * Ids start at 1, so the default 0 of an int field never names a language.
	 */
	public static final class Language {
		public static final int english = 1;
		public static final int korean = 2;
		public static final int chinese = 3;
		public static final int spanish = 4;

		protected Language() {}
	}

	/**
	 * A convenience method which returns the high score. This
	 *  implementation simply returns the value of prefs.getInteger("highScore").
	 *@return the current high score
	 */
	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}

	/**
	 * Sets the selected language: loads its bundle and selects its
	 *  fonts and text scales.
	 *@param lang The language, from Language.(name)
	 */
	public static void setLanguage(int lang) {
		// An id other than the four constants leaves every field unchanged. Korean and Chinese
		// share the smaller scales with their own fonts. Spanish shares the Latin fonts and
		// English scales except the header.
		if (lang == Language.english) {
			languageId = Language.english;
			bundle = I18NBundle.createBundle(baseBundle);
			font = latinSecondaryFont;
			primaryFont = latinPrimaryFont;
			textScaleSmall = 0.25f;
			textScale = 0.45f;
			textScaleLarge = 0.5f;

			headingScale = 0.75f;
			
		} else if (lang == Language.korean) {
			languageId = Language.korean;
			bundle = I18NBundle.createBundle(baseBundle, localeKr);
			font = koreanSecondaryFont;
			primaryFont = koreanPrimaryFont;
			textScaleSmall = 0.1f;
			textScale = 0.22f;
			textScaleLarge = 0.22f;
			headingScale = 0.37f;
		} else if (lang == Language.chinese) {
			languageId = Language.chinese;
			bundle = I18NBundle.createBundle(baseBundle, localeCh);
			font = chineseSecondaryFont;
			primaryFont = chinesePrimaryFont;
			textScaleSmall = 0.1f;
			textScale = 0.22f;
			textScaleLarge = 0.22f;
			headingScale = 0.37f;
		} else if (lang == Language.spanish) {
			languageId = Language.spanish;
			bundle = I18NBundle.createBundle(baseBundle, localeEs);
			font = latinSecondaryFont;
			primaryFont = latinPrimaryFont;
			textScaleSmall = 0.25f;
			textScale = 0.45f;
			textScaleLarge = 0.5f;

			// The Spanish header is 0.35, against 0.75 for English, while the other three scales
			// match.
			headingScale = 0.35f;
		}
	}

	/**
	 * Saves with the specified values. Does not check for any errors, so check
	 *  before you wreck!
	 *@param level the level number to save
	 *@param noBonusLevels the number of non-bonus levels to save
	 *@param lives the number of lives left to save
	 *@param score the score to save
	 *@param fallers the fallers to save; the first one's goal amount is saved too
	 *@param perfectionistAchievement save perfectionist for later
	 *@param comboBreakerAchievement save combo breaker for later
	 *@param immortalAchievement save immortal for later
	 */
	public static void saveRun(int level, int noBonusLevels, int lives, int score,
			TreeMap<ItemType, IntRange> fallers, boolean perfectionistAchievement,
			boolean comboBreakerAchievement, boolean immortalAchievement) {

		//save our current values
		prefs.putInteger("currentLevel", level);
		prefs.putInteger("currentNoBonusLevels", noBonusLevels);
		prefs.putInteger("currentScore", score);
		prefs.putInteger("currentLives", lives);

		prefs.putBoolean("perfectionistAchievement", perfectionistAchievement);
		prefs.putBoolean("comboBreakerAchievement", comboBreakerAchievement);
		prefs.putBoolean("immortalAchievement", immortalAchievement);

		//save our faller information
		int i = 0;
		// Entries come in TreeMap key order, so fallerType0, fallerType1, ... follow ItemType
		// ordering. Only the first entry's max is kept as goalAmount, and loadRun rebuilds every
		// faller from that one value. An empty map writes neither goalAmount nor any fallerType
		// key.
		for (Map.Entry<ItemType, IntRange> e : fallers.entrySet()) {
			//save the goal amount as a separate value
			if (i == 0) prefs.putInteger("goalAmount", e.getValue().max);
			prefs.putString("fallerType"+i, e.getKey().name());
			i++;
		}

		//set in run
		prefs.putBoolean("inRun", true);

		prefs.flush();
	}

	/**
	 * Convenience method which loads a level state from a saved run.
	 *@return The saved LevelState
	 */
	public static LevelState loadRun() {
		// Room for four names only, matching the four types LevelState recognises. The stored
		// fallerType keys must not run past index 3.
		String[] fallerTypes = new String[4];
		int i = 0;
		// The scan ends at the first index whose lookup returns an empty string, so names must sit
		// at contiguous indices from 0.
		while (!prefs.getString("fallerType"+i, "").equals("")) {
			fallerTypes[i] = prefs.getString("fallerType"+i, "");
			i++;
		}

		// The argument order must match LevelState's constructor. i, the count of names found, is
		// passed as fallersSize.
		return new LevelState(prefs.getInteger("currentLevel"), prefs.getInteger("currentNoBonusLevels"),
				prefs.getInteger("currentLives"), prefs.getInteger("currentScore"),
				prefs.getInteger("goalAmount"), i, fallerTypes, 
				prefs.getBoolean("perfectionistAchievement"), prefs.getBoolean("comboBreakerAchievement"), prefs.getBoolean("immortalAchievement"));
	}

	/**
	 * Removes the saved run and marks the user as not in a run.
	 */
	public static void clearRun() {
		//remove our current values
		prefs.remove("currentLevel");
		prefs.remove("currentNoBonusLevels");
		prefs.remove("currentLives");
		prefs.remove("currentScore");
		prefs.remove("goalAmount");

		//remove our faller information
		int i = 0;
		// This is the same contiguous scan as loadRun, so it removes exactly the keys loadRun
		// would read.
		while (!prefs.getString("fallerType"+i, "").equals("")) {
			prefs.remove("fallerType"+i);
			i++;
		}

		// inRun is written as false rather than removed. The achievement flags are left in place.
		prefs.putBoolean("inRun", false);

		prefs.flush();
	}

	/**
	 * Saves the language code for the given language id.
	 * @param id The language, from Language.(name)
	 */
	public static void saveLanguage(int id) {
		// These codes are stored as written: "kr" and "ch", not "ko" and "zh". An id outside the
		// four constants writes no language, but the call after the switch still runs.
		switch (id) {
		case Language.english: 
			prefs.putString("language", "en");
			break;
		case Language.korean :
			prefs.putString("language", "kr");
			break;
		case Language.chinese : 
			prefs.putString("language", "ch");
			break;
		case Language.spanish :
			prefs.putString("language", "es");
			break;
		}
		prefs.flush();
	}

	/**
	 * Checks to see if the user has new records (highest level
	 *  or level high score) that haven't been viewed yet.
	 * @return true if there is a new record, false otherwise
	 */
	public static boolean hasNewRecords() {
		//check for records
		boolean hasNewRecords = false;
		int highestLevel = prefs.getInteger("highestLevel");
		// The bound is inclusive, so levels 0 through highestLevel are checked. It stops at the
		// first level with either flag set.
		for (int i = 0; i <= highestLevel; i++) {
			if (prefs.getBoolean("highestLevelNew"+i) || prefs.getBoolean("levelHighScoreNew"+i)) {
				hasNewRecords = true;
				break;
			}
		}
		return hasNewRecords;
	}

	/**
	 * Gets the high score for the level.
	 * @param level The level number
	 * @return The level high score
	 */
	public static int getLevelScore(int level) {
		// Uses the same "level"+n key that hasPerfectStreak compares, so level 3 reads "level3".
		return prefs.getInteger("level"+level);
	}

	/**
	 * Clears any new records recorded in the highest level.
	 */
	public static void clearNewRecords() {
		//clear the old records
		for (int i = 0; i <= prefs.getInteger("highestLevel"); i++) {
			// The bound is re-evaluated on each iteration and covers the same inclusive
			// 0..highestLevel range that hasNewRecords scans.
			prefs.remove("highestLevelNew"+i);
			prefs.remove("levelHighScoreNew"+i);
		}
		prefs.flush();
	}

	/**
	 * Clears new high score record
	 */
	public static void clearNewHighScore() {
		// This is a single global flag, separate from the per-level flags that clearNewRecords
		// removes.
		prefs.remove("highScoreNew");
		prefs.flush();
	}

	/**
	 * A utility method which verifies that the user has
	 *  a perfect streak, by counting the consecutive levels,
	 *  starting at level 0 and up to level 9, whose score
	 *  equals the level's perfect score.
	 * 
	 * @param streakSize The streak size to check
	 * @return true if they have a streakSize perfect streak, false otherwise
	 */
	public static boolean hasPerfectStreak(int streakSize) {
		//look for instances of consecutive perfection
		int perfectStreak = 0;
		// The scan runs while levelPerfect+i is nonzero. It breaks at the first level whose score
		// differs, or at i = 10 when the i <= 9 test fails. The streak is therefore at most 10: a
		// streakSize above 10 always returns false, and one of 0 or less always returns true.
		for (int i = 0; prefs.getInteger("levelPerfect"+i)!= 0; i++) {
			if (prefs.getInteger("level"+i) == prefs.getInteger("levelPerfect"+i) &&
					i <= 9) {
				perfectStreak++;
			} else {
				break;
			}
		}
		return (perfectStreak >= streakSize);
	}

	/**
	 * Gets the highest level reached.
	 *@return The highest level
	 */
	public static int getHighestLevel() {
		return prefs.getInteger("highestLevel");
	}

	/**
	 * Returns if the user is in a run.
	 * @return true if they are, false otherwise
	 */
	public static boolean isInRun() {
		return prefs.getBoolean("inRun");
	}

	/**
	 * Records that the tutorial has been completed.
	 */
	public static void setTutorialComplete() {
		prefs.putBoolean("tutorialComplete", true);
		prefs.flush();
	}

	/**
	 * Checks to see if the tutorial has been completed.
	 * @return true if it has, false otherwise
	 */
	public static boolean isTutorialComplete() {
		return prefs.getBoolean("tutorialComplete");
	}
}
