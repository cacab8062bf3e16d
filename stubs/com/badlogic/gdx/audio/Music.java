/* Stand-in for libGDX's Music, see README. */
package com.badlogic.gdx.audio;

public interface Music {
	void play();

	void setVolume(float volume);

	void stop();

	void setLooping(boolean looping);

	boolean isPlaying();

	boolean isLooping();

	float getVolume();
}
