package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;

public final class FitViewport extends ScalingViewport {
	/** Creates a new viewport using the specified camera. **/
	public FitViewport (float worldWidth, float worldHeight, Camera camera) {
		// Fixes the scaling mode to Scaling.fit; only world size and camera vary.
		super(Scaling.fit, worldWidth, worldHeight, camera);
	}
}
