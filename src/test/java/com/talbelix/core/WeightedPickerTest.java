/*
 * Checks that WeightedPicker returns null when empty, picks only weighted types in proportion, and
 * treats a zero weight as removal.
 */
package com.talbelix.core;

import static org.junit.Assert.*;

import com.talbelix.entities.ItemType;

import org.junit.Test;

/** The weighted picker that chooses every falling item. */
public class WeightedPickerTest {
	@Test
	public void picksOnlyWeightedItemsInProportion() {
		WeightedPicker picker = new WeightedPicker();
		assertNull(picker.pick());
		picker.setWeight(ItemType.ACORN, 3);
		picker.setWeight(ItemType.LEAF, 1);
		int acorns = 0;
		for (int i = 0; i < 4000; i++) {
			ItemType item = picker.pick();
			assertTrue(item == ItemType.ACORN || item == ItemType.LEAF);
			if (item == ItemType.ACORN) acorns++;
		}
		// Weights 3 and 1 give ACORN three quarters of 4000 picks, so 3000 within 200.
		assertEquals(3000, acorns, 200);
	}

	@Test
	public void newWeightReplacesTheOldOneAndClearEmpties() {
		WeightedPicker picker = new WeightedPicker();
		picker.setWeight(ItemType.BERRY, 1);
		picker.setWeight(ItemType.FLOWER, 1);
		// Setting BERRY to 0 replaces its weight, leaving FLOWER the only choice.
		picker.setWeight(ItemType.BERRY, 0);
		for (int i = 0; i < 200; i++) assertEquals(ItemType.FLOWER, picker.pick());
		picker.clear();
		assertNull(picker.pick());
	}
}
