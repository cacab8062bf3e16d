/*
 * Holds a mutable integer span whose lower bound starts at zero and whose upper bound is set at
 * construction.
 */
package com.talbelix.core;

public final class IntRange {
	public int min;
	public int max;
	public int spareX;
	public int spareY;

	public IntRange(int max) {
		this.max = max;
		min = 0;
	}
	
	public final int getMin() {
		return min;
	}
	
	public final int getMax() {
		return max;
	}

	@Override
	public final String toString() {
		return "[" + min + ", " + max + "]";
	}
}
