package com.talbelix.entities;

/**
 * Declaration order fixes each constant's ordinal.
 */
public enum ItemType {
	/**A collidable acorn item. **/
	ACORN,
	/**A collidable berry item. **/
	BERRY,
	/**A collidable leaf item. **/
	LEAF,
	/**A collidable flower item. **/
	FLOWER,
	/**A collidable rock item. **/
	ROCK
}
