package com.talbelix.gameplay;

import com.talbelix.entities.ItemType;
import com.talbelix.core.IntRange;

import java.util.TreeMap;

/**
 * A simple class for representing the state of a level.
 *
 */
public final class LevelState {
	public int level;
	public int noBonusLevels;
	public int lives;
	public int score;
	int goalAmount;
	public boolean perfectionistAchievement;
	public boolean comboBreakerAchievement;
	public boolean immortalAchievement;

	/**
	 * Ordered by ItemType as the TreeMap sorts keys, not by the order the names were read.
	 */
	public TreeMap<ItemType, IntRange> fallers;
	
	/**
	 * Constructs a LevelState with the provided variables.
	 * @param level The level to load.
	 * @param noBonusLevels The number of non-bonus levels.
	 * @param lives The number of lives remaining.
	 * @param score The score to load.
	 * @param goalAmount The required amount for the level
	 * @param fallersSize The number of entries of fallerTypes to read
	 * @param fallerTypes The array of faller type names
	 * @param perfectionistAchievement The perfectionist achievement state
	 * @param comboBreakerAchievement The combo breaker achievement state
	 * @param immortalAchievement The immortal achievement state
	 */
	public LevelState(int level, int noBonusLevels, int lives, int score, int goalAmount, 
			int fallersSize, String[] fallerTypes, boolean perfectionistAchievement, 
			boolean comboBreakerAchievement, boolean immortalAchievement) {
		this.level = level;
		this.noBonusLevels = noBonusLevels;
		this.lives = lives;
		this.score = score;
		this.goalAmount = goalAmount;

		this.perfectionistAchievement = perfectionistAchievement;
		this.comboBreakerAchievement = comboBreakerAchievement;
		this.immortalAchievement = immortalAchievement;

		// Every faller gets a range built from the same goalAmount, so no per-type goal survives.
		fallers = new TreeMap<ItemType, IntRange>();

		// Only the first fallersSize entries are read, so fallerTypes must hold at least that many
		// non-null names. A name matching none of the four types is skipped, and a repeated name
		// leaves a single entry.
		for (int i = 0; i < fallersSize; i++) {
			if (fallerTypes[i].equals("ACORN"))
				fallers.put(ItemType.ACORN, new IntRange(goalAmount));
			else if (fallerTypes[i].equals("BERRY"))
				fallers.put(ItemType.BERRY, new IntRange(goalAmount));
			else if (fallerTypes[i].equals("FLOWER"))
				fallers.put(ItemType.FLOWER, new IntRange(goalAmount));
			else if (fallerTypes[i].equals("LEAF"))
				fallers.put(ItemType.LEAF, new IntRange(goalAmount));
		}
	}
}
