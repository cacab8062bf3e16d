/*
 * Turns keyboard and touch input into state changes on the shared LevelController, choosing what
 * each event does from the controller's current state. The constructor builds every menu button
 * and volume knob, placed relative to the scene centre, and stores them in static fields that
 * other code can read. Touch-down mostly just presses buttons or sets steering flags. Touch-up
 * then checks which button was released and acts, so the two handlers work as a pair. Drags move a
 * pressed volume knob, and a count of active pointers releases steering once the last finger
 * lifts. Keys mirror the touch actions: space acts on press and release, back and escape act on
 * release.
 */
package com.talbelix.core;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talbelix.entities.Player;
import com.talbelix.gameplay.GameRenderer;
import com.talbelix.gameplay.LevelController;
import com.talbelix.mulch.MulchGame;
import com.talbelix.widget.IconButton;
import com.talbelix.widget.LabelSlider;
import com.talbelix.widget.ToggleButton;

public final class MenuInputProcessor implements InputProcessor {
	/**
	 * Shared game state; every handler reads its state, flags and counters and changes them.
	 */
	private LevelController gameState;
	private Player player;

	/**
	 * These key flags are kept apart from the controller's steering flags, so that releasing one
	 * direction key stops climbing only while the other key is up.
	 */
	private boolean rightKeyHeld;
	private boolean leftKeyHeld = false;

	private float centerX;

	/**
	 * The track rectangles are the tap targets for the volume sliders. sliderMinX is 47 and
	 * sliderMaxX is 47 plus the track width, and a knob's x maps to a volume between 0 and 1.
	 */
	private Rectangle musicTrackArea, sfxTrackArea;
	private float sliderMinX, sliderMaxX;

	/**
	 * These static buttons are assigned again on every construction, so a newer instance replaces
	 * the buttons an older one built.
	 */
	public static LabelSlider startButton, saveAndQuitButton, 
	yesButton, noButton, settingsButton, menuButton, resumeButton,
	backButton, menuButtonLower, restartButton, skipButton;
	
	public static IconButton shareButton, leaderboardButton;

	public static LabelSlider menuOverlayButton, resumeOverlayButton,
	settingsOverlayButton, restartOverlayButton;
	
	public static ToggleButton sfxSlider, musicSlider;
	
	/**
	 * Raised in touchDown and lowered in touchUp. When it reaches zero, touchUp clears steering
	 * and stops the climb.
	 */
	private int touchCount;
	/**
	 * Holds the last unprojected world point and is overwritten by each touch event.
	 */
	private Vector2 touchPoint;
	private float offsetX;
	private float offsetY;

	public MenuInputProcessor(LevelController state, float xOffset, float yOffset) {
		gameState = state;
		player = gameState.player;
		offsetX = xOffset;
		offsetY = yOffset;
		// This is the vertical base for the button rows. For example, with a scene height of 160 the offset is
		// 80, so START sits at 107 and SAVE_AND_QUIT at 120.
		float offset = gameState.sceneHeight / 2.0F;
		touchCount = 0;

		centerX = gameState.sceneWidth / 2.0F;
		startButton = new LabelSlider(centerX, offset+27, SaveManager.bundle.get("START"));
		saveAndQuitButton = new LabelSlider(centerX, offset+40, SaveManager.bundle.get("SAVE_AND_QUIT"));
		// The pause and result rows use scene height / 2 − 20 plus 1. With height 160 that base is
		// 61, so the overlay RESTART, RESUME, MENU and SETTINGS rows sit at 56, 71, 86 and 101.
		offset = offset - 20;

		// overlay buttons
		restartOverlayButton = new LabelSlider(centerX, (offset + 1) - 5, SaveManager.bundle.get("RESTART"));

		resumeOverlayButton = new LabelSlider(centerX, (offset + 1) + 10, SaveManager.bundle.get("RESUME"));

		menuOverlayButton = new LabelSlider(centerX, (offset + 1) + 25, SaveManager.bundle.get("MENU"));

		settingsOverlayButton = new LabelSlider(centerX, (offset + 1) + 40, SaveManager.bundle.get("SETTINGS"));
		// regular buttons
		resumeButton = new LabelSlider(centerX, ((offset + 1) - 5), SaveManager.bundle.get("RESUME"));
		menuButton = new LabelSlider(centerX, ((offset + 1) + 10), SaveManager.bundle.get("MENU"));

		// RESTART and the lower MENU serve the lost screen and the finished practice screen.
		restartButton = new LabelSlider(centerX, ((offset + 1) + 30), SaveManager.bundle.get("RESTART"));
		menuButtonLower = new LabelSlider(centerX, (offset + 1) + 45, SaveManager.bundle.get("MENU"));

		// The toggles exist only when services is non-null. Touch-down and touch-up check
		// the same condition before using them.
		if (MulchGame.services != null) {
			// The share icon sits 3 units in from the right edge, one icon height plus 24 below
			// the top. The leaderboard icon is stacked one more icon height plus 1 below it.
			shareButton = new IconButton(this.gameState.sceneWidth - (SaveManager.iconButtonRegion.regionWidth + 3),
					this.gameState.sceneHeight - (SaveManager.iconButtonRegion.regionHeight + 24),
					SaveManager.iconButtonRegion.regionWidth, SaveManager.iconButtonRegion.regionHeight,
					SaveManager.shareIcon, SaveManager.shareIconPressed);
			leaderboardButton = new IconButton(this.gameState.sceneWidth - (SaveManager.iconButtonRegion.regionWidth + 3),
					this.gameState.sceneHeight - ((SaveManager.iconButtonRegion.regionHeight * 2) + 25),
					SaveManager.iconButtonRegion.regionWidth, SaveManager.iconButtonRegion.regionHeight,
					SaveManager.leaderboardIcon, SaveManager.leaderboardIconPressed);
		}

		// SETTINGS and SKIP reuse the rows at +25 and +40, so with height 160 they sit at 86 and
		// 101.
		settingsButton = new LabelSlider(centerX, ((offset + 1) + 25), SaveManager.bundle.get("SETTINGS"));
		skipButton = new LabelSlider(centerX, ((offset + 1) + 40), SaveManager.bundle.get("SKIP"));

		// Slider base: with scene height 160 this is 79, which puts the music knob at y 64 over a
		// track at 68, and the sfx knob at 84 over a track at 88.
		offset = (gameState.sceneHeight / 2.0F) - 1;

		// The knob x is 47 + trackWidth * volume. For example, a track width of 100 at volume 0.5
		// puts the knob at 97.
		musicSlider = new ToggleButton((47 + (SaveManager.sliderTrackRegion.regionWidth * SaveManager.musicVolume)), offset - 15,
				SaveManager.sliderKnobRegion.regionWidth, SaveManager.sliderKnobRegion.regionHeight,
				SaveManager.sliderKnobRegion, SaveManager.sliderKnobPressedRegion);
		sfxSlider = new ToggleButton((47 + (SaveManager.sliderTrackRegion.regionWidth * SaveManager.soundVolume)), offset + 5,
				SaveManager.sliderKnobRegion.regionWidth, SaveManager.sliderKnobRegion.regionHeight,
				SaveManager.sliderKnobRegion, SaveManager.sliderKnobPressedRegion);
		// A tap anywhere inside a track grabs that track's knob in touchDown, not only a tap on
		// the knob itself.
		musicTrackArea = new Rectangle(47, offset - 11,
				SaveManager.sliderTrackRegion.regionWidth, SaveManager.sliderTrackRegion.regionHeight);
		sfxTrackArea = new Rectangle(47, offset + 9,
				SaveManager.sliderTrackRegion.regionWidth, SaveManager.sliderTrackRegion.regionHeight);

		// With height 160 this base is 60: BACK is at 98, and YES and NO are at 100, 15 units
		// either side of the centre.
		offset = (gameState.sceneHeight / 2.0F) - 20;
		backButton = new LabelSlider(centerX, offset + 38, SaveManager.bundle.get("BACK"));
		yesButton = new LabelSlider(centerX - 15, offset + 40, SaveManager.bundle.get("YES"));
		noButton = new LabelSlider(centerX + 15, offset + 40, SaveManager.bundle.get("NO"));
		
		// With the back key caught, libGDX passes the Android back key to this processor as
		// keycode 4 and does not run its default action; keyUp handles that key as pause and
		// navigation.
		Gdx.input.setCatchBackKey(true);
		sliderMinX = 47;
		sliderMaxX = 47+SaveManager.sliderTrackRegion.regionWidth;
	}

	/**
	 * On press, direction keys start climbing only while playing, and back and escape only play
	 * the press sound. Returning true marks every key as handled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case 21: // left arrow
		case 29: // A
			if (gameState.isPlaying()) {
				leftKeyHeld = true;
				player.startClimb();
				gameState.leftHeld = true;
				break;
			}
			// outside of play the steering keys fall through to the press sound
		case 22: // right arrow
		case 32: // D
			if (gameState.isPlaying()) {
				rightKeyHeld = true;
				player.startClimb();
				gameState.rightHeld = true;
				break;
			}
		case 4: // back
		case 131: // escape
			SaveManager.pressSound.play(SaveManager.soundVolume);
			break;
		case 62: // space
			if (gameState.isPlaying()) {
				SaveManager.pressSound.play(SaveManager.soundVolume);

			} else if (gameState.isPaused()) {
				SaveManager.pressSound.play(SaveManager.soundVolume);
				// paused is true only when the pause began from READY (see keyUp), so resuming
				// goes back to READY rather than starting the run.
				if (gameState.paused) {
					gameState.setState(LevelController.GameState.READY);
					gameState.paused = false;
				} else {
					gameState.setState(LevelController.GameState.PLAYING);
					gameState.state = LevelController.GameState.PLAYING;
				}

			} else if (gameState.isReady()
					&& !player.animation.equals(SaveManager.spawnAnimation)) {
				// The run cannot start while the player still shows the spawn animation. Practice
				// runs leave the saved run uncleared.
				SaveManager.pressSound.play(SaveManager.soundVolume);
				gameState.setState(LevelController.GameState.PLAYING);
				gameState.startRun();
				if (!gameState.practice) {
					SaveManager.clearRun();
				} 

			} else if (gameState.isFinished()) {
				SaveManager.pressSound.play(SaveManager.soundVolume);
				// Presses before more than 10 level ticks on the finished screen only play the
				// sound. After that, bonus mode with a pending level-up returns to the menu in the
				// tutorial or resets the game otherwise. A normal non-practice run advances a
				// level, and practice does nothing here.
				if (gameState.levelTicks > 10) {
					if (gameState.bonusMode && gameState.pendingLevelUp) {
						if (gameState.tutorial) {
							gameState.setState(LevelController.GameState.MENU);
						} else if (!gameState.tutorial) {
							gameState.resetGame();
						}
						
					} else if (!gameState.practice){											
						gameState.nextLevel();
						
					}
				}
			} else if (gameState.isLost()) {
				SaveManager.pressSound.play(SaveManager.soundVolume);
			}
			break;
		}
		return true;
	}

	/**
	 * Only presses buttons or sets steering here; the matching touchUp performs the action.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY) {
		
		touchCount++;
		// unproject maps screen pixels into the viewport's world units, and the coordinates are
		// truncated to ints for hit tests.
		touchPoint = GameRenderer.viewport.unproject(new Vector2(screenX, screenY));
		int x = (int) touchPoint.x;
		int y = (int) touchPoint.y;

		// Lost-screen buttons respond only after more than 187 level ticks. The icon buttons exist
		// only when services is set.
		if (gameState.isLost() && !gameState.bonusMode && gameState.levelTicks > 187) {
			menuButtonLower.touchDown(x, y);
			restartButton.touchDown(x, y);

			if (MulchGame.services != null) {			
				leaderboardButton.touchDown(x, y);
				shareButton.touchDown(x, y);
			}

		} else if (gameState.isReady() && !gameState.bonusMode
				&& !player.animation.equals(SaveManager.spawnAnimation)) {

			startButton.touchDown(x, y);
			// Save-and-quit can be pressed only away from level 0 and outside practice.
			if (!(gameState.level == 0) && !gameState.practice) {
				saveAndQuitButton.touchDown(x, y);
			}
		} else if (gameState.bonusMode
				&& (gameState.isReady() || gameState.isPlaying())
				&& (gameState.level != 0 || gameState.phase != 3)
				&& gameState.level != 2 && gameState.level != 4) {
			// In bonus mode while ready or playing, a tap only plays the sound, and touchUp
			// advances the phase. Level 0 phase 3 and levels 2 and 4 are left out; while playing,
			// those fall through to steering below.
			SaveManager.pressSound.play(SaveManager.soundVolume);

		} else if (gameState.isPlaying()) {
			// drag controls: steer toward the touched side of the player
			if (x <= player.getCenterX() - 2) {
				// A touch at or left of centre − 2 steers left, and one right of centre + 2 steers
				// right. With the centre at 50, x from 49 to 52 sets neither direction, and each
				// side clears the opposite flag.
				gameState.leftHeld = true;
				player.startClimb();
				if (touchCount > 0)
					gameState.rightHeld = false;
			}
			if (x > player.getCenterX() + 2) {
				gameState.rightHeld = true;
				player.startClimb();
				if (touchCount > 0)
					gameState.leftHeld = false;
			}

		} else if (gameState.isPaused()) {
			// Bonus pause adds SKIP, and practice uses the overlay set with RESTART.
			if (gameState.bonusMode) {
				menuButton.touchDown(x, y);
				resumeButton.touchDown(x, y);
				settingsButton.touchDown(x, y);
				skipButton.touchDown(x, y);
			} else if (!gameState.practice) {
				menuButton.touchDown(x, y);
				resumeButton.touchDown(x, y);
				settingsButton.touchDown(x, y);
			} else {
				restartOverlayButton.touchDown(x, y);
				menuOverlayButton.touchDown(x, y);
				resumeOverlayButton.touchDown(x, y);
				settingsOverlayButton.touchDown(x, y);
			}

		} else if (gameState.isBonusWait()) {
			backButton.touchDown(x, y);
			musicSlider.touchDown(x, y);
			sfxSlider.touchDown(x, y);
			// Tapping a track jumps its knob to 2 units left of the touch, no lower than
			// sliderMinX; touchDragged also clamps it on the right.
			if (musicTrackArea.contains(x, y)) {
				musicSlider.setPressed(true);
				if (x - 2 <= sliderMinX) {
					musicSlider.setX(sliderMinX);
				} else musicSlider.setX(x - 2);
			}
			if (sfxTrackArea.contains(x, y)) {
				sfxSlider.setPressed(true);
				if (x - 2 <= sliderMinX) {
					sfxSlider.setX(sliderMinX);
				} else sfxSlider.setX(x - 2);
			} 
			
		} else if (gameState.isFinished()) {
			// Outside practice, advancing happens on touchUp, so only the sound plays here.
			if (!gameState.practice) {
				SaveManager.pressSound.play(SaveManager.soundVolume);
			} else {
				 restartButton.touchDown(x, y);
				 menuButtonLower.touchDown(x, y);
			}

		} else if (gameState.isQuitting()) {
			yesButton.touchDown(x, y);
			noButton.touchDown(x, y);
		}


		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case 29: // A
		case 21: // left arrow
			// Climbing stops only if the other direction key is not still held.
			if (!rightKeyHeld) {
				player.stopClimb();
			}
			gameState.leftHeld = false;
			leftKeyHeld = false;
			break;

		case 32: // D
		case 22: // right arrow
			if (!leftKeyHeld) {
				player.stopClimb();
			}
			gameState.rightHeld = false;
			rightKeyHeld = false;
			break;

		case 4: // back
		case 131: // escape
			SaveManager.releaseSound.play(SaveManager.soundVolume);
			// Back from PLAYING pauses with paused left false. From READY it sets paused, which
			// later makes resume return to READY and makes the menu skip the quit prompt.
			if (gameState.isPlaying()) {
				gameState.setState(LevelController.GameState.PAUSED);
				
			} else if (gameState.isReady()) {
				gameState.paused = true;
				gameState.setState(LevelController.GameState.PAUSED);

			} else if (gameState.isPaused()) {
				if (gameState.practice) {
					gameState.setState(LevelController.GameState.INTRO);
				} else if (gameState.bonusMode || gameState.level == 0 || gameState.paused) {
					gameState.setState(LevelController.GameState.MENU);
				} else gameState.setState(LevelController.GameState.QUIT);
				
			} else if (!gameState.isBonusWait() && !gameState.isQuitting()) {
				// Lost (after 187 ticks) leaves to INTRO in practice or MENU otherwise, and
				// finished practice goes to INTRO. The settings and quit-prompt screens instead
				// return to PAUSED through the final else.
				if (gameState.isLost() && gameState.levelTicks > 187) {
					if (gameState.practice) {
						gameState.setState(LevelController.GameState.INTRO);
					} else gameState.setState(LevelController.GameState.MENU);
					// busy is cleared after showRateDialog, so it fires only once.
					if (gameState.busy) {						
						MulchGame.services.showRateDialog();
						gameState.busy = false;
					}
				} else if (gameState.isFinished() && gameState.practice) {
					gameState.setState(LevelController.GameState.INTRO);
				}
				
			} else gameState.setState(LevelController.GameState.PAUSED);
			break;

		case 62: // space
			// The release sound is skipped while the player is spawning.
			if (!player.animation.equals(SaveManager.spawnAnimation)) SaveManager.releaseSound.play(SaveManager.soundVolume);
			if (gameState.isLost()) {
				if (gameState.practice) {
					// A lost run restarts through reset, passing true outside practice. A finished
					// practice run also restarts with false.
					gameState.reset(false);
				} else gameState.reset(true);
			}
			if (gameState.isFinished() && gameState.practice) {
				gameState.reset(false);
			}
			// Bonus phases advance on space only after stateTime passes 50, with the same level
			// exclusions as the touch path.
			if (gameState.bonusMode && gameState.stateTime > 50
					&& (gameState.isReady() || gameState.isPlaying())) {
				if ((gameState.level == 0 && gameState.phase == 3) || gameState.level == 2 || gameState.level == 4) {					
				} else gameState.nextPhase();
			}
			break;
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY) {
		// Pairs with the increment in touchDown; the count is checked at the end of this method.
		touchCount--;
		touchPoint = GameRenderer.viewport.unproject(new Vector2(screenX, screenY));
		int x = (int) touchPoint.x;
		int y = (int) touchPoint.y;
		// The start button is checked first, so a release on it starts the run before any bonus or
		// save-and-quit check.
		if (gameState.isReady() && startButton.touchUp(x, y)) {
			gameState.setState(LevelController.GameState.PLAYING);
			gameState.startRun();
			if (!gameState.practice)
				SaveManager.clearRun();


		} else if (gameState.bonusMode
				&& gameState.stateTime > 50
				&& (gameState.isReady() || gameState.isPlaying())
				&& (gameState.level != 0 || gameState.phase != 3)
				&& gameState.level != 2 && gameState.level != 4) {
			// The same filter as touchDown, plus stateTime > 50, so an early tap in a bonus phase
			// does not skip it.
			gameState.nextPhase();

		} else if (gameState.isReady() && !(gameState.level == 0)
				&& saveAndQuitButton.touchUp(x, y)) {
			gameState.setState(LevelController.GameState.MENU);


		} else if (gameState.isLost()) {
			if (menuButtonLower.touchUp(x, y)) {
				if (gameState.practice) {
					gameState.setState(LevelController.GameState.INTRO);
				} else {
					gameState.setState(LevelController.GameState.MENU);
		
					// Leaving a lost run to the menu or restarting it outside practice offers the
					// rate prompt once while busy is set.
					if (gameState.busy == true) {						
						MulchGame.services.showRateDialog();
						gameState.busy = false;
					}
				}
			}
			if (restartButton.touchUp(x, y)) {
				if (gameState.practice) {
					gameState.reset(false);
				} else {
					gameState.reset(true);
					
					if (gameState.busy == true) {
						MulchGame.services.showRateDialog();
						gameState.busy = false;
					}
				}
			}
			if (MulchGame.services != null) {				
				// The leaderboard button submits the current score before showing the board.
				if (leaderboardButton.touchUp(x, y)) MulchGame.services.submitScoreAndShowLeaderboard(gameState.score);
				if (shareButton.touchUp(x, y)) MulchGame.services.shareScreenshot();
			}
			

		} else if (gameState.isPaused()) {
			if (!gameState.practice) {
				if (gameState.bonusMode && skipButton.touchUp(x, y)) {
					// SKIP jumps to level 6 with score 0 and a pending level-up, shows RESULTS and
					// marks the tutorial complete if it wasn't already.
					gameState.level = 6;
					gameState.score = 0;
					gameState.pendingLevelUp = true;
					gameState.setState(LevelController.GameState.RESULTS);

					if (!SaveManager.isTutorialComplete()) SaveManager.setTutorialComplete();
				}
				// Resume uses the same paused test as space in keyDown.
				if (resumeButton.touchUp(x, y)) {
					if (gameState.paused) {
						gameState.setState(LevelController.GameState.READY);
						gameState.paused = false;
					} else {
						gameState.setState(LevelController.GameState.PLAYING);
						gameState.state = LevelController.GameState.PLAYING;
					}
				}
				if (menuButton.touchUp(x, y)) {
					if (gameState.practice) {
						gameState.setState(LevelController.GameState.INTRO);
					} else if (gameState.bonusMode || gameState.level == 0 || gameState.paused) {
						gameState.setState(LevelController.GameState.MENU);
					} else gameState.setState(LevelController.GameState.QUIT);
				}

				if (settingsButton.touchUp(x, y)) {				
					gameState.setState(LevelController.GameState.BONUS_WAIT);
				}
		   } else {
			   // The practice overlay returns to INTRO for MENU, and RESTART resets the level and
			   // clears paused.
			   if (resumeOverlayButton.touchUp(x, y)) {
					if (gameState.paused) {
						gameState.setState(LevelController.GameState.READY);
						gameState.paused = false;
					} else {
						gameState.setState(LevelController.GameState.PLAYING);
					}
				}
				if (menuOverlayButton.touchUp(x, y)) {
					gameState.setState(LevelController.GameState.INTRO);
				}
				if (settingsOverlayButton.touchUp(x, y)) {					
					gameState.setState(LevelController.GameState.BONUS_WAIT);
				}
				if (restartOverlayButton.touchUp(x, y)) {
					gameState.reset(false);
					gameState.paused = false;
				}
		   }
		} else if (gameState.isBonusWait()) {
			if (backButton.touchUp(x, y))
				gameState.setState(LevelController.GameState.PAUSED);
			
			if (musicSlider.touchUp(x, y)) {
				// Volume = (knobX − 47) / trackWidth. For example, a width of 100 with the knob at
				// 72 gives 0.25. The value is saved under "musicVolume", flushed and applied to
				// the current music at once.
				SaveManager.musicVolume = ((musicSlider.getBounds().x - sliderMinX) / (sliderMaxX - sliderMinX));
				SaveManager.prefs.putFloat("musicVolume", SaveManager.musicVolume);
				SaveManager.prefs.flush();
				SaveManager.releaseSound.play(SaveManager.musicVolume);
				SaveManager.currentMusic.setVolume(SaveManager.musicVolume);
			}
			if (sfxSlider.touchUp(x, y)) {
				// Stored under "sfxVolume". The release sound then plays at the new level.
				SaveManager.soundVolume = ((sfxSlider.getBounds().x - sliderMinX) / (sliderMaxX - sliderMinX));
				SaveManager.prefs.putFloat("sfxVolume", SaveManager.soundVolume);
				SaveManager.prefs.flush();
				SaveManager.releaseSound.play(SaveManager.soundVolume);
			}
			
		} else if (gameState.isFinished()) {
			// After more than 10 ticks, practice uses the RESTART and MENU buttons. Bonus mode
			// with a pending level-up returns to MENU in the tutorial or resets the game
			// otherwise. Any other release advances a level.
			if ((gameState.levelTicks > 10)) {
				if (gameState.practice) {					
					if (restartButton.touchUp(x, y)) {				
						gameState.reset(false);
					}
					if (menuButtonLower.touchUp(x, y)) {
						gameState.setState(LevelController.GameState.INTRO);
					}
				} else if (gameState.bonusMode && gameState.pendingLevelUp) {
					if (gameState.tutorial)
						gameState.setState(LevelController.GameState.MENU);
					else if (!gameState.tutorial) {
						gameState.resetGame();
					}

				} else  gameState.nextLevel();
			}
		} else if (gameState.isQuitting()) {
			if (yesButton.touchUp(x, y)) {
				gameState.setState(LevelController.GameState.MENU);
			}
			if (noButton.touchUp(x, y)) {
				gameState.setState(LevelController.GameState.PAUSED);
			}
		}
		
		// When the last pointer lifts, steering is cleared and the climb stopped whatever the
		// state, so a finger lifted on a button still ends steering.
		if (touchCount == 0) {
			if (gameState.leftHeld)
				gameState.leftHeld = false;
			if (gameState.rightHeld)
				gameState.rightHeld = false;
			player.stopClimb();
		}

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY) {
		// Only a pressed knob on the settings screen moves, placed 2 units left of the finger and
		// clamped to the track. With min 47 and max 147, x 100 gives 98, x 200 gives 147 and x 30
		// gives 47.
		touchPoint = GameRenderer.viewport.unproject(new Vector2(screenX, screenY));
		int x = (int) touchPoint.x;
		float y = touchPoint.y;
		if (gameState.isBonusWait()) {
			if (musicSlider.isPressed()) { 
				if (x - 2 <= sliderMinX) {
					musicSlider.setX(sliderMinX);
				} else if (x - 2 >= sliderMaxX) musicSlider.setX(sliderMaxX);
				else musicSlider.setX(x - 2);
			}
			if (sfxSlider.isPressed()) {
				if (x - 2 <= sliderMinX) {
					sfxSlider.setX(sliderMinX);
				} else if (x - 2 > sliderMaxX) sfxSlider.setX(sliderMaxX);
				else sfxSlider.setX(x - 2);
			}
		}
		return true;
	}

}
