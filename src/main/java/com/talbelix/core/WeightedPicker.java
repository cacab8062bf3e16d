package com.talbelix.core;

import com.talbelix.entities.ItemType;

import java.util.HashMap;

/**
 * Picks randomly from a series of items, with specifiable weights. Items in the set 
 * are weighted proportional to the total weight.
 *
 */
public final class WeightedPicker {

	private HashMap<ItemType, Double> weights;
	private double totalWeight;
	private double roll;
	private double inverseTotal;
	private double cumulative;

	/**
	 * Constructs a WeightedPicker with no initial weights.
	 */
	public WeightedPicker() {
		this.weights = new HashMap<ItemType, Double>();
	}

	/**
	 * Picks an object with probability proportional to the weights.
	 *@return an object from the weight map, or null if none is picked
	 */
	public final ItemType pick() {
		roll = Math.random();
		// roll / inverseTotal equals roll * totalWeight, which maps the [0,1) roll onto [0,
		// totalWeight). With three weights of 1 the total is 3, so a roll of 0.5 becomes 1.5 and
		// picks the second key visited.
		inverseTotal = 1 / totalWeight;
		cumulative = 0f;

		// HashMap order is unspecified, so which key owns which interval varies, but each key's
		// share stays proportional. With no weights the loop never runs and null is returned.
		for (ItemType item : weights.keySet()) {
			cumulative += weights.get(item);
			if (roll / inverseTotal <= cumulative) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Sets the weight for an object. Any previously set weight
	 * is overridden.
	 *@param item The object
	 *@param weight The weight to set
	 */
	public final void setWeight(ItemType item, double weight) {
		//subtract existing weight
		if (weights.get(item) != null) {
			// Taking off the old weight first keeps totalWeight equal to the sum of the map's
			// values.
			totalWeight -= weights.get(item);
		}
		weights.put(item, weight);
		totalWeight += weight;
	}

	/**
	 * Clears the weights mapping and resets totalWeight.
	 */
	public final void clear() {
		weights.clear();
		totalWeight = 0.0;
	}
}
