/*
 * Drives a LevelController by hand. Each catch places the bear under a fresh item and runs one
 * zero-length update. Quotas, chain, score, lives and the finished or lost state are then checked
 * after every catch. A fixed quota of three acorns and two flowers replaces the generated one so
 * the numbers are predictable.
 */
package com.talbelix.gameplay;

import static org.junit.Assert.*;

import com.talbelix.core.IntRange;
import com.talbelix.core.SaveManager;
import com.talbelix.entities.Acorn;
import com.talbelix.entities.Berry;
import com.talbelix.entities.Entity;
import com.talbelix.entities.Flower;
import com.talbelix.entities.ItemType;
import com.talbelix.menu.GameDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.badlogic.gdx.backends.android.AndroidSound;

/** The catching rules a level rests on: quotas, chains, penalties, extra lives, bonus levels. */
@RunWith(RobolectricTestRunner.class)
public class CatchRulesTest {
	private GameDriver run;
	private LevelController level;

	@Before
	public void playing() {
		run = GameDriver.launch();
		level = new LevelController(run.game, 200, 1, 0, false, false, false);
		level.player.reset();
		// Clearing first drops the generated quotas, leaving only the two set here.
		level.itemProgress.clear();
		level.itemProgress.put(ItemType.ACORN, new IntRange(3));
		level.itemProgress.put(ItemType.FLOWER, new IntRange(2));
		// Skips the ready state so update handles catches straight away.
		level.setState(LevelController.GameState.PLAYING);
	}

	/** Places the bear's cap across the item (which starts at y 0) and runs one tick. */
	private void catchItem(Entity item, float capY) {
		level.player.setPosition(item.getX() + item.getWidth() / 2 - 13.5f, capY);
		level.fallingItems.add(item);
		level.update(0f);
		// The item must be gone after one tick; that is how the helper proves the catch happened.
		assertFalse(level.fallingItems.contains(item));
	}

	private void catchAcorn() {
		catchItem(new Acorn(60, 200), 3);
	}

	private void catchFlower() {
		catchItem(new Flower(60, 200), 2);
	}

	@Test
	public void catchesFillQuotasWithChainPoints() {
		catchAcorn();
		catchAcorn();
		assertEquals(2, level.itemProgress.get(ItemType.ACORN).min);
		assertEquals(2, level.chain);
		// level 1: (health 1 + level 1) x chain, so 2 then 4
		assertEquals(6, level.score);
		// A flower breaks the acorn chain back to 1 and earns 2 points, so 6 + 2 = 8; no quota is
		// full yet, so lives stay 5.
		catchFlower();
		assertEquals(1, level.chain);
		assertEquals(8, level.score);
		assertEquals(5, level.lives);
	}

	@Test
	public void onlyAFullChainGivesALife() {
		catchFlower();
		catchAcorn();
		catchFlower();
		assertEquals(5, level.lives);
		assertEquals(39, level.itemProgress.get(ItemType.FLOWER).spareY);
		// A fresh acorn quota lets three catches in a row fill it within one chain, the only case
		// below that adds a life.
		level.itemProgress.put(ItemType.ACORN, new IntRange(3));
		catchAcorn();
		catchAcorn();
		assertEquals(5, level.lives);
		catchAcorn();
		assertEquals(6, level.lives);
		assertEquals(1, ((AndroidSound) SaveManager.extraLifeSound).plays);
	}

	@Test
	public void overQuotaCatchCostsALifeAndTheLastOneEndsTheRun() {
		catchFlower();
		catchFlower();
		// Two flowers in a row filled the flower quota in one chain, which is why lives are
		// already 6.
		assertEquals(6, level.lives);
		level.score = 30;
		catchFlower();
		assertTrue(level.penaltyCaught);
		assertEquals(5, level.lives);
		// The over-quota catch leaves the count capped at the quota of 2.
		assertEquals(2, level.itemProgress.get(ItemType.FLOWER).min);
		level.lives = 1;
		catchFlower();
		assertTrue(level.isLost());
		assertSame(SaveManager.gameOverMusic, SaveManager.currentMusic);
		assertTrue(SaveManager.currentMusic.isPlaying());
		assertEquals(30, SaveManager.getHighScore());
		assertTrue(level.newHighScore);
	}

	@Test
	public void levelCompletesWhenEveryQuotaIsMet() {
		catchFlower();
		catchFlower();
		for (int i = 0; i < 3; i++) catchAcorn();
		// Completion is not immediate; the level needs 51 more zero-length ticks before it reports
		// finished.
		for (int tick = 0; tick < 51; tick++) level.update(0f);
		assertTrue(level.isFinished());
		assertEquals(level.levelScore, SaveManager.getLevelScore(1));
		// level 1 completed unlocks level 2
		assertSame(SaveManager.unlockSound, lastResultSound());
	}

	/**
	 * Returns the first sound in this order that has played, so a perfect result would be reported
	 * ahead of the unlock.
	 */
	private Object lastResultSound() {
		Object[] sounds = {SaveManager.perfectSound, SaveManager.unlockSound, SaveManager.levelHighScoreSound, SaveManager.levelCompleteSound};
		for (Object sound : sounds) if (((AndroidSound) sound).plays > 0) return sound;
		return null;
	}

	@Test
	public void bonusLevelChainsUntilTheFirstMiss() {
		level = new LevelController(run.game, 200, 4, 0, false, false, false);
		assertEquals(LevelController.LevelKind.BONUS, level.levelKind);
		level.player.reset();
		level.setState(LevelController.GameState.PLAYING);
		for (int i = 0; i < 3; i++) catchItem(new Berry(60, 200), 1);
		assertEquals(3, level.chain);
		// Three berries in one chain score 1 + 2 + 3 = 6.
		assertEquals(6, level.score);
		// This berry is never placed under the bear, so it is the miss that ends the bonus level.
		level.fallingItems.add(new Berry(10, -1));
		for (int tick = 0; tick < 52; tick++) level.update(0f);
		assertTrue(level.isFinished());
		assertEquals(6, run.activity.getSharedPreferences("Mulch", 0).getInt("bonusHighScore", 0));
	}
}
