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
		/** the PNG signature */
		public static byte[] a = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};
		/** chunk buffer */
		public final ChunkBuffer b;
		/** deflates into b */
		public final DeflaterOutputStream c;
		public final Deflater d;
		/** line buffers */
		public ByteArray e, f, g;
		/** flipY */
		public boolean h = true;
		/** last line length */
		public int i;

		public PNG(int initialBufferSize) {
			b = new ChunkBuffer(initialBufferSize);
			c = new DeflaterOutputStream(b, d = new Deflater());
		}

		/** dispose */
		public void b() {
			d.end();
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

			/** endChunk: writes length, type and data, CRC to target, then starts over */
			public void a(DataOutputStream target) throws IOException {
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
