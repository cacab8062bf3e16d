/* Stand-in for libGDX's Audio on Android: sounds and music that keep their state, no output. */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

public class AndroidAudio implements Audio {
	public Sound newSound(FileHandle file) {
		// The stream is opened and closed unread; libGDX decodes it.
		StreamUtils.closeQuietly(file.read());
		return new AndroidSound();
	}

	public Music newMusic(FileHandle file) {
		StreamUtils.closeQuietly(file.read());
		return new AndroidMusic();
	}
}
