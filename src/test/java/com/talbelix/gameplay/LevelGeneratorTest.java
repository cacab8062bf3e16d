/*
 * Calls LevelGenerator.generate with a level number and an offset. It then checks the plan's kind,
 * quota count and types, per-slot counts, perfect score and drop interval.
 */
package com.talbelix.gameplay;

import static org.junit.Assert.*;

import com.talbelix.entities.ItemType;

import org.junit.Test;

import java.util.HashSet;

/** Level generation: kinds, drop counts, points and intervals. */
public class LevelGeneratorTest {
	private final LevelGenerator generator = new LevelGenerator();

	/**
	 * Comparing distinct types with the quota list size proves no type appears in two slots.
	 */
	private static int distinctTypes(LevelPlan plan) {
		HashSet<ItemType> types = new HashSet<ItemType>();
		for (FallerSlot slot : plan.quotas) types.add(slot.type);
		return types.size();
	}

	@Test
	public void standardLevels() {
		LevelPlan plan = generator.generate(5, 0);
		assertEquals(LevelController.LevelKind.STANDARD, plan.levelKind);
		assertEquals(3, plan.quotas.size());
		assertEquals(3, distinctTypes(plan));
		for (FallerSlot slot : plan.quotas) assertEquals(10, slot.count);
		assertEquals(990, plan.perfectScore);
		assertEquals(0.45f, plan.dropInterval, 0.0001f);
		assertEquals(2, generator.generate(2, 0).quotas.size());
		assertEquals(3, generator.generate(3, 0).quotas.size());
		assertEquals(4, generator.generate(8, 0).quotas.size());
	}

	@Test
	public void everyFifthLevelIsABerryBonusLevel() {
		// Levels 4, 9, up to 29, each with offset level / 5, so level 29 uses 5.
		for (int level = 4; level < 30; level += 5) {
			LevelPlan plan = generator.generate(level, level / 5);
			assertEquals(LevelController.LevelKind.BONUS, plan.levelKind);
			assertEquals(1, plan.quotas.size());
			assertEquals(ItemType.BERRY, plan.quotas.get(0).type);
			assertEquals(0, plan.quotas.get(0).count);
			assertEquals(0.79f, plan.dropInterval, 0.0001f);
		}
	}

	@Test
	public void offsetSlowsTheDropsDownToAFloor() {
		assertEquals(0.42f, generator.generate(10, 2).dropInterval, 0.0001f);
		// Level 40 hits the 0.2 floor exactly.
		assertEquals(0.2f, generator.generate(40, 0).dropInterval, 0f);
		// the offset shrinks the counts and points as if the level were lower
		LevelPlan plan = generator.generate(6, 1);
		assertEquals(10, plan.quotas.get(0).count);
		assertEquals(3 * 6 * 55, plan.perfectScore);
	}
}
