/*
 * Robolectric tests of AndroidLauncher's platform side: achievements and scores recorded in the
 * static collections of Games, requests made while signed out, GameHelper's handling of sign-in
 * results, the ad view, and the rate prompt. The rate prompt keeps its state in the "MulchRate"
 * preferences. Each test launches through GameDriver. The signed-out cases first take the activity
 * through pause and stop. The sign-in case sets GameHelper's fields by hand after reaching the
 * helper by reflection.
 */
package com.talbelix.mulch.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.talbelix.gameplay.LevelController;
import com.talbelix.menu.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** The launcher's platform services over the stand-ins, and the rate prompt's conditions. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	/**
	 * The rate prompt's store, holding launch_count, date_firstlaunch and dontshowagain.
	 */
	private static SharedPreferences rate() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MulchRate", Context.MODE_PRIVATE);
	}

	/**
	 * getDeclaredField finds the field only if AndroidLauncher itself declares it, not a
	 * superclass; setAccessible lets a non-public field be read.
	 */
	private static GameHelper helper(AndroidLauncher launcher) throws Exception {
		Field field = AndroidLauncher.class.getDeclaredField("gameHelper");
		field.setAccessible(true);
		return (GameHelper) field.get(launcher);
	}

	@Test
	public void achievementsAndScoresReachTheServiceOnlyWhenSignedIn() {
		// unlocked is static and outlives each test, so it is emptied before anything is expected
		// in it.
		Games.Achievements.unlocked.clear();
		GameDriver run = GameDriver.launch();
		AndroidLauncher launcher = (AndroidLauncher) run.activity;
		launcher.unlockAchievement(LevelController.Achievement.LEVEL_10);
		launcher.unlockAchievement(LevelController.Achievement.LEVEL_15);
		// The score is expected under the leaderboard id as a Long.
		launcher.submitScore(120);
		assertTrue(Games.Achievements.unlocked.contains("achievement_level_10_unlocked"));
		assertTrue(Games.Achievements.unlocked.contains("achievement_level_15_unlocked"));
		assertEquals(Long.valueOf(120), Games.Leaderboards.scores.get("leaderboard_mulch"));
		// After pause and stop the launcher is expected to be signed out, so the IMMORTAL unlock
		// must not be recorded.
		run.controller.pause().stop();
		launcher.unlockAchievement(LevelController.Achievement.IMMORTAL);
		assertFalse(Games.Achievements.unlocked.contains("achievement_immortal"));
	}

	@Test
	public void signedOutRequestsStartTheSignIn() {
		GameDriver run = GameDriver.launch();
		AndroidLauncher launcher = (AndroidLauncher) run.activity;
		run.controller.pause().stop();
		launcher.showLeaderboard();
		// getNextStartedActivityForResult takes the next queued start, so null means
		// showLeaderboard started nothing while signed out.
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
		launcher.showAchievements();
		// showAchievements, by contrast, is expected to start the achievements screen.
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
				shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void signInResultsAreHandled() throws Exception {
		AndroidLauncher launcher = (AndroidLauncher) GameDriver.launch().activity;
		GameHelper helper = helper(launcher);
		// Puts the helper in the state of a sign-in in progress, with the client disconnected and
		// mConnecting true.
		helper.mGoogleApiClient.disconnect();
		helper.mConnecting = true;
		// A cancelled result is expected to count one cancellation, turn off connecting on start
		// and leave the client disconnected.
		launcher.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(1, helper.getSignInCancellations());
		assertFalse(helper.mConnectOnStart);
		assertFalse(helper.mGoogleApiClient.isConnected());
		// mConnecting is set again before each result, so every case starts from the same
		// in-progress state.
		helper.mConnecting = true;
		// RESULT_OK is expected to connect the client.
		launcher.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(helper.mGoogleApiClient.isConnected());
		helper.mGoogleApiClient.disconnect();
		helper.mConnecting = true;
		// A ConnectionResult is set before the failing code 10002. The code must then be kept as
		// activityResultCode in mSignInFailureReason, with the client still disconnected.
		helper.mConnectionResult = new ConnectionResult();
		launcher.onActivityResult(9001, 10002, null);
		assertEquals(10002, helper.mSignInFailureReason.activityResultCode);
		assertFalse(helper.mGoogleApiClient.isConnected());
	}

	@Test
	public void adsAreShownAndHidden() {
		GameDriver run = GameDriver.launch();
		AndroidLauncher launcher = (AndroidLauncher) run.activity;
		launcher.showAds();
		// showAds is expected to make the view visible and to load one ad, counted in
		// adView.loads.
		assertEquals(View.VISIBLE, run.ad().getVisibility());
		assertEquals(1, launcher.adView.loads);
		launcher.hideAds();
		assertEquals(View.INVISIBLE, run.ad().getVisibility());
	}

	@Test
	public void rateDialogAfterSixLaunchesAndThreeDays() {
		// 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
		long day = 86400000L;
		// Each launch adds one to launch_count, so 4 becomes 5 here: too few launches even though
		// the first was 4 days ago, and no dialog.
		rate().edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * day).commit();
		((AndroidLauncher) GameDriver.launch().activity).showRateDialog();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Only the date is rewritten: this launch takes launch_count from 5 to 6, but 2 days is
		// too recent, so there is still no dialog.
		rate().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * day).commit();
		((AndroidLauncher) GameDriver.launch().activity).showRateDialog();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The next launch makes 7 with 3 days passed, and now the dialog appears.
		rate().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * day).commit();
		AndroidLauncher launcher = (AndroidLauncher) GameDriver.launch().activity;
		launcher.showRateDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Mulch", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's work is posted to the main looper; idling runs it before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(launcher).getNextStartedActivity();
		assertEquals("market://details?id=com.example.mulch.android", store.getDataString());
		// Choosing to rate also sets dontshowagain.
		assertTrue(rate().getBoolean("dontshowagain", false));
		GameDriver.launch();
		// With dontshowagain set, this fourth launch leaves launch_count at 7 instead of 8.
		assertEquals(7, rate().getLong("launch_count", 0));
	}

	@Test
	public void rateDialogNoStopsAsking() {
		// 8 launches, 9 after this one, and a first launch at 1 ms after the epoch meet both
		// conditions at once.
		rate().edit().putLong("launch_count", 8).putLong("date_firstlaunch", 1).commit();
		AndroidLauncher launcher = (AndroidLauncher) GameDriver.launch().activity;
		launcher.showRateDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rate().getBoolean("dontshowagain", false));
		// reset forgets the last dialog, so null below means showRateDialog opened no new one.
		ShadowAlertDialog.reset();
		launcher.showRateDialog();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
