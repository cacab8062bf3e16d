/* Stand-in for libGDX's Music (obfuscated name b.a_2), see README. */
package com.badlogic.gdx.b;

public interface a_2 {
	/** play */
	void a();
	/** setVolume */
	void a(float volume);
	/** stop */
	void c();
	/** setLooping(true) */
	void d();

	boolean isPlaying();

	boolean isLooping();

	float getVolume();
}
