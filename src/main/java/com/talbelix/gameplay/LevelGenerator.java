package com.talbelix.gameplay;

import com.talbelix.entities.ItemType;
import com.talbelix.core.WeightedPicker;

import java.util.ArrayList;

/**
 * Handles all of the logic behind level generation: which faller
 *  types a level uses, its kind, its clock probability and its
 *  point total.
 *
 */
public final class LevelGenerator {

	private WeightedPicker picker;
	private int kind;
	private int points;
	private int standardLevel;
	private int dropCount;
	private float clockProbability;
	private int dropLimit;
	private ArrayList<ItemType> types;

	LevelGenerator() {
		this.picker = new WeightedPicker();
		this.types = new ArrayList<ItemType>();
	}

	public final LevelPlan generate(int level, int infinityMult) {
		standardLevel = 0;
		clockProbability = 0.6f;
		dropLimit = 5;
		kind = LevelController.LevelKind.STANDARD;
		
		points = 0;
		
		standardLevel = 1;

		// Each level lowers the chance by 0.01 and each infinityMult step raises it by 0.01. Level
		// 10 with infinityMult 0 gives 0.5 - 0.10 = 0.40. By level 30 it reaches the 0.2 floor
		// below.
		clockProbability = 0.5f - level*0.01f + infinityMult*0.01f;
		if (clockProbability <= 0.20f) {
			clockProbability = 0.2f;
		}

		ArrayList<FallerSlot> slots = new ArrayList<FallerSlot>();

		types.clear();

		//levels below 3
		if (level < 3) { 
			dropCount = 2;

			types.add(ItemType.ACORN);
			types.add(ItemType.BERRY);
			types.add(ItemType.LEAF);
			types.add(ItemType.FLOWER);
		}
		//level 3
		else if (level == 3) { 
			dropCount = 3;

			types.add(ItemType.ACORN);
			types.add(ItemType.BERRY);
			types.add(ItemType.LEAF);
			types.add(ItemType.FLOWER);
		}
		// bonus levels 4, 9, 14, ...
		else if ((level+1) % 5 == 0) {
			dropCount = 1;

			types.add(ItemType.BERRY);

			kind = LevelController.LevelKind.BONUS;
			clockProbability = 0.79f;
			standardLevel = 0;
		}
		// levels 5, 6, 7, 10, 11, 12, ...
		else if ((level+3) % 5 == 0 || (level+4) % 5 == 0 || level % 5 == 0) { 
			dropCount = 3;

			types.add(ItemType.ACORN);
			types.add(ItemType.BERRY);
			types.add(ItemType.LEAF);
			types.add(ItemType.FLOWER);
		}
		// levels 8, 13, 18, ...
		else if ((level+2) % 5 == 0) {
			dropCount = 4;

			types.add(ItemType.ACORN);
			types.add(ItemType.BERRY);
			types.add(ItemType.LEAF);
			types.add(ItemType.FLOWER);
		}

		// Points form a triangular sum scaled by the type count. For level 5 and infinityMult 0: i
		// runs 10..1 with factor 6, giving 6 * 55 = 330, and times dropCount 3 that is 990. If
		// dropLimit+level-infinityMult is 0 or less the loop never runs and points stay 0.
		for (int i = dropLimit + level - infinityMult; i > 0; i--) {
			points += (1+level-infinityMult) * i;
		}
		points *= dropCount;

		// Each pass draws one remaining type with equal weight and removes it, so the slots hold
		// distinct types. The loop yields at most dropCount slots and never more than the four
		// types listed.
		while (types.size() > 0 && dropCount > 0) {
			for (int j = 0; j < types.size(); j++) {
				// The weights are reloaded every pass because the picker was cleared and the
				// chosen type must not be drawn again.
				picker.setWeight(types.get(j), 1.0);
			}

			ItemType selected = picker.pick();

			if (kind == LevelController.LevelKind.STANDARD) {
				// The faller count uses the same dropLimit+level-infinityMult as the points sum.
				// Bonus slots carry a count of 0.
				slots.add(new FallerSlot(selected, dropLimit+level-infinityMult));
			} else if (kind == LevelController.LevelKind.BONUS) {
				slots.add(new FallerSlot(selected, 0));
			}
			types.remove(selected); //fail silently in case of not containing
			picker.clear();
			dropCount--;
		}

		return new LevelPlan(standardLevel, clockProbability, slots, kind, points);
	}
}
