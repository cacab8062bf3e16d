/* Stand-in for libGDX's Sound (obfuscated name b.b), see README. */
package com.badlogic.gdx.b;

public interface b {
	/** play, returns the sound id */
	long a(float volume);
	/** setPitch */
	void a(long id, float pitch);
	/** loop */
	long b(float volume);
	/** stop */
	void a();
	/** dispose */
	void b();
}
