/*
 * Routes keyboard and touch input for the game's menus: every touch is mapped through
 * MenuRenderer.viewport into menu coordinates, then handled according to the integer menuState.
 * Buttons kept in static fields are marked pressed on key or touch down, and their action runs on
 * the matching up event. Actions switch menuState, open a GameScreen, save volumes, wipe
 * preferences or change the language. A language change rebuilds the labelled buttons through
 * createButtons. Level buttons sit in a scrolling list whose offset is kept between a lower bound
 * and zero.
 */
package com.talbelix.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talbelix.core.SaveManager;
import com.talbelix.core.SaveManager.Language;
import com.talbelix.gameplay.LevelState;
import com.talbelix.mulch.MulchGame;
import com.talbelix.screens.GameScreen;
import com.talbelix.widget.IconButton;
import com.talbelix.widget.LabelSlider;
import com.talbelix.widget.ToggleButton;

/**
 * Each handler returns true to mark the event consumed; the one exception is back or escape on the
 * main page, which exits the app and returns false.
 */
public final class MainMenu implements InputProcessor {

	private MulchGame game;
	
	// Layout
	private float buttonCenterX;
	private float originX;
	private float originY;
	/**
	 * Height of the menu space, in the same units as the unprojected touch points; every layout
	 * position below is measured from its half.
	 */
	private float screenHeight;
	private float menuWidth;
	/**
	 * Height of the visible level list window; scrollMax ends up this value minus 2 above
	 * scrollMin.
	 */
	private float levelsPanelHeight = 121;
	/**
	 * These two flags are only set and cleared by the up and down keys; nothing in this class
	 * reads them.
	 */
	public boolean downPressed;
	public boolean upPressed;
	
	// Offsets
	private int smallScreenOffset;
	
	// Menu Options
	private float  sliderLeft;
	/**
	 * Equals sliderLeft plus the track width, so a knob at sliderLeft means volume 0 and a knob at
	 * sliderRight means volume 1.
	 */
	private float sliderRight;
	 public static LabelSlider settingsButton;
	public static  LabelSlider backButton;
	public static  ToggleButton sfxSlider;
	public static  ToggleButton musicSlider;
	/**
	 * These two rectangles cover the full slider tracks, so a tap anywhere on a track can move the
	 * knob, not just a tap on the knob itself.
	 */
	private  Rectangle musicTouchArea;
	private  Rectangle sfxTouchArea;
	public static  LabelSlider levelsButton;
	public static LabelSlider levelButtons[];
	public static  LabelSlider startButton;
	public static LabelSlider resumeButton;
	public static  LabelSlider levelsBackButton;
	public static LabelSlider resetButton;
	public static LabelSlider yesButton;
	public static LabelSlider noButton;
	static LabelSlider languageButton1;
	static LabelSlider languageButton2;
	static LabelSlider languageButton3;
	static LabelSlider extraButton;
	
	public static IconButton moreButton;
	static IconButton helpButton;
	static IconButton achievementsButton;
	static IconButton leaderboardButton;
	static IconButton languageMenuButton;
	
	// Scrolling Levels Page
	float scrollMin;
	/**
	 * A level row accepts touches only while its drawn y lies between these two values, which
	 * keeps rows scrolled out of view from reacting.
	 */
	float scrollMax;
	/**
	 * Distance between the finger and the scroll position, recorded on touch down so a drag moves
	 * the list by exactly the finger's movement.
	 */
	private float touchOffset;
	/**
	 * Kept at zero or below; negative values move the level rows upward.
	 */
	public float scrollOffset;
	/**
	 * Total height of the level list, used to find how far it may scroll: the lower limit is
	 * scrollMax minus this height.
	 */
	private float levelsContentHeight;
	
	// Touch Point
	private Vector2 touchPoint;
	
	// Menu state
	public int menuState;
	/**
	 * Plain int constants rather than an enum; menuState holds one of these values, and every
	 * handler branches on it.
	 */
	public static final class MenuState {
		protected MenuState() {} 
		public static final int MAIN = 1;
		public static final int SETTINGS = 2;
		public static final int LEVELS = 3;
		public static final int CONFIRM_RESET = 4;
		public static final int RESET_DONE = 5;
		public static final int EXTRAS = 6;
		public static final int LANGUAGE = 7;
	}
	
	public MainMenu(final MulchGame mulchGame, final float x, final float y, 
			final float sHeight) {
		// Makes the back key reach keyDown and keyUp, so back can move between pages here instead
		// of closing the app.
		Gdx.input.setCatchBackKey(true);
		game = mulchGame;
		
		buttonCenterX = 68;
		originX = x;
		originY = y;
		screenHeight = sHeight;
		menuWidth = 136;
		
		// The small screen offset is only used when MulchGame.services is set; e.g. a height of
		// 180 gives 180 / 136 ≈ 1.32, which is below 1.4, so main page buttons shift down by 6.
		if (MulchGame.services != null) {
			float scale = screenHeight / menuWidth;
			if (scale < 1.4f) {
				smallScreenOffset = 6;
			} else {
				smallScreenOffset = 0;
			}
		} else {
			smallScreenOffset = 0;
		}
		
		int spaceCenter = (int)(sHeight / 2);
		// The current language is saved here because the three calls below switch the shared
		// bundle; it is restored afterwards so createButtons builds its labels in the player's own
		// language.
		int currentLanguage = SaveManager.languageId;
		
		// Each language button shows its name in its own language
		SaveManager.setLanguage(Language.english); 
		languageButton1 = new LabelSlider(buttonCenterX, spaceCenter - 20, 
				SaveManager.bundle.get("LANGUAGE_NAME"));
		SaveManager.setLanguage(Language.korean);
		languageButton2 = new LabelSlider(buttonCenterX, spaceCenter - 5, 
				SaveManager.bundle.get("LANGUAGE_NAME"));
		SaveManager.setLanguage(Language.chinese);
		languageButton3 = new LabelSlider(buttonCenterX, spaceCenter + 10, 
				SaveManager.bundle.get("LANGUAGE_NAME"));
		SaveManager.setLanguage(currentLanguage);
		
		// Must run after the language is restored, or every label would come from the last bundle
		// set above.
		createButtons();
		
		sliderLeft = 47;
		sliderRight = sliderLeft + SaveManager.sliderTrackRegion.regionWidth;
		// E.g. a height of 240 gives scrollMin 52 and scrollMax 171.
		scrollMin = sHeight / 2 - 68;
		scrollMax = scrollMin + levelsPanelHeight - 2;
		scrollOffset = 0;

		menuState = MenuState.MAIN;
		
		// The five icon buttons form a column along the right edge, each one icon height plus 1
		// below the one before; with a 16 high icon and a height of 240, the more button sits at y
		// 200 and the help button at 183.
		moreButton = new IconButton(menuWidth - (SaveManager.iconButtonRegion.regionWidth + 3), 
				sHeight - 23 - (SaveManager.iconButtonRegion.regionHeight + 1), 
				SaveManager.iconButtonRegion.regionWidth, SaveManager.iconButtonRegion.regionHeight, 
				SaveManager.moreIcon, SaveManager.moreIconPressed);
		helpButton = new IconButton(menuWidth - (SaveManager.iconButtonRegion.regionWidth + 3), 
				sHeight - 23 - (SaveManager.iconButtonRegion.regionHeight + 1) * 2, 
				SaveManager.iconButtonRegion.regionWidth, SaveManager.iconButtonRegion.regionHeight, 
				SaveManager.helpIcon, SaveManager.helpIconPressed);
		languageMenuButton = new IconButton(menuWidth - (SaveManager.iconButtonRegion.regionWidth + 3), 
				sHeight - 23 - (SaveManager.iconButtonRegion.regionHeight + 1) * 3, 
				SaveManager.iconButtonRegion.regionWidth, SaveManager.iconButtonRegion.regionHeight, 
				SaveManager.languageIcon, SaveManager.languageIconPressed);
		achievementsButton = new IconButton(menuWidth - (SaveManager.iconButtonRegion.regionWidth + 3), 
				sHeight - 23 - (SaveManager.iconButtonRegion.regionHeight + 1) * 4, 
				SaveManager.iconButtonRegion.regionWidth, SaveManager.iconButtonRegion.regionHeight, 
				SaveManager.achievementsIcon, SaveManager.achievementsIconPressed);
		leaderboardButton = new IconButton(menuWidth - (SaveManager.iconButtonRegion.regionWidth + 3), 
				sHeight - 23 - (SaveManager.iconButtonRegion.regionHeight + 1) * 5, 
				SaveManager.iconButtonRegion.regionWidth, SaveManager.iconButtonRegion.regionHeight, 
				SaveManager.leaderboardIcon, SaveManager.leaderboardIconPressed);
	}
	
	/**
	 * Replaces every labelled button with a new one whose text comes from the current bundle; it
	 * runs from the constructor and again after each language change, and it creates neither the
	 * language buttons nor the icon buttons.
	 */
	private void createButtons() {
		int spaceCenter = (int)(screenHeight / 2);
		int spaceTop = spaceCenter - 10 + smallScreenOffset;
		// Start and resume share one position; each handler uses only one of them, picked by
		// SaveManager.isInRun().
		startButton = new LabelSlider(buttonCenterX, spaceTop - 9, 12.150001f,
				SaveManager.bundle.get("START"), 1.35f);
		resumeButton = new LabelSlider(buttonCenterX, spaceTop - 9, 12.150001f,
				SaveManager.bundle.get("RESUME"), 1.35f);
		levelsButton = new LabelSlider(buttonCenterX, spaceTop + 11, 
				SaveManager.bundle.get("LEVELS"));
		settingsButton = new LabelSlider(buttonCenterX, spaceTop + 28, 
				SaveManager.bundle.get("SETTINGS"));
		
		// Takes the small screen offset back out, so the settings page does not shift with the
		// main page.
		int settingsSpace = spaceTop - smallScreenOffset - 1;
		// The knob x is the inverse of the volume formula used in touchUp: a volume of 0.5 on a 40
		// wide track gives 0.5 * 40 + 47 = 67.
		musicSlider = new ToggleButton(
				SaveManager.musicVolume * SaveManager.sliderTrackRegion.regionWidth + 47, 
				settingsSpace - 14, 
				SaveManager.sliderKnobRegion.regionWidth, SaveManager.sliderKnobRegion.regionHeight,
				SaveManager.sliderKnobRegion,SaveManager.sliderKnobPressedRegion);
		sfxSlider = new ToggleButton(
				SaveManager.soundVolume * SaveManager.sliderTrackRegion.regionWidth + 47, 
				settingsSpace + 6, 
				SaveManager.sliderKnobRegion.regionWidth, SaveManager.sliderKnobRegion.regionHeight,
				SaveManager.sliderKnobRegion,SaveManager.sliderKnobPressedRegion);
		musicTouchArea = new Rectangle(47, settingsSpace - 11, 
				SaveManager.sliderTrackRegion.regionWidth, SaveManager.sliderTrackRegion.regionHeight);
		sfxTouchArea = new Rectangle(47, settingsSpace + 9, 
				SaveManager.sliderTrackRegion.regionWidth, SaveManager.sliderTrackRegion.regionHeight);
		
		resetButton = new LabelSlider(buttonCenterX, settingsSpace + 29, 
				SaveManager.bundle.get("RESET"));
		backButton = new LabelSlider(buttonCenterX, settingsSpace + 42, 
				SaveManager.bundle.get("BACK"));
		yesButton = new LabelSlider(buttonCenterX - 15, spaceCenter + 20, 
				SaveManager.bundle.get("YES"));
		noButton = new LabelSlider(buttonCenterX + 15, spaceCenter + 20, 
				SaveManager.bundle.get("NO"));
		
		levelsBackButton = new LabelSlider(buttonCenterX, spaceCenter + 49, 
				SaveManager.bundle.get("BACK"));
		
		// The array is sized to the highest level, but only four of every five indexes get a
		// button. Index i maps to slot i - skippedCount, so the touch loops must skip the same
		// indexes to find the same buttons.
		levelButtons = new LabelSlider[SaveManager.getHighestLevel()];
		float xPosition = menuWidth / 2 - SaveManager.levelListRegion.regionWidth / 2;
		int yPosition = spaceCenter - 75;
		int skippedCount = 0;
		// E.g. with highest level 7, indexes 0 to 3 fill slots 0 to 3, index 4 is skipped, and
		// indexes 5 and 6 fill slots 4 and 5, so the last slot stays null and is never reached
		// through i - skippedCount.
		for (int i = 0; i < SaveManager.getHighestLevel(); i++) {
			if ((i + 1) % 5 == 0) {
				// Every fifth index gets no button of its own
				skippedCount++;
			} else {
				levelButtons[i - skippedCount] = new LabelSlider(xPosition + 76, 
						(i - skippedCount + 1) * 12 + yPosition, 
						SaveManager.bundle.get("START"));
			}
		}
		// E.g. a height of 240 and highest level 10 skip two indexes, giving 120 - 70 + (10 + 3 -
		// 2) * 12 = 182.
		levelsContentHeight = (screenHeight / 2) - 70 
				+ (SaveManager.getHighestLevel() + 3 - skippedCount) * 12;
	}
	
	// Key pressed
	@Override
	public boolean keyDown(final int keycode) {
		// Key down only marks buttons pressed and plays the press sound; navigation and screen
		// changes wait for keyUp. The codes are libGDX key codes.
		switch (keycode) {
			case 62: // space
				if (menuState == MenuState.MAIN || menuState == MenuState.EXTRAS) {
					if (SaveManager.isInRun()) {
						resumeButton.setPressed(true);
					} else {
						startButton.setPressed(true);
					}
					SaveManager.pressSound.play(SaveManager.soundVolume);
				} if (menuState == MenuState.RESET_DONE) {
					SaveManager.pressSound.play(SaveManager.soundVolume);
				}
				break;
			case 19: // up
				upPressed = true;
				break;
			case 20: // down
				downPressed = true;
				break;
			case 4: // back
			case 131: // escape
				SaveManager.pressSound.play(SaveManager.soundVolume); 
				break;
			default: break;
		}
		return true;
	}

	// Touch down
	@Override
	public boolean touchDown(int x, int y) {
		// Converts window pixels into menu coordinates, then truncates them to ints for the button
		// hit tests.
		touchPoint = MenuRenderer.viewport.unproject(new Vector2(x, y));
		x = (int)touchPoint.x;
		y = (int)touchPoint.y;
		
		if (menuState == MenuState.MAIN || menuState == MenuState.EXTRAS) {
			if (SaveManager.isInRun()) {
				resumeButton.touchDown(x, y);
			} else {
				startButton.touchDown(x, y);
			}
			settingsButton.touchDown(x, y);
			levelsButton.touchDown(x, y);
			
			// The extras page shows the main buttons plus the icon column, so it handles both
			// sets.
			if (menuState == MenuState.EXTRAS) {
				helpButton.touchDown(x, y);
				languageMenuButton.touchDown(x, y);
				achievementsButton.touchDown(x, y);
				leaderboardButton.touchDown(x, y);
			}
			
			// The more button toggles between the main page and the extras page on touch down
			// rather than touch up. When leaving extras, its pressed state is cleared so it does
			// not stay drawn as pressed.
			if (moreButton.touchDown(x, y)) {
				if (menuState == MenuState.MAIN) {
					menuState = MenuState.EXTRAS;
				} else {
					menuState = MenuState.MAIN;
					moreButton.setPressed(false);
				}
			}
		} else if (menuState == MenuState.SETTINGS) {
			backButton.touchDown(x, y);
			musicSlider.touchDown(x, y);
			sfxSlider.touchDown(x, y);
			resetButton.touchDown(x, y);
	
			// A tap on the track jumps the knob to two units left of the finger, stopping at the
			// left end; the right end is only limited during drags.
			if (musicTouchArea.contains(x, y)) {
				musicSlider.setPressed(true);
				if (x - 2 <= sliderLeft) {
					musicSlider.setX(sliderLeft);
				} else {
					musicSlider.setX(x - 2);
				}
			}
			if (sfxTouchArea.contains(x, y)) {
				sfxSlider.setPressed(true);
				if (x - 2 <= sliderLeft) {
					sfxSlider.setX(sliderLeft);
				} else {
					sfxSlider.setX(x - 2);
				}
			}
		} else if (menuState == MenuState.LEVELS) {
			touchOffset = y - scrollOffset;
			
			levelsBackButton.touchDown(x, y);
			// Rebuilds each row's drawn y the same way createButtons laid it out, plus 2.5 and the
			// scroll offset. With a height of 240 and no scroll, slot 0 is at 64.5, inside 52 to
			// 171, while slot 9 is at 172.5 and is ignored.
			float yPosition = (screenHeight / 2) - 70;
			int skippedCount = 0;
			for (int i = 0; i < levelButtons.length; i++) {
				if ((i + 1) % 5 == 0) {
					skippedCount++;
				} else {
					float yRender = 2.5f + yPosition + (i - skippedCount + 1) * 12
							+ scrollOffset;
					if (yRender >= scrollMin && yRender <= scrollMax) {
						levelButtons[i - skippedCount].touchDownOffset(x, y, 
								scrollOffset);
					}
				}
			}
		} else if (menuState == MenuState.CONFIRM_RESET) {
			yesButton.touchDown(x, y);
			noButton.touchDown(x, y);
		} else if (menuState == MenuState.RESET_DONE) {
			// On the reset done page, any touch plays the press sound; touchUp then returns to
			// settings.
			SaveManager.pressSound.play(SaveManager.soundVolume);
		} else if (menuState == MenuState.LANGUAGE) {
			languageButton1.touchDown(x, y);
			languageButton2.touchDown(x, y);
			languageButton3.touchDown(x, y);
			backButton.touchDown(x, y);
		}
		return true;
	}
	
	// Key released
	@Override
	public boolean keyUp(final int keycode) {
		// Space performs the start or resume action here, and back or escape climbs one page:
		// settings, levels and extras go to main, the reset pages go to settings, language goes to
		// extras, and main exits the app.
		switch (keycode) {
			case 62: // space
				if (menuState == MenuState.MAIN || menuState == MenuState.EXTRAS) {
					if (SaveManager.isInRun()) {
						resumeButton.setPressed(false);
						// Resuming loads the saved run into a new GameScreen, which also becomes
						// game.gameContext before the screen switch.
						LevelState ls 
							= SaveManager.loadRun();
						GameScreen goTo = new GameScreen(game, ls);
						
						game.gameContext = goTo;
						game.setScreen(goTo);
						SaveManager.clearNewHighScore();
					} else {
						startButton.setPressed(false);
						// A fresh start passes true when the tutorial is not yet complete.
						GameScreen goTo = new GameScreen(
								!SaveManager.isTutorialComplete(), game);
						
						game.gameContext = goTo;
						game.setScreen(goTo);
						SaveManager.clearNewHighScore();
					}
					SaveManager.releaseSound.play(SaveManager.soundVolume);
				} if (menuState == MenuState.RESET_DONE) {
					SaveManager.releaseSound.play(SaveManager.soundVolume);
					menuState = MenuState.SETTINGS;
				}
				break;
			case 19: // up
				upPressed = false;
				break;
			case 20: // down
				downPressed = false;
				break;
			case 4: // back
			case 131: // escape
				SaveManager.releaseSound.play(SaveManager.soundVolume); 
				if (menuState == MenuState.MAIN) {
					SaveManager.clearNewHighScore();
					Gdx.app.exit();
					return false;
				} else if (menuState == MenuState.SETTINGS) {
					menuState = MenuState.MAIN;
				} else if (menuState == MenuState.LEVELS) {
					SaveManager.clearNewRecords();
					menuState = MenuState.MAIN;
				} else if (menuState == MenuState.CONFIRM_RESET
						|| menuState == MenuState.RESET_DONE) {
					menuState = MenuState.SETTINGS;
				} else if (menuState == MenuState.EXTRAS) {
					menuState = MenuState.MAIN;
				} else if (menuState == MenuState.LANGUAGE) {
					menuState = MenuState.EXTRAS;
				}
				break;
			default: break;
		}
		return true;
	}

	// Touch up
	@Override
	public boolean touchUp(int x, int y) {
		touchPoint = MenuRenderer.viewport.unproject(new Vector2(x, y));
		x = (int)touchPoint.x;
		y = (int)touchPoint.y;
		
		if (menuState == MenuState.MAIN || menuState == MenuState.EXTRAS) {
			if (SaveManager.isInRun()) {
				if (resumeButton.touchUp(x, y)) {
					LevelState ls 
						= SaveManager.loadRun();
					GameScreen goTo = new GameScreen(game, ls);
					
					game.gameContext = goTo;
					game.setScreen(goTo);
					SaveManager.clearNewHighScore();
				}
			} else {
				if (startButton.touchUp(x, y)) {
					GameScreen goTo = new GameScreen(
							!SaveManager.isTutorialComplete(), game);
					
					game.gameContext = goTo;
					game.setScreen(goTo);
					SaveManager.clearNewHighScore();
				}
			}
	
			if (settingsButton.touchUp(x, y)) {
				menuState = MenuState.SETTINGS;
				SaveManager.clearNewHighScore();
			}
	
			if (levelsButton.touchUp(x, y)) {
				// The level list always opens scrolled to the top.
				scrollOffset = 0;
				menuState = MenuState.LEVELS;
				
				SaveManager.clearNewHighScore();
			}
	
			if (menuState == MenuState.EXTRAS) {
				if (helpButton.touchUp(x, y)) {
					GameScreen goTo = new GameScreen(true, game, 0, 0, false, true);
					
					game.gameContext = goTo;
					game.setScreen(goTo);
					SaveManager.clearNewHighScore();
				}
				
				if (languageMenuButton.touchUp(x, y)) {
					menuState = MenuState.LANGUAGE;	
					
					SaveManager.clearNewHighScore();
				}
				
				// These icons do nothing unless platform services are present.
				if (achievementsButton.touchUp(x, y) && MulchGame.services != null) {
					MulchGame.services.showAchievements();
					SaveManager.clearNewHighScore();
				}
				
				if (leaderboardButton.touchUp(x, y) && MulchGame.services != null) {
					MulchGame.services.showLeaderboard();
					SaveManager.clearNewHighScore();
				}
			}
		} else if (menuState == MenuState.SETTINGS) {
			if (backButton.touchUp(x, y)) {
				menuState = MenuState.MAIN;
			}
			
			if (musicSlider.touchUp(x, y)) {
				// Volume is the knob position as a fraction of the track: with sliderLeft 47 and a
				// 40 wide track, a knob at 67 gives (67 - 47) / 40 = 0.5. The value is stored
				// under "musicVolume", flushed, and applied to the playing music at once.
				SaveManager.musicVolume 
					= (musicSlider.getBounds().x - sliderLeft) 
					/ (sliderRight - sliderLeft);
				SaveManager.prefs.putFloat("musicVolume", SaveManager.musicVolume);
				SaveManager.prefs.flush();
				SaveManager.releaseSound.play(SaveManager.musicVolume);
				SaveManager.currentMusic.setVolume(SaveManager.musicVolume);
			}
			
			if (sfxSlider.touchUp(x, y)) {
				SaveManager.soundVolume 
					= (sfxSlider.getBounds().x - sliderLeft) 
					/ (sliderRight - sliderLeft);
				// The sound volume is stored under the key "sfxVolume" and flushed right away, so
				// the new value survives a restart.
				SaveManager.prefs.putFloat("sfxVolume", SaveManager.soundVolume);
				SaveManager.prefs.flush();
				SaveManager.releaseSound.play(SaveManager.soundVolume);
			}
			
			if (resetButton.touchUp(x, y)) {
				menuState = MenuState.CONFIRM_RESET;
			}
		} else if (menuState == MenuState.LEVELS) {
			if (levelsBackButton.touchUp(x, y)) {
				SaveManager.clearNewRecords();
				menuState = MenuState.MAIN;
			}
			
			float yPosition = (screenHeight / 2) - 70;
			int skippedCount = 0;
			// This is the same skip-and-slot walk as in touchDown. A hit passes the raw index i
			// and the skip count to the new GameScreen.
			for (int i = 0; i < levelButtons.length; i++) {
				if ((i + 1) % 5 == 0) {
					skippedCount++;
				} else {
					float yRender = 2.5f + yPosition + (i - skippedCount + 1) * 12
							+ scrollOffset;
					if (yRender >= scrollMin && yRender <= scrollMax) {
						if (levelButtons[i - skippedCount].touchUpOffset(x, y, 
								scrollOffset)) {
							GameScreen goTo = new GameScreen(false, game, 
									i, skippedCount, true);
							game.gameContext = goTo;
							game.setScreen(goTo);
							SaveManager.clearNewRecords();
						}
					}
				}
			}
		} else if (menuState == MenuState.CONFIRM_RESET) {
			if (yesButton.touchUp(x, y)) {
				// Clears every stored preference, not just progress, and writes the change at
				// once.
				SaveManager.prefs.clear();
				SaveManager.prefs.flush();
				menuState = MenuState.RESET_DONE;
			} else if (noButton.touchUp(x, y)) {
				menuState = MenuState.SETTINGS;
			}
		} else if (menuState == MenuState.RESET_DONE) {
			SaveManager.releaseSound.play(SaveManager.soundVolume);
			menuState = MenuState.SETTINGS;
		} else if (menuState == MenuState.LANGUAGE) {
			// The choice is applied and saved, then the labelled buttons are rebuilt; the page
			// stays on the language page.
			if (languageButton1.touchUp(x, y)) {
				SaveManager.setLanguage(Language.english);
				SaveManager.saveLanguage(Language.english);
				createButtons();
			}
			if (languageButton2.touchUp(x, y)) {
				SaveManager.setLanguage(Language.korean);
				SaveManager.saveLanguage(Language.korean);
				createButtons();
			}
			if (languageButton3.touchUp(x, y)) {
				SaveManager.setLanguage(Language.chinese);
				SaveManager.saveLanguage(Language.chinese);
				createButtons();
			}
			if (backButton.touchUp(x, y)) {
				menuState = MenuState.EXTRAS;
			}
		}
		return true;
	}
	/**
	 * Lists of nine levels or fewer never move, but the clamp still runs. E.g. with content height
	 * 182 and scrollMax 171, the offset stays between -11 and 0.
	 */
	public void scroll(final int amount) {
		if (SaveManager.getHighestLevel() > 9) {
			scrollOffset = scrollOffset + amount * 2;
		}
		if (scrollOffset >= 0) {
			scrollOffset = 0;
		} else if (scrollOffset < scrollMax - levelsContentHeight) {
			scrollOffset = scrollMax - levelsContentHeight;
		}
	}
	
	// Touch dragged
	@Override
	public boolean touchDragged(int x, int y) {
		touchPoint = MenuRenderer.viewport.unproject(new Vector2(x, y));
		x = (int)touchPoint.x;
		y = (int)touchPoint.y;
		
		// During a drag, the knob follows the finger two units to its left and is clamped to both
		// ends of the track.
		if (menuState == MenuState.SETTINGS) {
			if (musicSlider.isPressed()) {
				if (x - 2 <= sliderLeft) {
					musicSlider.setX(sliderLeft);
				} else if (x - 2 >= sliderRight) {
					musicSlider.setX(sliderRight);
				} else {
					musicSlider.setX(x - 2);
				}
			}
			if (sfxSlider.isPressed()) {
				if (x - 2 <= sliderLeft) {
					sfxSlider.setX(sliderLeft);
				} else if (x - 2 > sliderRight) {
					sfxSlider.setX(sliderRight);
				} else {
					sfxSlider.setX(x - 2);
				}
			}
		} else if (menuState == MenuState.LEVELS) {
			if (SaveManager.getHighestLevel() > 9) {
				// Keeps the finger's original distance from the list, then applies the same bounds
				// as scroll.
				scrollOffset = y - touchOffset;
			}
			if (scrollOffset >= 0) {
				scrollOffset = 0;
			} else if (scrollOffset < scrollMax - levelsContentHeight) {
				scrollOffset = scrollMax - levelsContentHeight;
			}
		}
		return true;
	}
}
