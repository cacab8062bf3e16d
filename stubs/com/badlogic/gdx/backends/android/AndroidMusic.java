/* Stand-in for libGDX's Music on Android: keeps its state, no output. */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {
	private boolean playing, looping;
	private float volume = 1;

	public void play() {
		playing = true;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void stop() {
		playing = false;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	/**
	 * Stays true until stop, since playback never ends here.
	 */
	public boolean isPlaying() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public float getVolume() {
		return volume;
	}
}
