/* Stand-in for libGDX's PixmapIO (its PNG writer state; the caller writes the chunks), see README. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.ByteArray;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class PixmapIO {
	public static class PNG {
		public static byte[] SIGNATURE = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};
		public final ChunkBuffer buffer;
		/** deflates into buffer */
		public final DeflaterOutputStream deflaterOutput;
		public final Deflater deflater;
		public ByteArray lineOutBytes, curLineBytes, prevLineBytes;
		public boolean flipY = true;
		public int lastLineLen;

		public PNG(int initialBufferSize) {
			buffer = new ChunkBuffer(initialBufferSize);
			deflaterOutput = new DeflaterOutputStream(buffer, deflater = new Deflater());
		}

		public void dispose() {
			deflater.end();
		}

		/** Collects one chunk's type and data and runs a CRC over them. */
		public static class ChunkBuffer extends DataOutputStream {
			private final ByteArrayOutputStream buffer;
			private final CRC32 crc;

			ChunkBuffer(int initialSize) {
				this(new ByteArrayOutputStream(initialSize), new CRC32());
			}

			private ChunkBuffer(ByteArrayOutputStream buffer, CRC32 crc) {
				super(new CheckedOutputStream(buffer, crc));
				this.buffer = buffer;
				this.crc = crc;
			}

			/** Writes length, type and data, CRC to target, then starts over */
			public void endChunk(DataOutputStream target) throws IOException {
				flush();
				target.writeInt(buffer.size() - 4);
				buffer.writeTo(target);
				target.writeInt((int) crc.getValue());
				buffer.reset();
				crc.reset();
			}
		}
	}
}
