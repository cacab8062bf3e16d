package com.talbelix.accessor;

/** Alpha target for {@link AlphaAccessor} */
public class AlphaTarget {
	/** Alpha value. Range from 0(transparent) to 1.0f(opaque) */
	public float alpha = 1f;
}
