/* Stand-in for libGDX's Animation, see README. */
package com.badlogic.gdx.graphics.g2d;

public class Animation {
	public enum PlayMode { NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM }

	private final TextureRegion[] frames;
	private final float frameDuration;
	public PlayMode playMode = PlayMode.NORMAL;

	/** The key frames are the objects kept, so a key frame compares equal to the region given. */
	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		frames = keyFrames.clone();
	}

	/** NORMAL holds the last frame, LOOP_PINGPONG runs back and forth; the game sets no other mode. */
	public TextureRegion getKeyFrame(float stateTime) {
		int count = frames.length;
		if (count == 1) return frames[0];
		int frame = (int) (stateTime / frameDuration);
		if (playMode == PlayMode.LOOP_PINGPONG) {
			frame = frame % (count * 2 - 2);
			if (frame >= count) frame = count - 2 - (frame - count);
		} else {
			// Every other mode, LOOP included, holds the last frame here, unlike libGDX.
			frame = Math.min(count - 1, frame);
		}
		return frames[frame];
	}

	public boolean isAnimationFinished(float stateTime) {
		return frames.length - 1 < (int) (stateTime / frameDuration);
	}
}
