/*
 * Checks SaveManager through its own prefs object. A saved run must round trip through saveRun and
 * loadRun. Perfect streaks and new-record flags are read from per-level keys. setLanguage must
 * swap fonts, scales and the text bundle together.
 */
package com.talbelix.core;

import static org.junit.Assert.*;

import com.talbelix.entities.ItemType;
import com.talbelix.gameplay.LevelState;
import com.talbelix.menu.GameDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.MissingResourceException;
import java.util.Properties;
import java.util.TreeMap;

/** Saved runs, records and perfect streaks, and language selection. */
@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {
	@Before
	public void start() {
		// Runs before every test; the assertions compare against SaveManager statics that this
		// launch sets up.
		GameDriver.launch();
	}

	@Test
	public void savedRunLoadsBackAndClears() {
		TreeMap<ItemType, IntRange> fallers = new TreeMap<ItemType, IntRange>();
		fallers.put(ItemType.LEAF, new IntRange(8));
		fallers.put(ItemType.ACORN, new IntRange(8));
		SaveManager.saveRun(6, 1, 2, 150, fallers, false, true, false);
		assertTrue(SaveManager.isInRun());
		LevelState run = SaveManager.loadRun();
		assertEquals(6, run.level);
		assertEquals(1, run.noBonusLevels);
		assertEquals(2, run.lives);
		assertEquals(150, run.score);
		// new IntRange(8) prints as [0, 8], and the TreeMap orders enum keys by declaration order,
		// so ACORN comes first although LEAF was put in first.
		assertEquals("{ACORN=[0, 8], LEAF=[0, 8]}", run.fallers.toString());
		assertTrue(run.comboBreakerAchievement);
		assertFalse(run.immortalAchievement);
		SaveManager.clearRun();
		assertFalse(SaveManager.isInRun());
		// After clearRun, loadRun still returns a state, only with an empty fallers map.
		assertTrue(SaveManager.loadRun().fallers.isEmpty());
	}

	@Test
	public void perfectStreaksCountFromLevelZero() {
		for (int level = 0; level < 5; level++) {
			// Each level's score equals its perfect score, so levels 0 to 4 form an unbroken
			// streak of five.
			SaveManager.prefs.putInteger("levelPerfect" + level, 100 + level);
			SaveManager.prefs.putInteger("level" + level, 100 + level);
		}
		SaveManager.prefs.flush();
		assertTrue(SaveManager.hasPerfectStreak(5));
		assertFalse(SaveManager.hasPerfectStreak(6));
		// Dropping level 2 to 50, below its perfect 102, cuts the streak to levels 0 and 1, so 2
		// passes and 3 fails.
		SaveManager.prefs.putInteger("level2", 50);
		SaveManager.prefs.flush();
		assertTrue(SaveManager.hasPerfectStreak(2));
		assertFalse(SaveManager.hasPerfectStreak(3));
		assertEquals(50, SaveManager.getLevelScore(2));
	}

	@Test
	public void newRecordsAreFlaggedUntilCleared() {
		assertFalse(SaveManager.hasNewRecords());
		SaveManager.prefs.putInteger("highestLevel", 3);
		// The flag key carries the level number, here matching highestLevel 3.
		SaveManager.prefs.putBoolean("levelHighScoreNew3", true);
		SaveManager.prefs.flush();
		assertTrue(SaveManager.hasNewRecords());
		SaveManager.clearNewRecords();
		assertFalse(SaveManager.hasNewRecords());
	}

	@Test
	public void languagesSelectTheirFontsScalesAndTexts() throws Exception {
		SaveManager.setLanguage(SaveManager.Language.chinese);
		assertSame(SaveManager.chinesePrimaryFont, SaveManager.primaryFont);
		assertSame(SaveManager.chineseSecondaryFont, SaveManager.font);
		assertEquals(0.22f, SaveManager.textScale, 0f);
		assertEquals("中文", SaveManager.bundle.get("LANGUAGE_NAME"));
		SaveManager.setLanguage(9);
		assertEquals(SaveManager.Language.chinese, SaveManager.languageId);
		SaveManager.setLanguage(SaveManager.Language.spanish);
		assertEquals(0.35f, SaveManager.headingScale, 0f);
		assertSame(SaveManager.latinPrimaryFont, SaveManager.primaryFont);
		SaveManager.saveLanguage(SaveManager.Language.spanish);
		assertEquals("es", SaveManager.prefs.getString("language", ""));
		Properties keys = new Properties();
		keys.load(new java.io.FileInputStream("src/main/assets/i18n/lang.properties"));
		// Walks every id from english to spanish, treating them as consecutive, and requires each
		// key in lang.properties to have non-empty text in each language.
		for (int id = SaveManager.Language.english; id <= SaveManager.Language.spanish; id++) {
			SaveManager.setLanguage(id);
			for (Object key : keys.keySet()) assertFalse(SaveManager.bundle.get((String) key).isEmpty());
		}
		// An unknown key throws MissingResourceException rather than returning a fallback text.
		try {
			SaveManager.bundle.get("no_such_key");
			fail();
		} catch (MissingResourceException expected) {
		}
	}
}
