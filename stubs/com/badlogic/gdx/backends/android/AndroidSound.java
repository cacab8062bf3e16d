/* Stand-in for libGDX's Sound on Android: keeps its state, no output. */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

public class AndroidSound implements Sound {
	/** last volume and pitch, a loop running, number of plays (the last id) */
	public float volume, pitch = 1;
	public boolean looping;
	public int plays;

	public long play(float volume) {
		this.volume = volume;
		return ++plays;
	}

	public void setPitch(long id, float pitch) {
		// The id is ignored: one pitch is kept for all plays.
		this.pitch = pitch;
	}

	public long loop(float volume) {
		looping = true;
		return play(volume);
	}

	public void stop() {
		looping = false;
	}

	public void dispose() {
	}
}
