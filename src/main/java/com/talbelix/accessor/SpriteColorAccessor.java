package com.talbelix.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Provides tweening accessor for libGDX Sprites.
 */
public final class SpriteColorAccessor implements TweenAccessor {

	/**
	 * Allows for fading.
	 */
	public static final int ALPHA = 1;

	@Override
	public final int getValues(final Object target, final int tweenType, final float[] returnValues) {
		int valueCount = 0;
		// target must be a Sprite; any other type fails the cast.
		Sprite spriteTarget = (Sprite)target;
		switch(tweenType) {
		case ALPHA:
			//packed color of the sprite's first vertex
			int bits = Float.floatToRawIntBits(spriteTarget.vertices[2]);
			Color color = spriteTarget.color;
			// Channels are read from the lowest byte upward, so bits 0xFF000000 give w = 1 and t,
			// u, v = 0. color is the sprite's own field b, so it is overwritten here.
			color.r = (bits & 0xff) / 255f;
			color.g = ((bits >>> 8) & 0xff) / 255f;
			color.b = ((bits >>> 16) & 0xff) / 255f;
			color.a = ((bits >>> 24) & 0xff) / 255f;
            returnValues[0] = color.a;
            // Reports one value written. An unknown tweenType returns 0 and leaves returnValues
            // untouched.
            valueCount = 1;
            break;
		}
		return valueCount;
	}

	@Override
	public final void setValues(final Object target, final int tweenType, final float[] newValues) {
		Sprite spriteTarget = (Sprite)target;
		switch(tweenType) {
		case ALPHA:
            spriteTarget.setAlpha(newValues[0]);
            break;
		}
	}
}
