package com.talbelix.gameplay;

import com.talbelix.entities.ItemType;
import com.talbelix.core.WeightedPicker;

import java.util.ArrayList;

/**
 * Handles all of the logic behind level generation: which faller
 *  types a level uses, its kind, its drop interval and its
 *  point total.
 *
 */
public final class LevelGenerator {

	private WeightedPicker picker;
	private int kind;
	private int points;
	private int standardLevel;
	private int dropCount;
	private float dropInterval;
	private int dropLimit;
	private ArrayList<ItemType> types;

	LevelGenerator() {
		this.picker = new WeightedPicker();
		this.types = new ArrayList<ItemType>();
	}

	public final LevelPlan generate(int level, int levelOffset) {
		standardLevel = 0;
		dropInterval = 0.6f;
		dropLimit = 5;
		kind = LevelController.LevelKind.STANDARD;
		
		points = 0;
		
		standardLevel = 1;

		// Each level lowers the interval by 0.01 and each levelOffset step raises it by 0.01. Level
		// 10 with levelOffset 0 gives 0.5 - 0.10 = 0.40. By level 30 it reaches the 0.2 floor
		// below.
		dropInterval = 0.5f - level*0.01f + levelOffset*0.01f;
		if (dropInterval <= 0.20f) {
			dropInterval = 0.2f;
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
			dropInterval = 0.79f;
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

		// Points form a triangular sum scaled by the type count. For level 5 and levelOffset 0: i
		// runs 10..1 with factor 6, giving 6 * 55 = 330, and times dropCount 3 that is 990. If
		// dropLimit+level-levelOffset is 0 or less the loop never runs and points stay 0.
		for (int i = dropLimit + level - levelOffset; i > 0; i--) {
			points += (1+level-levelOffset) * i;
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
				// The faller count uses the same dropLimit+level-levelOffset as the points sum.
				// Bonus slots carry a count of 0.
				slots.add(new FallerSlot(selected, dropLimit+level-levelOffset));
			} else if (kind == LevelController.LevelKind.BONUS) {
				slots.add(new FallerSlot(selected, 0));
			}
			types.remove(selected); //fail silently in case of not containing
			picker.clear();
			dropCount--;
		}

		return new LevelPlan(standardLevel, dropInterval, slots, kind, points);
	}
}
