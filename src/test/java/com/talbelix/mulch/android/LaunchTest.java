/*
 * Robolectric checks of what a launch through GameDriver leaves behind: the first screen, the
 * defaults written to the "Mulch" and "MulchRate" preferences, and SaveManager's statics (volumes,
 * language, bundle, font). It also checks the splash's hand-off to the menu and the launcher in
 * package com.talbelix.mulch that runs with no platform. Some tests launch more than once in one
 * method, and the SaveManager statics they read then hold the most recent launch's values.
 */
package com.talbelix.mulch.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.audio.Music;
import com.talbelix.core.SaveManager;
import com.talbelix.menu.GameDriver;
import com.talbelix.mulch.MulchGame;
import com.talbelix.screens.MenuScreen;
import com.talbelix.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The start, the splash screen, and the second launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Reads the app's private preferences file by name, the same store AndroidApp.getPreferences
	 * wraps, so a test can check or preset what the game saved.
	 */
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void startLoadsEverythingAndShowsTheSplash() {
		GameDriver run = GameDriver.launch();
		assertTrue(run.game.screen instanceof SplashScreen);
		SharedPreferences mulch = prefs("Mulch");
		// The default true means this passes only if false was actually stored, not merely left
		// absent.
		assertFalse(mulch.getBoolean("tutorialComplete", true));
		// Likewise, the default -1 makes this require a stored 0.
		assertEquals(0, mulch.getInt("highScore", -1));
		// Zero tolerance, so exactly the float 0.32 is expected.
		assertEquals(0.32f, SaveManager.soundVolume, 0f);
		assertEquals(0.32f, SaveManager.musicVolume, 0f);
		assertEquals(SaveManager.Language.english, SaveManager.languageId);
		assertEquals("START", SaveManager.bundle.get("START"));
		// The ad view starts hidden; PlatformTest shows showAds making it visible.
		assertEquals(View.INVISIBLE, ((AndroidLauncher) run.activity).adView.getVisibility());
		// One launch counts once toward the rate prompt.
		assertEquals(1, prefs("MulchRate").getLong("launch_count", 0));
		// With a default of 0, any positive value proves a first-launch time was written.
		assertTrue(prefs("MulchRate").getLong("date_firstlaunch", 0) > 0);
	}

	@Test
	public void firstLaunchTakesTheDeviceLanguageAndLaterTheSavedOne() {
		// Locale.setDefault is JVM-wide, so the device default is kept here and restored in
		// finally for later tests.
		Locale device = Locale.getDefault();
		try {
			Locale.setDefault(Locale.KOREA);
			GameDriver.launch();
			assertEquals(SaveManager.Language.korean, SaveManager.languageId);
			assertEquals("한국어", SaveManager.bundle.get("LANGUAGE_NAME"));
			// commit writes synchronously, so the next launch already sees "es" even though the
			// default locale is still Korean.
			prefs("Mulch").edit().putString("language", "es").commit();
			GameDriver.launch();
			assertEquals(SaveManager.Language.spanish, SaveManager.languageId);
			// Spanish also switches the font to latinSecondaryFont.
			assertSame(SaveManager.latinSecondaryFont, SaveManager.font);
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void deviceLanguages() {
		// Built with new rather than through Robolectric's lifecycle; only the default locale
		// changes between calls.
		AndroidLauncher launcher = new AndroidLauncher();
		Locale device = Locale.getDefault();
		try {
			int[] expected = {SaveManager.Language.korean, SaveManager.Language.chinese, SaveManager.Language.spanish, SaveManager.Language.english};
			// Paired by index with expected: Korea gives Korean, Taiwan gives Chinese, Mexican
			// Spanish gives Spanish and France gives English.
			Locale[] locales = {Locale.KOREA, Locale.TAIWAN, new Locale("es", "MX"), Locale.FRANCE};
			for (int i = 0; i < locales.length; i++) {
				Locale.setDefault(locales[i]);
				assertEquals(expected[i], launcher.getDeviceLanguage());
			}
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void splashGoesToTheMenuAfterHundredFrames() {
		GameDriver run = GameDriver.launch();
		// 99 frames keep the splash and two more bring the menu, so the switch falls on the 100th
		// or 101st frame.
		run.frames(99);
		assertTrue(run.game.screen instanceof SplashScreen);
		run.frames(2);
		assertTrue(run.game.screen instanceof MenuScreen);
		// The menu makes its own music the current track, playing at the same 0.32 volume.
		assertSame(SaveManager.menuMusic, SaveManager.currentMusic);
		Music music = SaveManager.currentMusic;
		assertTrue(music.isPlaying());
		assertEquals(0.32f, music.getVolume(), 0f);
	}

	@Test
	public void splashGoesToTheMenuOnTapOrSpaceRelease() {
		GameDriver run = GameDriver.launch();
		run.frames(2);
		// A Space press alone keeps the splash; only the release moves on.
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
		assertTrue(run.game.screen instanceof SplashScreen);
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
		assertTrue(run.game.screen instanceof MenuScreen);

		// A fresh launch, since the first one is already on the menu.
		run = GameDriver.launch();
		run.frames(2);
		// A tap on any point of the splash, not a button, is enough.
		run.tap(60, 90);
		assertTrue(run.game.screen instanceof MenuScreen);
	}

	@Test
	public void secondLauncherRunsTheGameWithoutServices() {
		// Clearing these statics keeps values set by earlier launches in this JVM from reaching
		// the second launcher.
		MulchGame.platform = null;
		MulchGame.services = null;
		// The driver is given the other AndroidLauncher class, the one in package
		// com.talbelix.mulch, not the one in this package.
		GameDriver run = new GameDriver(com.talbelix.mulch.AndroidLauncher.class);
		assertFalse(MulchGame.hasPlatform);
		// 101 frames is past the splash, as in splashGoesToTheMenuAfterHundredFrames.
		run.frames(101);
		assertTrue(run.game.screen instanceof MenuScreen);
		run.tap(com.talbelix.menu.MainMenu.startButton);
		// Without platform services, the start button is expected to open a level in bonus mode.
		assertTrue(run.level().bonusMode);
	}
}
