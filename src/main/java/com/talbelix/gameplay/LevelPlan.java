/*
 * Carries one level's settings as package-private final fields set once in the constructor; the
 * quotas field keeps the same list reference that was passed in, so later changes to that list
 * show through the plan.
 */
package com.talbelix.gameplay;

import java.util.ArrayList;

/**
 * The plan startLevel applies: the quotas, the level kind, the drop interval in seconds and the
 * perfect score.
 */
final class LevelPlan {
	final ArrayList<FallerSlot> quotas;
	final float dropInterval;
	final int levelKind;
	final int perfectScore;

	/**
	 * The first argument (LevelGenerator's standardLevel, the tutorial's bonusSlots) is kept by no
	 * reader.
	 */
	LevelPlan(int standardLevel, float dropInterval, ArrayList<FallerSlot> quotas, int levelKind, int perfectScore) {
		this.quotas = quotas;
		this.dropInterval = dropInterval;
		this.levelKind = levelKind;
		this.perfectScore = perfectScore;
	}
}
