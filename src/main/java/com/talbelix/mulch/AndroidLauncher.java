/*
 * Launches the game on Android by handing a new MulchGame and default backend settings to libGDX
 * when the activity is created.
 */
package com.talbelix.mulch;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Runs after the superclass setup, which Android requires; libGDX then drives the game's
		// lifecycle.
		initialize(new MulchGame(), config);
	}
}
