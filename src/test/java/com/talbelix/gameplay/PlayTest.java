/*
 * Plays levels end to end through the real activity. GameDriver taps menu buttons and sends key
 * and touch events, and the tests then read LevelController, SaveManager and the preferences file.
 * Helpers seed preferences before launch so the menu opens level 0 or resumes a saved run. steer
 * holds arrow keys like a player to finish a level, and dropOverQuota forces a penalty catch.
 */
package com.talbelix.gameplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import android.view.View;

import com.google.android.gms.games.Games;
import com.talbelix.core.IntRange;
import com.talbelix.core.SaveManager;
import com.talbelix.core.Session;
import com.badlogic.gdx.math.Vector2;
import com.talbelix.entities.Acorn;
import com.talbelix.entities.Berry;
import com.talbelix.entities.Flower;
import com.talbelix.entities.Leaf;
import com.talbelix.entities.ItemType;
import com.talbelix.screens.MenuScreen;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talbelix.core.MenuInputProcessor;
import com.talbelix.entities.Entity;
import com.talbelix.menu.GameDriver;
import com.talbelix.menu.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A level played through the game's input, game over, pause and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/**
	 * The same Mulch preferences the game reads and writes, so values put here before launch are
	 * what the menu sees.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Mulch", Context.MODE_PRIVATE);
	}

	/** Launches, starts level 0 from the menu and waits for the mushroom to grow. */
	static GameDriver levelZero() {
		// Marking the tutorial complete makes the start button open level 0 instead of the
		// tutorial.
		prefs().edit().putBoolean("tutorialComplete", true).commit();
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.startButton);
		run.frames(170);
		return run;
	}

	/** Launches with a saved run, resumes it from the menu and waits for the mushroom to grow. */
	static GameDriver resume(int level, String item) {
		// Seeds a run at the given level with 4 lives, one faller type and a goal of 5 for it.
		prefs().edit().putBoolean("tutorialComplete", true).putBoolean("inRun", true).putInt("currentLevel", level)
				.putInt("currentLives", 4).putInt("goalAmount", 5).putString("fallerType0", item).commit();
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.resumeButton);
		run.frames(170);
		return run;
	}

	/**
	 * Key code steer is currently holding down, or 0 when none.
	 */
	private int held;

	/** Holds the steering key toward the lowest item still needed, else away from one that is not, as a player would. */
	void steer(GameDriver run, LevelController level) {
		Entity target = null;
		for (Entity item : level.fallingItems) {
			IntRange quota = level.itemProgress.get(item.type);
			// Items fall with y rising toward the bear, so the largest y picks the still-needed
			// item closest to it.
			if (quota.min < quota.max && (target == null || item.getY() > target.getY())) target = item;
		}
		int want = 0;
		if (target != null) {
			float dx = target.getX() + target.getWidth() / 2 - level.player.getCenterX();
			// A 3-unit dead zone on each side keeps the bear from flickering between left and
			// right once it is under the item.
			want = dx < -3 ? KeyEvent.KEYCODE_DPAD_LEFT : dx > 3 ? KeyEvent.KEYCODE_DPAD_RIGHT : 0;
		} else {
			for (Entity item : level.fallingItems) {
				float dx = item.getX() + item.getWidth() / 2 - level.player.getCenterX();
				// With nothing needed, it steers away from any item whose y is past the bear's y
				// minus 40 and within 30 sideways; the last such item wins.
				if (item.getY() > level.player.getY() - 40 && Math.abs(dx) < 30) {
					want = dx > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
				}
			}
		}
		// Events are sent only on a change, so a key stays held across frames instead of being
		// pressed again each frame.
		if (want != held) {
			if (held != 0) run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, held));
			if (want != 0) run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, want));
			held = want;
		}
	}

	@Test
	public void levelIsPlayedToItsResultsAndTheNextLevel() {
		GameDriver run = levelZero();
		LevelController level = run.level();
		assertTrue(level.isReady());
		run.tap(MenuInputProcessor.startButton);
		assertTrue(level.isPlaying());
		int frames = 0;
		// The 8000-frame cap stops a stuck level from looping forever; the message then shows
		// state, lives and quotas.
		while (!level.isFinished() && frames++ < 8000) {
			steer(run, level);
			run.frames(1);
		}
		assertTrue("state " + level.state + " lives " + level.lives + " " + level.itemProgress, level.isFinished());
		assertTrue(level.levelScore > 0);
		for (IntRange quota : level.itemProgress.values()) assertEquals(quota.max, quota.min);
		assertEquals(level.levelScore, prefs().getInt("level0", 0));
		assertEquals(1, prefs().getInt("highestLevel", 0));
		// After 12 frames a tap anywhere moves on to the next level in its ready state.
		run.frames(12);
		run.tap(60, 60);
		assertEquals(1, level.level);
		assertTrue(level.isReady());
	}

	/** Drops an item the bear's quota no longer wants right above its cap. */
	static void dropOverQuota(LevelController level) {
		ItemType type = level.itemProgress.firstKey();
		IntRange quota = level.itemProgress.get(type);
		// Marking the first type full turns any catch of it into a penalty.
		quota.min = quota.max;
		// The item is built near the bear's centre and stepped down in small 0.01 moves until it
		// is within 14 of the bear's y. Other items are cleared so nothing else can be caught
		// first.
		float x = level.player.getCenterX() - 3;
		int ground = (int) level.sceneHeight;
		Entity item = type == ItemType.ACORN ? new Acorn(x, ground) : type == ItemType.BERRY ? new Berry(x, ground)
				: type == ItemType.LEAF ? new Leaf(x, ground) : new Flower(x, ground);
		while (item.getY() < level.player.getY() - 14) item.move(0.01f);
		level.fallingItems.clear();
		level.fallingItems.add(item);
	}

	@Test
	public void gameOverSavesTheHighScoreAndOffersSharingAndRating() throws Exception {
		// Seeded so the rate dialog appears when leaving to the menu below; 86400000 ms is one
		// day.
		RuntimeEnvironment.getApplication().getSharedPreferences("MulchRate", Context.MODE_PRIVATE).edit()
				.putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).commit();
		// Submitted scores are recorded in this map, cleared so only this run's submission is
		// seen.
		Games.Leaderboards.scores.clear();
		GameDriver run = levelZero();
		LevelController level = run.level();
		run.tap(MenuInputProcessor.startButton);
		level.score = 70;
		level.lives = 2;
		// World point at the view's top-left corner before the penalty, the reference for
		// measuring the shake.
		Vector2 rest = GameRenderer.viewport.unproject(new Vector2(0, 0));
		dropOverQuota(level);
		for (int frame = 0; frame < 40 && level.lives == 2; frame++) run.frames(1);
		assertEquals(1, level.lives);
		Vector2 shaken = GameRenderer.viewport.unproject(new Vector2(0, 0));
		// A penalty shakes the view, moving that corner more than 0.01; 30 frames later it is back
		// in place.
		assertTrue(Math.hypot(shaken.x - rest.x, shaken.y - rest.y) > 0.01);
		run.frames(30);
		shaken = GameRenderer.viewport.unproject(new Vector2(0, 0));
		assertEquals(0, Math.hypot(shaken.x - rest.x, shaken.y - rest.y), 0.01);
		dropOverQuota(level);
		for (int frame = 0; frame < 40 && !level.isLost(); frame++) run.frames(1);
		assertTrue(level.isLost());
		assertEquals(70, prefs().getInt("highScore", 0));
		// The lost run is no longer saved: inRun reads false even with true as the default.
		assertFalse(prefs().getBoolean("inRun", true));
		assertEquals(Long.valueOf(70), Games.Leaderboards.scores.get("leaderboard_mulch"));
		run.frames(200);
		assertEquals(View.VISIBLE, run.ad().getVisibility());
		run.tap(MenuInputProcessor.leaderboardButton);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES",
				shadowOf(run.activity).getNextStartedActivityForResult().intent.getAction());
		run.tap(MenuInputProcessor.shareButton);
		File png = new File(Environment.getExternalStorageDirectory(), "Mulch/finalScore.png");
		// Sharing writes the final score image, 320 pixels wide, to external storage before
		// opening a chooser.
		assertEquals(320, javax.imageio.ImageIO.read(new FileInputStream(png)).getWidth());
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(run.activity).getNextStartedActivity().getAction());
		run.tap(MenuInputProcessor.menuButtonLower);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		// The neutral button dismisses the rate dialog; one more frame lets the menu screen take
		// over.
		rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		run.frames(1);
		assertTrue(Session.dismissed);
		assertTrue(run.game.screen instanceof MenuScreen);
	}

	@Test
	public void pauseResumesOrQuitsTheRun() {
		GameDriver run = resume(2, "BERRY");
		LevelController level = run.level();
		View ad = run.ad();
		run.tap(MenuInputProcessor.startButton);
		assertTrue(level.isPlaying());
		// The ad is hidden while playing and shown whenever the level is paused.
		assertEquals(View.INVISIBLE, ad.getVisibility());
		run.key(KeyEvent.KEYCODE_BACK);
		assertTrue(level.isPaused());
		assertEquals(View.VISIBLE, ad.getVisibility());
		run.tap(MenuInputProcessor.resumeButton);
		assertTrue(level.isPlaying());
		assertEquals(View.INVISIBLE, ad.getVisibility());
		// Escape pauses like back; the settings panel opened from the pause menu reports
		// isBonusWait.
		run.key(KeyEvent.KEYCODE_ESCAPE);
		run.tap(MenuInputProcessor.settingsButton);
		assertTrue(level.isBonusWait());
		// A tap just inside the music slider's left end sets 0.32; dragging the sound slider to x
		// 0 sets 0.
		run.tap(MenuInputProcessor.musicSlider.getBounds().x + 2, MenuInputProcessor.musicSlider.getBounds().y + 1);
		assertEquals(0.32f, SaveManager.musicVolume, 0.001f);
		float knobY = MenuInputProcessor.sfxSlider.getBounds().y + 5;
		run.touch(android.view.MotionEvent.ACTION_DOWN, MenuInputProcessor.sfxSlider.getBounds().x + 2, knobY);
		run.touch(android.view.MotionEvent.ACTION_MOVE, 0, knobY);
		run.touch(android.view.MotionEvent.ACTION_UP, 0, knobY);
		assertEquals(0f, SaveManager.soundVolume, 0.001f);
		run.tap(MenuInputProcessor.backButton);
		assertTrue(level.isPaused());
		// Menu asks for confirmation; no returns to the pause menu, and yes reaches the main menu
		// one frame later.
		run.tap(MenuInputProcessor.menuButton);
		assertTrue(level.isQuitting());
		run.tap(MenuInputProcessor.noButton);
		assertTrue(level.isPaused());
		run.tap(MenuInputProcessor.menuButton);
		run.tap(MenuInputProcessor.yesButton);
		run.frames(1);
		assertTrue(run.game.screen instanceof MenuScreen);
	}

	@Test
	public void bonusLevelRecapShowsTheRunScoreOverItsPanel() throws Exception {
		GameDriver run = resume(4, "BERRY");
		java.util.List<String> drawn = new java.util.ArrayList<>();
		// Reflection replaces the renderer's private shape renderer and font with recorders that
		// log each rect height and each drawn text, in order.
		Field screen = com.talbelix.screens.GameScreen.class.getDeclaredField("gameRenderer");
		screen.setAccessible(true);
		Object renderer = screen.get(run.game.screen);
		Field shapes = GameRenderer.class.getDeclaredField("shapes");
		shapes.setAccessible(true);
		shapes.set(renderer, new ShapeRenderer() {
			@Override
			public void rect(float x, float y, float width, float height) {
				drawn.add("rect " + height);
			}
		});
		Field font = GameRenderer.class.getDeclaredField("font");
		font.setAccessible(true);
		font.set(renderer, new BitmapFont(Gdx.files.internal("data/fonts/pixelFont.fnt")) {
			@Override
			public void draw(Batch batch, CharSequence text, float x, float y) {
				drawn.add(text.toString());
			}
		});
		run.frames(1);
		int panel = drawn.indexOf("rect 68.0");
		// The run score must come after the 68-high panel rect in the log, so it is drawn on top
		// of the panel.
		assertTrue(drawn.toString(), panel >= 0 && drawn.indexOf(SaveManager.bundle.get("run_score_colon") + run.level().score) > panel);
	}

	@Test
	public void saveAndQuitKeepsTheRun() {
		GameDriver run = resume(3, "LEAF");
		// No start tap comes first, so the run is saved from the ready state.
		run.tap(MenuInputProcessor.saveAndQuitButton);
		run.frames(1);
		assertTrue(run.game.screen instanceof MenuScreen);
		assertTrue(SaveManager.isInRun());
		assertEquals(3, prefs().getInt("currentLevel", 0));
	}

	@Test
	public void tutorialStepsAdvanceAndSkippingCompletesIt() {
		GameDriver run = GameDriver.menu();
		run.tap(MainMenu.startButton);
		LevelController level = run.level();
		assertTrue(level.bonusMode);
		// Phase 1 is showing after 202 frames. A tap right then does not advance it, but space
		// does after 52 more frames.
		run.frames(202);
		assertEquals(1, level.phase);
		run.tap(60, 60);
		assertEquals(1, level.phase);
		run.frames(52);
		run.key(KeyEvent.KEYCODE_SPACE);
		assertEquals(2, level.phase);
		run.frames(52);
		run.tap(60, 60);
		assertEquals(3, level.phase);
		// Phase 3 leads into play within two frames; D and A steer, and holding right ends with
		// level 1.
		run.frames(2);
		assertTrue(level.isPlaying());
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
		run.frames(60);
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_D));
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		run.frames(60);
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		run.frames(5);
		assertEquals(1, level.level);
		run.key(KeyEvent.KEYCODE_BACK);
		// Skip from the pause menu finishes the tutorial and marks it complete; the next tap
		// starts normal level 0.
		run.tap(MenuInputProcessor.skipButton);
		assertTrue(level.isFinished());
		assertTrue(SaveManager.isTutorialComplete());
		run.frames(12);
		run.tap(60, 60);
		assertFalse(level.bonusMode);
		assertEquals(0, level.level);
	}
}
