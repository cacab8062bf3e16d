/* Stand-in for libGDX's Animation (obfuscated name a_2), see README. */
package com.badlogic.gdx.graphics.g2d;

public class a_2 extends Animation {
	/** PlayMode: NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM */
	public enum a_3 { a, b, c, d, e, f }

	public a_2(float frameDuration, i[] keyFrames) {
		super(frameDuration, keyFrames);
	}
}
