package com.talbelix.gameplay;

import com.talbelix.entities.ItemType;

/**
 * Pairs a faller type with a count and a weight.
 *
 */
public final class FallerSlot { 
	ItemType type; //the item type in this slot
	int count;
	double weight;

	/**
	 * Basic constructor with only params.
	 *@param type ItemType to use
	 *@param count amount of fallers
	 */
	public FallerSlot(ItemType type, int count) {
		this.type = type;
		this.count = count;
		// Every slot starts at weight 1, so all slots weigh the same unless a caller changes it.
		this.weight = 1.;
	}
}
