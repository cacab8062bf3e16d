/* Stand-in for libGDX's Music on Android: keeps its state, no output. */
package com.badlogic.gdx.backends.android;

public class AndroidMusic implements com.badlogic.gdx.b.a_2 {
	private boolean playing, looping;
	private float volume = 1;

	public void a() {
		playing = true;
	}

	public void a(float volume) {
		this.volume = volume;
	}

	public void c() {
		playing = false;
	}

	public void d() {
		looping = true;
	}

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
