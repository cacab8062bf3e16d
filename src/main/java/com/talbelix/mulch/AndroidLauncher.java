package com.talbelix.mulch;

import android.os.Bundle;

import f.GameConfig;
import f.GameActivity;
import v.PlayGame;

public class AndroidLauncher extends GameActivity {
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Config is passed to initialize with its default settings unchanged.
		GameConfig config = new GameConfig();
		initialize(new PlayGame(), config);
	}
}
