package com.talbelix.accessor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Provides tweening accessor for arbitrary objects using AlphaTarget
 * for sprites and such that do not already have Alpha Tween support.
 */
public final class AlphaAccessor implements TweenAccessor {

	@Override
	public final int getValues(final Object target, final int tweenType, final float[] returnValues) {
		// tweenType is ignored: every type reads and writes the single alpha value. target must be
		// an AlphaTarget.
		AlphaTarget alphaTarget = (AlphaTarget)target;
		returnValues[0] = alphaTarget.alpha;
		return 1;
	}

	@Override
	public final void setValues(final Object target, final int tweenType, final float[] newValues) {
		AlphaTarget alphaTarget = (AlphaTarget)target;
		alphaTarget.alpha = newValues[0];
	}
}
