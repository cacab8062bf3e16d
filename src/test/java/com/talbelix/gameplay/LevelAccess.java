/*
 * Hands tests in other packages the level's lives and its quota map and falling list. The
 * collections returned are the level's own objects, so changing them changes the running level.
 */
package com.talbelix.gameplay;

import com.talbelix.core.IntRange;
import com.talbelix.entities.Entity;
import com.talbelix.entities.ItemType;

import java.util.ArrayList;
import java.util.TreeMap;

/** Reads and sets a level's package-private state for tests in other packages. */
public final class LevelAccess {
	public static int lives(LevelController level) {
		return level.lives;
	}

	public static void setLives(LevelController level, int lives) {
		level.lives = lives;
	}

	public static TreeMap<ItemType, IntRange> progress(LevelController level) {
		return level.itemProgress;
	}

	public static ArrayList<Entity> falling(LevelController level) {
		return level.fallingItems;
	}
}
