/*
 * Starts the game as Android would: Robolectric's setup takes AndroidLauncher through create,
 * start, resume and visible. A loop then advances the main looper 16 ms at a time, running the
 * frames AndroidGraphics posts. Each change of screen is printed with its frame number and the
 * graphics size until MenuScreen appears or 300 steps pass.
 */
package com.talbelix.mulch.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.talbelix.mulch.MulchGame;
import com.talbelix.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start command (see README): launches AndroidLauncher as Android does, under Robolectric, runs
 * its frame loop until the menu screen is up and prints the screens reached and what the game logged.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		// Sends android.util.Log output, including the frame loop's lines, to standard output.
		ShadowLog.stream = System.out;
		ActivityController<AndroidLauncher> launch = Robolectric.buildActivity(AndroidLauncher.class).setup();
		MulchGame game = (MulchGame) launch.get().getApplicationListener();
		Object shown = null;
		// 300 steps of 16 ms cap the run at 4.8 s of looper time.
		for (int frame = 0; frame < 300 && !(shown instanceof MenuScreen); frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Compares references, so only a change of screen is printed.
			if (game.screen != shown) {
				shown = game.screen;
				System.out.println("frame " + frame + ": screen " + shown.getClass().getSimpleName()
						+ " (" + Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight() + ")");
			}
		}
		System.out.println(shown instanceof MenuScreen ? "reached the menu screen" : "menu screen not reached");
	}
}
