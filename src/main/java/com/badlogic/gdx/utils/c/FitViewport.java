package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.utils.p;

public final class FitViewport extends ScalingViewport {
	/** Creates a new viewport using the specified camera. **/
	public FitViewport (float worldWidth, float worldHeight, a_2 camera) {
		// Fixes the scaling mode to p.a; only world size and camera vary.
		super(p.a, worldWidth, worldHeight, camera);
	}
}
