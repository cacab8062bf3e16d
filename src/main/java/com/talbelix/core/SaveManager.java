package com.talbelix.core;

import com.badlogic.gdx.graphics.m;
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
	public static com.badlogic.gdx.graphics.g2d.i region1;
	public static com.badlogic.gdx.graphics.g2d.i region2;
	public static com.badlogic.gdx.graphics.g2d.i region3;
	public static com.badlogic.gdx.graphics.g2d.i region4;
	public static com.badlogic.gdx.graphics.g2d.i region5;
	public static com.badlogic.gdx.graphics.g2d.i region6;
	public static com.badlogic.gdx.graphics.g2d.i region7;
	public static com.badlogic.gdx.graphics.g2d.i region8;
	public static com.badlogic.gdx.graphics.g2d.i region9;
	public static com.badlogic.gdx.graphics.g2d.i region10;
	public static com.badlogic.gdx.graphics.g2d.i region11;
	public static com.badlogic.gdx.graphics.g2d.i region12;
	public static com.badlogic.gdx.graphics.g2d.i region13;
	public static com.badlogic.gdx.graphics.g2d.i region14;
	public static com.badlogic.gdx.graphics.g2d.i region15;
	public static com.badlogic.gdx.graphics.g2d.i region16;
	public static com.badlogic.gdx.graphics.g2d.i region17;
	public static com.badlogic.gdx.graphics.g2d.i region18;
	public static com.badlogic.gdx.graphics.g2d.i region19;
	public static com.badlogic.gdx.graphics.g2d.i region20;
	public static com.badlogic.gdx.graphics.g2d.i region21;
	public static com.badlogic.gdx.graphics.g2d.i region22;
	public static com.badlogic.gdx.graphics.g2d.i region23;
	public static com.badlogic.gdx.graphics.g2d.i region24;
	public static com.badlogic.gdx.graphics.g2d.i region25;
	public static com.badlogic.gdx.graphics.g2d.i region26;
	public static m texture1;
	public static com.badlogic.gdx.b.b sound1;
	public static com.badlogic.gdx.b.b sound2;
	public static com.badlogic.gdx.b.b sound3;
	public static com.badlogic.gdx.b.b sound4;
	public static com.badlogic.gdx.b.b sound5;
	public static com.badlogic.gdx.b.b sound6;
	public static com.badlogic.gdx.b.b sound7;
	public static com.badlogic.gdx.b.b sound8;
	public static com.badlogic.gdx.b.b sound9;
	public static com.badlogic.gdx.graphics.g2d.i region27;
	public static com.badlogic.gdx.graphics.g2d.i region28;
	public static com.badlogic.gdx.graphics.g2d.i region29;
	public static com.badlogic.gdx.graphics.g2d.i region30;
	public static com.badlogic.gdx.graphics.g2d.i region31;
	public static com.badlogic.gdx.graphics.g2d.i region32;
	public static com.badlogic.gdx.graphics.g2d.i region33;
	public static com.badlogic.gdx.graphics.g2d.i region34;
	public static com.badlogic.gdx.b.a_2 music1;
	public static com.badlogic.gdx.b.a_2 music2;
	public static com.badlogic.gdx.b.a_2 music3;
	public static m texture2;
	public static com.badlogic.gdx.graphics.g2d.i region35;
	public static m texture3;
	public static com.badlogic.gdx.graphics.g2d.i region36;
	/**
	 * Every preference method below goes through this field, so it must be assigned before any of
	 * them is called, or they throw NullPointerException.
	 */
	public static com.badlogic.gdx.m prefs;
	public static com.badlogic.gdx.graphics.g2d.i region37;
	public static com.badlogic.gdx.graphics.g2d.i region38;
	public static com.badlogic.gdx.graphics.g2d.i region39;
	public static com.badlogic.gdx.graphics.g2d.i region40;
	public static com.badlogic.gdx.graphics.g2d.i region41;
	public static com.badlogic.gdx.graphics.g2d.i region42;
	public static com.badlogic.gdx.graphics.g2d.i region43;
	public static com.badlogic.gdx.graphics.g2d.i region44;
	public static com.badlogic.gdx.graphics.g2d.i region45;
	public static com.badlogic.gdx.graphics.g2d.i region46;
	public static com.badlogic.gdx.graphics.g2d.i region47;
	public static com.badlogic.gdx.b.b sound10;
	public static com.badlogic.gdx.b.b sound11;
	public static com.badlogic.gdx.b.b sound12;
	public static com.badlogic.gdx.b.b sound13;
	public static com.badlogic.gdx.b.b sound14;
	public static com.badlogic.gdx.b.b sound15;
	public static com.badlogic.gdx.b.b sound16;
	public static com.badlogic.gdx.b.b sound17;
	public static com.badlogic.gdx.b.b sound18;
	public static com.badlogic.gdx.b.b sound19;
	public static com.badlogic.gdx.b.b sound20;
	public static com.badlogic.gdx.b.b sound21;
	public static com.badlogic.gdx.b.b sound22;
	public static com.badlogic.gdx.b.b sound23;
	public static com.badlogic.gdx.b.b sound24;
	public static com.badlogic.gdx.b.b sound25;
	public static m texture4;
	public static com.badlogic.gdx.graphics.g2d.i region48;
	/**
	 * primaryFont and secondaryFont point at one of the language-specific pairs below, chosen by
	 * setLanguage.
	 */
	public static com.badlogic.gdx.graphics.g2d.c primaryFont;
	public static com.badlogic.gdx.graphics.g2d.c secondaryFont;
	public static com.badlogic.gdx.graphics.g2d.c latinPrimaryFont;
	public static com.badlogic.gdx.graphics.g2d.c latinSecondaryFont;
	public static com.badlogic.gdx.graphics.g2d.c koreanPrimaryFont;
	public static com.badlogic.gdx.graphics.g2d.c koreanSecondaryFont;
	public static com.badlogic.gdx.graphics.g2d.c chinesePrimaryFont;
	public static com.badlogic.gdx.graphics.g2d.c chineseSecondaryFont;
	/**
	 * These four scales are overwritten on each setLanguage call.
	 */
	public static float textScaleMedium;
	public static float textScaleSmall;
	public static float textScaleLarge;
	public static float textScaleHeader;
	public static com.badlogic.gdx.graphics.g2d.i region49;
	public static com.badlogic.gdx.graphics.g2d.i region50;
	public static com.badlogic.gdx.graphics.g2d.i region51;
	public static com.badlogic.gdx.graphics.g2d.i region52;
	public static com.badlogic.gdx.graphics.g2d.i region53;
	public static com.badlogic.gdx.graphics.g2d.i region54;
	public static com.badlogic.gdx.graphics.g2d.i region55;
	public static com.badlogic.gdx.graphics.g2d.i region56;
	public static com.badlogic.gdx.graphics.g2d.i region57;
	public static com.badlogic.gdx.graphics.g2d.i region58;
	public static com.badlogic.gdx.graphics.g2d.i region59;
	public static com.badlogic.gdx.graphics.g2d.i region60;
	public static com.badlogic.gdx.graphics.g2d.i region61;
	public static com.badlogic.gdx.graphics.g2d.i region62;
	public static com.badlogic.gdx.graphics.g2d.i region63;
	public static com.badlogic.gdx.graphics.g2d.i region64;
	public static com.badlogic.gdx.graphics.g2d.i region65;
	public static com.badlogic.gdx.graphics.g2d.i region66;
	public static com.badlogic.gdx.graphics.g2d.i region67;
	public static com.badlogic.gdx.graphics.g2d.i region68;
	public static com.badlogic.gdx.graphics.g2d.i region69;
	public static com.badlogic.gdx.graphics.g2d.i region70;
	public static com.badlogic.gdx.graphics.g2d.i region71;
	public static com.badlogic.gdx.graphics.g2d.i region72;
	public static com.badlogic.gdx.graphics.g2d.i region73;
	public static com.badlogic.gdx.graphics.g2d.i region74;
	public static com.badlogic.gdx.graphics.g2d.i region75;
	public static com.badlogic.gdx.graphics.g2d.i region76;
	public static com.badlogic.gdx.graphics.g2d.i region77;
	public static float scale1;
	public static float scale2;
	public static com.badlogic.gdx.b.a_2 music4;
	public static com.badlogic.gdx.b.a_2 music5;
	public static com.badlogic.gdx.graphics.g2d.i region78;
	public static com.badlogic.gdx.graphics.g2d.i region79;
	public static m texture5;
	public static com.badlogic.gdx.graphics.g2d.i region80;
	public static m texture6;
	public static com.badlogic.gdx.graphics.g2d.i region81;
	public static m texture7;
	public static com.badlogic.gdx.graphics.g2d.i region82;
	public static com.badlogic.gdx.graphics.g2d.i region83;
	public static com.badlogic.gdx.graphics.g2d.i region84;
	public static com.badlogic.gdx.graphics.g2d.i region85;
	public static com.badlogic.gdx.graphics.g2d.i region86;
	/**
	 * Holds a Language constant after setLanguage. Before that call it is 0, which matches no
	 * constant.
	 */
	public static int languageId;
	public static com.badlogic.gdx.utils.g bundle;
	public static com.badlogic.gdx.c.a_2 baseBundle;
	/**
	 * Used by setLanguage for Chinese, Korean and Spanish. English loads baseBundle with no
	 * locale.
	 */
	public static Locale localeCh;
	public static Locale localeKr;
	public static Locale localeEs;
	public static m texture8;
	public static m texture9;
	public static m texture10;
	public static com.badlogic.gdx.graphics.g2d.i region87;
	public static com.badlogic.gdx.graphics.g2d.i region88;
	public static com.badlogic.gdx.graphics.g2d.i region89;
	public static com.badlogic.gdx.graphics.g2d.i region90;
	public static com.badlogic.gdx.graphics.g2d.i region91;
	public static com.badlogic.gdx.graphics.g2d.i region92;
	public static com.badlogic.gdx.graphics.g2d.i region93;
	public static com.badlogic.gdx.graphics.g2d.i region94;
	public static com.badlogic.gdx.graphics.g2d.i region95;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation1;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation2;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation3;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation4;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation5;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation6;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation7;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation8;
	public static com.badlogic.gdx.graphics.g2d.a_2 animation9;
	public static com.badlogic.gdx.graphics.g2d.i region96;
	public static com.badlogic.gdx.graphics.g2d.i region97;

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
		return prefs.b("highScore");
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
			bundle = com.badlogic.gdx.utils.g.a(baseBundle);
			secondaryFont = latinSecondaryFont;
			primaryFont = latinPrimaryFont;
			textScaleSmall = 0.25f;
			textScaleMedium = 0.45f;
			textScaleLarge = 0.5f;

			textScaleHeader = 0.75f;
			
		} else if (lang == Language.korean) {
			languageId = Language.korean;
			bundle = com.badlogic.gdx.utils.g.a(baseBundle, localeKr);
			secondaryFont = koreanSecondaryFont;
			primaryFont = koreanPrimaryFont;
			textScaleSmall = 0.1f;
			textScaleMedium = 0.22f;
			textScaleLarge = 0.22f;
			textScaleHeader = 0.37f;
		} else if (lang == Language.chinese) {
			languageId = Language.chinese;
			bundle = com.badlogic.gdx.utils.g.a(baseBundle, localeCh);
			secondaryFont = chineseSecondaryFont;
			primaryFont = chinesePrimaryFont;
			textScaleSmall = 0.1f;
			textScaleMedium = 0.22f;
			textScaleLarge = 0.22f;
			textScaleHeader = 0.37f;
		} else if (lang == Language.spanish) {
			languageId = Language.spanish;
			bundle = com.badlogic.gdx.utils.g.a(baseBundle, localeEs);
			secondaryFont = latinSecondaryFont;
			primaryFont = latinPrimaryFont;
			textScaleSmall = 0.25f;
			textScaleMedium = 0.45f;
			textScaleLarge = 0.5f;

			// The Spanish header is 0.35, against 0.75 for English, while the other three scales
			// match.
			textScaleHeader = 0.35f;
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
		prefs.a("currentLevel", level);
		prefs.a("currentNoBonusLevels", noBonusLevels);
		prefs.a("currentScore", score);
		prefs.a("currentLives", lives);

		prefs.a("perfectionistAchievement", perfectionistAchievement);
		prefs.a("comboBreakerAchievement", comboBreakerAchievement);
		prefs.a("immortalAchievement", immortalAchievement);

		//save our faller information
		int i = 0;
		// Entries come in TreeMap key order, so fallerType0, fallerType1, ... follow ItemType
		// ordering. Only the first entry's max is kept as goalAmount, and loadRun rebuilds every
		// faller from that one value. An empty map writes neither goalAmount nor any fallerType
		// key.
		for (Map.Entry<ItemType, IntRange> e : fallers.entrySet()) {
			//save the goal amount as a separate value
			if (i == 0) prefs.a("goalAmount", e.getValue().max);
			prefs.a("fallerType"+i, e.getKey().name());
			i++;
		}

		//set in run
		prefs.a("inRun", true);

		prefs.b();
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
		while (!prefs.b("fallerType"+i, "").equals("")) {
			fallerTypes[i] = prefs.b("fallerType"+i, "");
			i++;
		}

		// The argument order must match LevelState's constructor. i, the count of names found, is
		// passed as fallersSize.
		return new LevelState(prefs.b("currentLevel"), prefs.b("currentNoBonusLevels"),
				prefs.b("currentLives"), prefs.b("currentScore"),
				prefs.b("goalAmount"), i, fallerTypes, 
				prefs.a("perfectionistAchievement"), prefs.a("comboBreakerAchievement"), prefs.a("immortalAchievement"));
	}

	/**
	 * Removes the saved run and marks the user as not in a run.
	 */
	public static void clearRun() {
		//remove our current values
		prefs.h("currentLevel");
		prefs.h("currentNoBonusLevels");
		prefs.h("currentLives");
		prefs.h("currentScore");
		prefs.h("goalAmount");

		//remove our faller information
		int i = 0;
		// This is the same contiguous scan as loadRun, so it removes exactly the keys loadRun
		// would read.
		while (!prefs.b("fallerType"+i, "").equals("")) {
			prefs.h("fallerType"+i);
			i++;
		}

		// inRun is written as false rather than removed. The achievement flags are left in place.
		prefs.a("inRun", false);

		prefs.b();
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
			prefs.a("language", "en");
			break;
		case Language.korean :
			prefs.a("language", "kr");
			break;
		case Language.chinese : 
			prefs.a("language", "ch");
			break;
		case Language.spanish :
			prefs.a("language", "es");
			break;
		}
		prefs.b();
	}

	/**
	 * Checks to see if the user has new records (highest level
	 *  or level high score) that haven't been viewed yet.
	 * @return true if there is a new record, false otherwise
	 */
	public static boolean hasNewRecords() {
		//check for records
		boolean hasNewRecords = false;
		int highestLevel = prefs.b("highestLevel");
		// The bound is inclusive, so levels 0 through highestLevel are checked. It stops at the
		// first level with either flag set.
		for (int i = 0; i <= highestLevel; i++) {
			if (prefs.a("highestLevelNew"+i) || prefs.a("levelHighScoreNew"+i)) {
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
		return prefs.e("level"+level);
	}

	/**
	 * Clears any new records recorded in the highest level.
	 */
	public static void clearNewRecords() {
		//clear the old records
		for (int i = 0; i <= prefs.b("highestLevel"); i++) {
			// The bound is re-evaluated on each iteration and covers the same inclusive
			// 0..highestLevel range that hasNewRecords scans.
			prefs.h("highestLevelNew"+i);
			prefs.h("levelHighScoreNew"+i);
		}
		prefs.b();
	}

	/**
	 * Clears new high score record
	 */
	public static void clearNewHighScore() {
		// This is a single global flag, separate from the per-level flags that clearNewRecords
		// removes.
		prefs.h("highScoreNew");
		prefs.b();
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
		for (int i = 0; prefs.b("levelPerfect"+i)!= 0; i++) {
			if (prefs.b("level"+i) == prefs.b("levelPerfect"+i) &&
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
		return prefs.b("highestLevel");
	}

	/**
	 * Returns if the user is in a run.
	 * @return true if they are, false otherwise
	 */
	public static boolean isInRun() {
		return prefs.a("inRun");
	}

	/**
	 * Records that the tutorial has been completed.
	 */
	public static void setTutorialComplete() {
		prefs.a("tutorialComplete", true);
		prefs.b();
	}

	/**
	 * Checks to see if the tutorial has been completed.
	 * @return true if it has, false otherwise
	 */
	public static boolean isTutorialComplete() {
		return prefs.a("tutorialComplete");
	}
}
