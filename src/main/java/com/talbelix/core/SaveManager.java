package com.talbelix.core;

import com.badlogic.gdx.graphics.Texture;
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
	public static com.badlogic.gdx.graphics.g2d.TextureRegion titleRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame0;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame1;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame2;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame3;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame4;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame5;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame6;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame7;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame8;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion basicFrame9;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion acornIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berryIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion leafIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion flowerIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion acornIconActive;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berryIconActive;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion leafIconActive;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion flowerIconActive;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion acornNormalSprite;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berryNormalSprite;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion acornSelectedSprite;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berrySelectedSprite;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion leafSelectedSprite;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion leafNormalSprite;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion flowerSelectedSprite;
	public static Texture backgroundTexture;
	public static com.badlogic.gdx.audio.Sound gameOverSound;
	public static com.badlogic.gdx.audio.Sound acornCollectSound;
	public static com.badlogic.gdx.audio.Sound acornGroundSound;
	public static com.badlogic.gdx.audio.Sound berryCollectSound;
	public static com.badlogic.gdx.audio.Sound berryGroundSound;
	public static com.badlogic.gdx.audio.Sound leafCollectSound;
	public static com.badlogic.gdx.audio.Sound leafGroundSound;
	public static com.badlogic.gdx.audio.Sound flowerCollectSound;
	public static com.badlogic.gdx.audio.Sound flowerGroundSound;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion flowerNormalSprite;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame0;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame1;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame2;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame3;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame4;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame5;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame6;
	public static com.badlogic.gdx.audio.Music currentMusic;
	public static com.badlogic.gdx.audio.Music levelMusic;
	public static com.badlogic.gdx.audio.Music bonusMusic;
	public static Texture basicTexture;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame7;
	public static Texture mushroomDeathTexture;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomDeathFrame8;
	/**
	 * Every preference method below goes through this field, so it must be assigned before any of
	 * them is called, or they throw NullPointerException.
	 */
	public static com.badlogic.gdx.Preferences prefs;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame0;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame1;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame2;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame3;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame4;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame5;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame6;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame7;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame8;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame9;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame10;
	public static com.badlogic.gdx.audio.Sound jumpSound;
	public static com.badlogic.gdx.audio.Sound collectAllSound;
	public static com.badlogic.gdx.audio.Sound extraLifeSound;
	public static com.badlogic.gdx.audio.Sound spawnSound;
	public static com.badlogic.gdx.audio.Sound recoverSound;
	public static com.badlogic.gdx.audio.Sound tutorialSound;
	public static com.badlogic.gdx.audio.Sound resultSound;
	public static com.badlogic.gdx.audio.Sound climbSound;
	public static com.badlogic.gdx.audio.Sound cheerSound;
	public static com.badlogic.gdx.audio.Sound pressSound;
	public static com.badlogic.gdx.audio.Sound releaseSound;
	public static com.badlogic.gdx.audio.Sound levelHighScoreSound;
	public static com.badlogic.gdx.audio.Sound perfectSound;
	public static com.badlogic.gdx.audio.Sound unlockSound;
	public static com.badlogic.gdx.audio.Sound levelCompleteSound;
	public static com.badlogic.gdx.audio.Sound highScoreSound;
	public static Texture mushroomSpawnTexture;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame11;
	/**
	 * primaryFont and font point at one of the language-specific pairs below, chosen by
	 * setLanguage.
	 */
	public static com.badlogic.gdx.graphics.g2d.BitmapFont primaryFont;
	public static com.badlogic.gdx.graphics.g2d.BitmapFont font;
	public static com.badlogic.gdx.graphics.g2d.BitmapFont latinPrimaryFont;
	public static com.badlogic.gdx.graphics.g2d.BitmapFont latinSecondaryFont;
	public static com.badlogic.gdx.graphics.g2d.BitmapFont koreanPrimaryFont;
	public static com.badlogic.gdx.graphics.g2d.BitmapFont koreanSecondaryFont;
	public static com.badlogic.gdx.graphics.g2d.BitmapFont chinesePrimaryFont;
	public static com.badlogic.gdx.graphics.g2d.BitmapFont chineseSecondaryFont;
	/**
	 * These four scales are overwritten on each setLanguage call.
	 */
	public static float textScale;
	public static float textScaleSmall;
	public static float textScaleLarge;
	public static float headingScale;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame12;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion mushroomSpawnFrame13;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berryCollisionFrame0;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berryCollisionFrame1;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berryCollisionFrame2;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion berryCollisionFrame3;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion startMenuRegion0;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion startMenuRegion1;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion iconButtonRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion iconButtonBackgroundPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion moreIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion moreIconPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion languageIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion languageIconPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion achievementsIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion achievementsIconPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion helpIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion helpIconPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion leaderboardIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion leaderboardIconPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion shareIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion shareIconPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion arrowKey;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion badgeRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion markerRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderShine;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion logoRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion studioLogoRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion levelListRegion;
	public static float musicVolume;
	public static float soundVolume;
	public static float stateTime;
	public static com.badlogic.gdx.audio.Music menuMusic;
	public static com.badlogic.gdx.audio.Music gameOverMusic;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion panelBackground;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion pausedIcon;
	public static Texture berryCollisionTexture;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion modeTitleRegion;
	public static Texture startMenuTexture;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion settingsTitleRegion;
	public static Texture logoTexture;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion warningIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion resetTitleRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion summaryIcon;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderTrackRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderCapRegion;
	/**
	 * Holds a Language constant after setLanguage. Before that call it is 0, which matches no
	 * constant.
	 */
	public static int languageId;
	public static com.badlogic.gdx.utils.I18NBundle bundle;
	public static com.badlogic.gdx.files.FileHandle baseBundle;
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
	public static com.badlogic.gdx.graphics.g2d.TextureRegion panelTopRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderKnobRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderKnobPressedRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion musicLabelRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion soundLabelRegion;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderLeftCap;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderRightCap;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderLeftCapPressed;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion sliderRightCapPressed;
	public static com.badlogic.gdx.graphics.g2d.Animation raisedAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation playerJumpAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation slideAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation playerIdleAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation playerClimbAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation gameOverAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation spawnAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation menuAnimation;
	public static com.badlogic.gdx.graphics.g2d.Animation berryAnimation;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion touchCircle;
	public static com.badlogic.gdx.graphics.g2d.TextureRegion handPointer;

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
			bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(baseBundle);
			font = latinSecondaryFont;
			primaryFont = latinPrimaryFont;
			textScaleSmall = 0.25f;
			textScale = 0.45f;
			textScaleLarge = 0.5f;

			headingScale = 0.75f;
			
		} else if (lang == Language.korean) {
			languageId = Language.korean;
			bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(baseBundle, localeKr);
			font = koreanSecondaryFont;
			primaryFont = koreanPrimaryFont;
			textScaleSmall = 0.1f;
			textScale = 0.22f;
			textScaleLarge = 0.22f;
			headingScale = 0.37f;
		} else if (lang == Language.chinese) {
			languageId = Language.chinese;
			bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(baseBundle, localeCh);
			font = chineseSecondaryFont;
			primaryFont = chinesePrimaryFont;
			textScaleSmall = 0.1f;
			textScale = 0.22f;
			textScaleLarge = 0.22f;
			headingScale = 0.37f;
		} else if (lang == Language.spanish) {
			languageId = Language.spanish;
			bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(baseBundle, localeEs);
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
