/*
 * Builds a launcher activity through Robolectric and drives it only from outside. frames advances
 * the main looper clock, key sends down and up events to the activity, and touch turns world
 * coordinates of the shown screen into view pixels. level and ad reach into the running screen and
 * the view tree for assertions.
 */
package com.talbelix.menu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talbelix.gameplay.GameRenderer;
import com.talbelix.gameplay.LevelController;
import com.talbelix.mulch.MulchGame;
import com.talbelix.mulch.android.AndroidLauncher;
import com.talbelix.screens.GameScreen;
import com.talbelix.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts a launcher as Android does and drives it through its view: frames, touches and keys. */
public final class GameDriver {
	public final ActivityController<? extends AndroidApplication> controller;
	public final AndroidApplication activity;
	public final MulchGame game;

	public GameDriver(Class<? extends AndroidApplication> launcher) {
		// setup takes the activity through creation and resume, so the game's listener exists when
		// read next.
		controller = Robolectric.buildActivity(launcher).setup();
		activity = controller.get();
		game = (MulchGame) activity.getApplicationListener();
	}

	public static GameDriver launch() {
		return new GameDriver(AndroidLauncher.class);
	}

	/** Launches and waits out the splash screen. */
	public static GameDriver menu() {
		GameDriver driver = launch();
		driver.frames(101);
		return driver;
	}

	public GameDriver frames(int count) {
		// Each frame idles the paused main looper by 16 ms, running whatever was posted for that
		// time.
		for (int i = 0; i < count; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		return this;
	}

	public LevelController level() {
		// Only valid while a GameScreen is shown; on the menu the cast throws.
		return ((GameScreen) game.screen).game;
	}

	/** The launcher's ad view, laid over the game's view. */
	public View ad() {
		// Tied to the launcher's layout: the ad is the second child of the content view's first
		// child.
		return ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
	}

	public void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Sends a touch at world coordinates of the screen shown (game or menu). */
	public void touch(int action, float x, float y) {
		Viewport viewport = game.screen instanceof GameScreen ? GameRenderer.viewport : MenuRenderer.viewport;
		View view = ((AndroidGraphics) Gdx.graphics).view;
		// Both view corners are unprojected to get the world span, and the point is interpolated
		// linearly, so either direction of the viewport's y axis works. For example, with world x
		// 0 to 160 over a 320-pixel view, x 40 maps to pixel 80.
		Vector2 topLeft = viewport.unproject(new Vector2(0, 0));
		Vector2 bottomRight = viewport.unproject(new Vector2(view.getWidth(), view.getHeight()));
		float px = (x - topLeft.x) / (bottomRight.x - topLeft.x) * view.getWidth();
		float py = (y - topLeft.y) / (bottomRight.y - topLeft.y) * view.getHeight();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(Button button) {
		// Taps the centre of the button's bounds.
		tap(button.getBounds().x + button.getBounds().width / 2, button.getBounds().y + button.getBounds().height / 2);
	}
}
