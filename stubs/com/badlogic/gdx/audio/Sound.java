/* Stand-in for libGDX's Sound, see README. */
package com.badlogic.gdx.audio;

public interface Sound {
	/** returns the sound id */
	long play(float volume);

	void setPitch(long id, float pitch);

	long loop(float volume);

	void stop();

	void dispose();
}
