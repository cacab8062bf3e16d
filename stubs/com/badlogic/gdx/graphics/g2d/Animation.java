/* Stand-in for libGDX's Animation under its real name (a_2 extends it), see README. */
package com.badlogic.gdx.graphics.g2d;

public class Animation {
	private final i[] frames;
	private final float frameDuration;
	/** play mode */
	public a_2.a_3 b = a_2.a_3.a;

	/** Frames that are not i's are wrapped once here, so a key frame is always the object kept. */
	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		frames = new i[keyFrames.length];
		for (int n = 0; n < keyFrames.length; n++) {
			if (keyFrames[n] instanceof i) {
				frames[n] = (i) keyFrames[n];
			} else {
				frames[n] = new i();
				frames[n].set(keyFrames[n]);
			}
		}
	}

	/** getKeyFrame: NORMAL (a) holds the last frame, LOOP_PINGPONG (e) runs back and forth; the
	 * game sets no other mode. */
	public i a(float stateTime) {
		int count = frames.length;
		if (count == 1) return frames[0];
		int frame = (int) (stateTime / frameDuration);
		if (b == a_2.a_3.e) {
			frame = frame % (count * 2 - 2);
			if (frame >= count) frame = count - 2 - (frame - count);
		} else {
			frame = Math.min(count - 1, frame);
		}
		return frames[frame];
	}

	/** isAnimationFinished */
	public boolean b(float stateTime) {
		return frames.length - 1 < (int) (stateTime / frameDuration);
	}
}
