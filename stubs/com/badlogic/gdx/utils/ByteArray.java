/* Stand-in for libGDX's ByteArray, see README. */
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class ByteArray {
	/** items */
	public byte[] a;

	public ByteArray(int capacity) {
		a = new byte[capacity];
	}

	/** ensureCapacity: returns the items, at least n long */
	public byte[] a(int n) {
		if (n > a.length) a = Arrays.copyOf(a, n);
		return a;
	}
}
