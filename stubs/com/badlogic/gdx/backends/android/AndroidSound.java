/* Stand-in for libGDX's Sound on Android: keeps its state, no output. */
package com.badlogic.gdx.backends.android;

public class AndroidSound implements com.badlogic.gdx.b.b {
	/** last volume and pitch, a loop running, number of plays (the last id) */
	public float volume, pitch = 1;
	public boolean looping;
	public int plays;

	public long a(float volume) {
		this.volume = volume;
		return ++plays;
	}

	public void a(long id, float pitch) {
		this.pitch = pitch;
	}

	public long b(float volume) {
		looping = true;
		return a(volume);
	}

	public void a() {
		looping = false;
	}

	public void b() {
	}
}
