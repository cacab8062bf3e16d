/* Stand-in for libGDX's BufferUtils, see README. */
package com.badlogic.gdx.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferUtils {
	/** direct, native order */
	public static ByteBuffer newByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	/** n bytes of src to dst from position 0; leaves dst's position at 0 */
	public static void copy(byte[] src, ByteBuffer dst, int n) {
		dst.position(0);
		dst.put(src, 0, n);
		dst.position(0);
	}
}
