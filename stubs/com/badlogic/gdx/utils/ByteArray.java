/* Stand-in for libGDX's ByteArray, see README. */
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class ByteArray {
	public byte[] items;

	public ByteArray(int capacity) {
		items = new byte[capacity];
	}

	/** returns the items, at least n long */
	public byte[] ensureCapacity(int n) {
		if (n > items.length) items = Arrays.copyOf(items, n);
		return items;
	}
}
