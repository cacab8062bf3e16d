/*
 * Sets up the game when the application starts and then moves between screens as the level state
 * changes. The constructors record optional platform and service listeners in static fields, and
 * create() fills SaveManager's static fields with textures, regions, animations, sounds, music,
 * fonts, language data and saved preferences before it shows the splash screen. Each frame,
 * render() draws the current screen and then reads gameContext's level state to decide whether to
 * swap in a new menu screen. resize() and dispose() pass through to the screen and release part of
 * what create() loaded. Any code that reads those SaveManager fields depends on create() having
 * run first.
 */
package com.talbelix.mulch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.I18NBundle;
import com.talbelix.core.GameListener;
import com.talbelix.core.Listener;
import com.talbelix.core.SaveManager;
import com.talbelix.gameplay.LevelController;
import com.talbelix.menu.MainMenu;
import com.talbelix.screens.GameScreen;
import com.talbelix.screens.MenuScreen;
import com.talbelix.screens.SplashScreen;

import java.util.Locale;

/**
 * Subclass of libGDX's Game. The framework calls create() once, then render() every frame,
 * resize() when the window changes and dispose() on exit, and these overrides are all final.
 */
public final class MulchGame extends Game {
	/**
	 * These three fields are static, so every constructor call overwrites them for the whole
	 * process. The last MulchGame built decides platform and services for all code that
	 * reads them.
	 */
	public static boolean hasPlatform;
    /**
     * Only the two-argument constructor sets this. The no-argument constructor leaves whatever an
     * earlier instance stored here.
     */
    public static Listener platform;
    /**
     * Read once, in create's language step, and only when no language has been saved yet. A null
     * value there leaves the language as English.
     */
    public static GameListener services;
    /**
     * Public and assigned from outside this class. render reads it every frame, and while it is
     * null render never switches screens by itself.
     */
    public GameScreen gameContext;
	/**
	 * The menu screen that render created most recently, and null until render first creates one.
	 * render compares it with the active screen, so it only acts when some other screen is
	 * showing.
	 */
	MenuScreen currentScreen;
	/**
	 * Kept so the splash screen built at the end of create stays referenced after it is shown.
	 */
	SplashScreen startScreen;

    /**
     * This constructor leaves services as it already was. On a first launch with no listener
     * set, the language falls back to English below.
     */
    public MulchGame(){ hasPlatform = false; }
	/**
	 * hasPlatform becomes true even if either argument is null. A null localeListener still works
	 * because create checks services for null before calling it.
	 */
	public MulchGame(Listener nativeListener,GameListener localeListener){
		platform = nativeListener;
        services = localeListener;
        hasPlatform = true;
	}

	/**
	 * Steps run in a fixed order: textures and regions, then animations built from those regions,
	 * then sounds and music, fonts and bundle, preferences, and the splash screen last. An
	 * animation must come after every region its array lists, or the array holds unset values.
	 */
	@Override public final void create() {
        
        /*
         * Static calls to the SaveManager to set up resources.
         */

		// Set up texture regions
        //backgrounds
        SaveManager.backgroundTexture = new Texture(Gdx.files.internal("data/textures/background.png"));
		// Nearest filtering samples single texels, so the small pixel-art regions stay hard-edged
		// when scaled up instead of being blurred.
		SaveManager.backgroundTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		// The title region is the top-left 176 by 120 pixels of the background texture.
		SaveManager.titleRegion = new TextureRegion(SaveManager.backgroundTexture, 0, 0, 176, 120);
		// Every region in create gets flip(false,true), which swaps it top to bottom. A new region
		// drawn beside these needs the same flip to face the same way.
		SaveManager.titleRegion.flip(false,true);

        //Main game textures
		SaveManager.basicTexture = new Texture(Gdx.files.internal("data/textures/basicTexture.png"));
		SaveManager.basicTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		// The ten player frames sit side by side in one row, each 43 pixels wide, so frame n
		// starts at x = 43·n. For example, frame 9 starts at 387 and ends at 430.
		SaveManager.basicFrame0 = new TextureRegion(SaveManager.basicTexture, 0, 0, 43, 43);
		SaveManager.basicFrame0.flip(false,true);
		SaveManager.basicFrame1 = new TextureRegion(SaveManager.basicTexture, 43, 0, 43, 43);
		SaveManager.basicFrame1.flip(false,true);
		SaveManager.basicFrame2 = new TextureRegion(SaveManager.basicTexture, 86, 0, 43, 43);
		SaveManager.basicFrame2.flip(false,true);
		SaveManager.basicFrame3 = new TextureRegion(SaveManager.basicTexture, 129, 0, 43, 43);
		SaveManager.basicFrame3.flip(false,true);
		SaveManager.basicFrame4 = new TextureRegion(SaveManager.basicTexture, 172, 0, 43, 43);
		SaveManager.basicFrame4.flip(false,true);
		SaveManager.basicFrame5 = new TextureRegion(SaveManager.basicTexture, 215, 0, 43, 43);
		SaveManager.basicFrame5.flip(false,true);
		SaveManager.basicFrame6 = new TextureRegion(SaveManager.basicTexture, 258, 0, 43, 43);
		SaveManager.basicFrame6.flip(false,true);
		SaveManager.basicFrame7 = new TextureRegion(SaveManager.basicTexture, 301, 0, 43, 43);
		SaveManager.basicFrame7.flip(false,true);
		SaveManager.basicFrame8 = new TextureRegion(SaveManager.basicTexture, 344, 0, 43, 43);
		SaveManager.basicFrame8.flip(false,true);
		SaveManager.basicFrame9 = new TextureRegion(SaveManager.basicTexture, 387, 0, 43, 43);
		SaveManager.basicFrame9.flip(false,true);
		// The raisedAnimation and playerJumpAnimation arrays end on the frame they start with.
		// slideAnimation lists frame 9 twice in a row.
		SaveManager.raisedAnimation = new Animation(0.1f, new TextureRegion[]{
			SaveManager.basicFrame4, SaveManager.basicFrame5, SaveManager.basicFrame4 });
		// Three entries at 0.1 s each give 0.3 s. In NORMAL mode a time past the end keeps
		// returning the last entry, which is frame 6.
		SaveManager.playerJumpAnimation = new Animation(0.1f, new TextureRegion[]{
			SaveManager.basicFrame6, SaveManager.basicFrame7, SaveManager.basicFrame6 });
		// Four entries at 0.15 s each make one 0.6 s pass. Because frame 9 is listed twice, it
		// stays on screen for 0.3 s.
		SaveManager.slideAnimation = new Animation(0.15f, new TextureRegion[]{
			SaveManager.basicFrame8, SaveManager.basicFrame9, SaveManager.basicFrame9, SaveManager.basicFrame8 });
		// Two frames at 0.5 s each. LOOP_PINGPONG then swaps between them every half second with
		// no end.
		SaveManager.playerIdleAnimation = new Animation(0.5f, new TextureRegion[]{
			SaveManager.basicFrame0, SaveManager.basicFrame1 });
		// Only playerIdleAnimation, playerClimbAnimation and menuAnimation get LOOP_PINGPONG.
		// Every other animation keeps NORMAL, the mode an Animation starts with.
		SaveManager.playerIdleAnimation.playMode = Animation.PlayMode.LOOP_PINGPONG;
		// Five entries at 0.12 s each make one 0.6 s forward pass. LOOP_PINGPONG then plays the
		// list backwards and forwards again, so the time it reaches is never clamped.
		SaveManager.playerClimbAnimation = new Animation(0.12f, new TextureRegion[]{
			SaveManager.basicFrame1, SaveManager.basicFrame2, SaveManager.basicFrame3, SaveManager.basicFrame2,
				SaveManager.basicFrame1 });
		// This must follow the construction on the line above, because it sets a field on that
		// object.
		SaveManager.playerClimbAnimation.playMode = Animation.PlayMode.LOOP_PINGPONG;
		// The icons sit in a row starting at y=44, below the 43-pixel frame strip. Each active
		// icon is a slightly larger copy of its normal one, for example the acorn at 7×11 normal
		// and 9×13 active.
		SaveManager.acornIcon = new TextureRegion(SaveManager.basicTexture, 0, 44, 7, 11);
		SaveManager.acornIcon.flip(false,true);
		SaveManager.berryIcon = new TextureRegion(SaveManager.basicTexture, 7, 44, 7, 7);
		SaveManager.berryIcon.flip(false,true);
		SaveManager.leafIcon = new TextureRegion(SaveManager.basicTexture, 14, 44, 6, 14);
		SaveManager.leafIcon.flip(false,true);
		SaveManager.flowerIcon = new TextureRegion(SaveManager.basicTexture, 46, 44, 11, 11);
		SaveManager.flowerIcon.flip(false,true);
		SaveManager.acornIconActive = new TextureRegion(SaveManager.basicTexture, 20, 44, 9, 13);
		SaveManager.acornIconActive.flip(false,true);
		SaveManager.berryIconActive = new TextureRegion(SaveManager.basicTexture, 29, 44, 9, 9);
		SaveManager.berryIconActive.flip(false,true);
		SaveManager.leafIconActive = new TextureRegion(SaveManager.basicTexture, 38, 44, 8, 16);
		SaveManager.leafIconActive.flip(false,true);
		SaveManager.flowerIconActive = new TextureRegion(SaveManager.basicTexture, 57, 44, 12, 13);
		SaveManager.flowerIconActive.flip(false,true);
		// The small sprites use two rows, y=58 for 3-pixel-high regions and y=62 for 4-pixel-high
		// ones. The x offsets follow each region's own width rather than a fixed step.
		SaveManager.acornNormalSprite = new TextureRegion(SaveManager.basicTexture, 0, 58, 5, 3);
		SaveManager.acornNormalSprite.flip(false,true);
		SaveManager.berryNormalSprite = new TextureRegion(SaveManager.basicTexture, 8, 58, 5, 3);
		SaveManager.berryNormalSprite.flip(false,true);
		SaveManager.acornSelectedSprite = new TextureRegion(SaveManager.basicTexture, 0, 62, 6, 4);
		SaveManager.acornSelectedSprite.flip(false,true);
		SaveManager.berrySelectedSprite = new TextureRegion(SaveManager.basicTexture, 7, 62, 7, 4);
		SaveManager.berrySelectedSprite.flip(false,true);
		SaveManager.leafSelectedSprite = new TextureRegion(SaveManager.basicTexture, 15, 62, 11, 4);
		SaveManager.leafSelectedSprite.flip(false,true);
		SaveManager.leafNormalSprite = new TextureRegion(SaveManager.basicTexture, 28, 62, 8, 4);
		SaveManager.leafNormalSprite.flip(false,true);
		SaveManager.flowerSelectedSprite = new TextureRegion(SaveManager.basicTexture, 37, 62, 9, 4);
		SaveManager.flowerSelectedSprite.flip(false,true);
		SaveManager.flowerNormalSprite = new TextureRegion(SaveManager.basicTexture, 47, 62, 7, 4);
		SaveManager.flowerNormalSprite.flip(false,true);

		//Initialize sounds
		SaveManager.gameOverSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/death.wav"));
		// Each Gdx.audio.newSound call loads its file into a separate Sound object. Each such
		// object must be disposed on its own to free it.
		SaveManager.acornCollectSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/acornCollect.wav"));
		// ground.wav is loaded four times, here and in the berry, leaf and flower lines below, so
		// each of those four fields holds its own Sound object.
		SaveManager.acornGroundSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/ground.wav"));
		SaveManager.berryCollectSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/berryCollect.wav"));
		SaveManager.berryGroundSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/ground.wav"));
		SaveManager.leafCollectSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/leafCollect.wav"));
		SaveManager.leafGroundSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/ground.wav"));
		SaveManager.flowerCollectSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/flowerCollect.wav"));
		SaveManager.flowerGroundSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/ground.wav"));
		SaveManager.jumpSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/incorrectFaller.wav"));
		SaveManager.collectAllSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/collectAll.wav"));
		SaveManager.extraLifeSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/collectPerfect.wav"));
		SaveManager.spawnSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/spawn.wav"));
        SaveManager.recoverSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/spawnUp.wav"));
		SaveManager.tutorialSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/pop1.wav"));
		SaveManager.resultSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/pop2.wav"));
		SaveManager.climbSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/walking.wav"));
		SaveManager.cheerSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/walkPush.wav"));
		SaveManager.pressSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/buttonDown.wav"));
		SaveManager.releaseSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/buttonUp.wav"));
		SaveManager.levelHighScoreSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/highscore.mp3"));
		SaveManager.perfectSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/perfect.mp3"));
		SaveManager.unlockSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/unlocked.mp3"));
		SaveManager.levelCompleteSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/levelComplete.mp3"));
		SaveManager.highScoreSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/finalHighscore.mp3"));
		// The four music tracks are loaded through Gdx.audio.newMusic, while the effects above use Gdx.audio.newSound. A new
		// file should use the same call as the others of its kind.
		SaveManager.levelMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/main.mp3"));
		// Each Music streams its own file, and each must be disposed separately from the Sound
		// objects above.
		SaveManager.bonusMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/bonus.mp3"));
		SaveManager.menuMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/menu.mp3"));
		SaveManager.gameOverMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/death.mp3"));
		// currentMusic starts out as the same object as menuMusic. It is a shared reference, not a
		// copy.
		SaveManager.currentMusic = SaveManager.menuMusic;

        //Initialise mushroom regions
		SaveManager.mushroomDeathTexture = new Texture(Gdx.files.internal("data/textures/mushroomDeathTexture.png"));
		// The death strip uses 61×44 frames in one row, so frame n starts at x = 61·n. For
		// example, frame 8 starts at 488.
		SaveManager.mushroomDeathFrame0 = new TextureRegion(SaveManager.mushroomDeathTexture, 0, 0, 61, 44);
		SaveManager.mushroomDeathFrame0.flip(false, true);
		SaveManager.mushroomDeathFrame1 = new TextureRegion(SaveManager.mushroomDeathTexture, 61, 0, 61, 44);
		SaveManager.mushroomDeathFrame1.flip(false, true);
		SaveManager.mushroomDeathFrame2 = new TextureRegion(SaveManager.mushroomDeathTexture, 122, 0, 61, 44);
		SaveManager.mushroomDeathFrame2.flip(false, true);
		SaveManager.mushroomDeathFrame3 = new TextureRegion(SaveManager.mushroomDeathTexture, 183, 0, 61, 44);
		SaveManager.mushroomDeathFrame3.flip(false, true);
		SaveManager.mushroomDeathFrame4 = new TextureRegion(SaveManager.mushroomDeathTexture, 244, 0, 61, 44);
		SaveManager.mushroomDeathFrame4.flip(false, true);
		SaveManager.mushroomDeathFrame5 = new TextureRegion(SaveManager.mushroomDeathTexture, 305, 0, 61, 44);
		SaveManager.mushroomDeathFrame5.flip(false, true);
		SaveManager.mushroomDeathFrame6 = new TextureRegion(SaveManager.mushroomDeathTexture, 366, 0, 61, 44);
		SaveManager.mushroomDeathFrame6.flip(false, true);
		SaveManager.mushroomDeathFrame7 = new TextureRegion(SaveManager.mushroomDeathTexture, 427, 0, 61, 44);
		SaveManager.mushroomDeathFrame7.flip(false, true);
		SaveManager.mushroomDeathFrame8 = new TextureRegion(SaveManager.mushroomDeathTexture, 488, 0, 61, 44);
		SaveManager.mushroomDeathFrame8.flip(false, true);
		// Fifteen entries at 0.07 s each give 1.05 s in NORMAL mode. A repeated entry holds its
		// frame longer: frame 4 is listed three times, so it shows for 0.21 s.
		SaveManager.gameOverAnimation = new Animation(0.07f, new TextureRegion[]{
			SaveManager.mushroomDeathFrame0, SaveManager.mushroomDeathFrame1, SaveManager.mushroomDeathFrame2, SaveManager.mushroomDeathFrame2, SaveManager.mushroomDeathFrame3,
			SaveManager.mushroomDeathFrame4, SaveManager.mushroomDeathFrame4, SaveManager.mushroomDeathFrame4, SaveManager.mushroomDeathFrame5, SaveManager.mushroomDeathFrame5,
			SaveManager.mushroomDeathFrame6, SaveManager.mushroomDeathFrame6, SaveManager.mushroomDeathFrame7, SaveManager.mushroomDeathFrame7, SaveManager.mushroomDeathFrame8 });
        // This must come after the death strip is built. spawnAnimation below lists
        // mushroomDeathFrame0, 1 and 2, and building it any earlier would put unset values into
        // its array.
        SaveManager.mushroomSpawnTexture = new Texture(Gdx.files.internal("data/textures/mushroomSpawnTexture.png"));
        // The spawn strip uses the same 61×44 grid as the death strip, with frames 0 to 13 up to x
        // = 793.
        SaveManager.mushroomSpawnFrame0 = new TextureRegion(SaveManager.mushroomSpawnTexture, 0, 0, 61, 44);
        SaveManager.mushroomSpawnFrame0.flip(false,true);
		SaveManager.mushroomSpawnFrame1 = new TextureRegion(SaveManager.mushroomSpawnTexture, 61, 0, 61, 44);
		SaveManager.mushroomSpawnFrame1.flip(false,true);
		SaveManager.mushroomSpawnFrame2 = new TextureRegion(SaveManager.mushroomSpawnTexture, 122, 0, 61, 44);
		SaveManager.mushroomSpawnFrame2.flip(false,true);
		SaveManager.mushroomSpawnFrame3 = new TextureRegion(SaveManager.mushroomSpawnTexture, 183, 0, 61, 44);
		SaveManager.mushroomSpawnFrame3.flip(false,true);
		SaveManager.mushroomSpawnFrame4 = new TextureRegion(SaveManager.mushroomSpawnTexture, 244, 0, 61, 44);
		SaveManager.mushroomSpawnFrame4.flip(false,true);
		SaveManager.mushroomSpawnFrame5 = new TextureRegion(SaveManager.mushroomSpawnTexture, 305, 0, 61, 44);
		SaveManager.mushroomSpawnFrame5.flip(false,true);
		SaveManager.mushroomSpawnFrame6 = new TextureRegion(SaveManager.mushroomSpawnTexture, 366, 0, 61, 44);
		SaveManager.mushroomSpawnFrame6.flip(false,true);
		SaveManager.mushroomSpawnFrame7 = new TextureRegion(SaveManager.mushroomSpawnTexture, 427, 0, 61, 44);
		SaveManager.mushroomSpawnFrame7.flip(false,true);
		SaveManager.mushroomSpawnFrame8 = new TextureRegion(SaveManager.mushroomSpawnTexture, 488, 0, 61, 44);
		SaveManager.mushroomSpawnFrame8.flip(false,true);
		SaveManager.mushroomSpawnFrame9 = new TextureRegion(SaveManager.mushroomSpawnTexture, 549, 0, 61, 44);
		SaveManager.mushroomSpawnFrame9.flip(false,true);
		SaveManager.mushroomSpawnFrame10 = new TextureRegion(SaveManager.mushroomSpawnTexture, 610, 0, 61, 44);
		SaveManager.mushroomSpawnFrame10.flip(false,true);
		SaveManager.mushroomSpawnFrame11 = new TextureRegion(SaveManager.mushroomSpawnTexture, 671, 0, 61, 44);
		SaveManager.mushroomSpawnFrame11.flip(false,true);
		SaveManager.mushroomSpawnFrame12 = new TextureRegion(SaveManager.mushroomSpawnTexture, 732, 0, 61, 44);
		SaveManager.mushroomSpawnFrame12.flip(false,true);
		SaveManager.mushroomSpawnFrame13 = new TextureRegion(SaveManager.mushroomSpawnTexture, 793, 0, 61, 44);
		SaveManager.mushroomSpawnFrame13.flip(false,true);
        // Forty-four entries at 0.06 s each give 2.64 s. The list draws from both the spawn and
        // death strips, and repeated entries stand in for longer holds. For example, the four
        // frame-2 death entries in a row last 0.24 s.
        SaveManager.spawnAnimation = new Animation(0.06f, new TextureRegion[]{
			SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame1, SaveManager.mushroomSpawnFrame1,
			SaveManager.mushroomSpawnFrame1, SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame1, SaveManager.mushroomSpawnFrame1,
			SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame1, SaveManager.mushroomSpawnFrame1,
			SaveManager.mushroomSpawnFrame2, SaveManager.mushroomSpawnFrame2, SaveManager.mushroomSpawnFrame3, SaveManager.mushroomSpawnFrame3,
			SaveManager.mushroomSpawnFrame4, SaveManager.mushroomSpawnFrame5, SaveManager.mushroomSpawnFrame6, SaveManager.mushroomSpawnFrame7,
			SaveManager.mushroomSpawnFrame8, SaveManager.mushroomSpawnFrame10, SaveManager.mushroomSpawnFrame11, SaveManager.mushroomSpawnFrame13,
			SaveManager.mushroomSpawnFrame13, SaveManager.mushroomDeathFrame0, SaveManager.mushroomDeathFrame0, SaveManager.mushroomDeathFrame0,
			SaveManager.mushroomDeathFrame0, SaveManager.mushroomDeathFrame0, SaveManager.mushroomDeathFrame1, SaveManager.mushroomDeathFrame1,
			SaveManager.mushroomDeathFrame2, SaveManager.mushroomDeathFrame2, SaveManager.mushroomDeathFrame2, SaveManager.mushroomDeathFrame2,
			SaveManager.mushroomDeathFrame1, SaveManager.mushroomDeathFrame1, SaveManager.mushroomDeathFrame0, SaveManager.mushroomDeathFrame0,
			SaveManager.mushroomSpawnFrame12, SaveManager.mushroomSpawnFrame12 });

        //Initialize more entity sprites
		SaveManager.menuAnimation = new Animation(0.4f, new TextureRegion[]{
			SaveManager.mushroomSpawnFrame0, SaveManager.mushroomSpawnFrame1 });
		// This must follow the construction on the line above. It reuses spawn frames 0 and 1 at
		// 0.4 s each and loops them back and forth.
		SaveManager.menuAnimation.playMode = Animation.PlayMode.LOOP_PINGPONG;
		SaveManager.berryCollisionTexture = new Texture(Gdx.files.internal("data/textures/berryCollision.png"));
		// The berry frames are 14×9 and sit side by side, so frame n starts at x = 14·n, up to 42
		// for frame 3.
		SaveManager.berryCollisionFrame0 = new TextureRegion(SaveManager.berryCollisionTexture, 0, 0, 14, 9);
		SaveManager.berryCollisionFrame0.flip(false,true);
		SaveManager.berryCollisionFrame1 = new TextureRegion(SaveManager.berryCollisionTexture, 14, 0, 14, 9);
		SaveManager.berryCollisionFrame1.flip(false,true);
		SaveManager.berryCollisionFrame2 = new TextureRegion(SaveManager.berryCollisionTexture, 28, 0, 14, 9);
		SaveManager.berryCollisionFrame2.flip(false,true);
		SaveManager.berryCollisionFrame3 = new TextureRegion(SaveManager.berryCollisionTexture, 42, 0, 14, 9);
		SaveManager.berryCollisionFrame3.flip(false,true);
		// Four entries at 0.1 s each give 0.4 s in NORMAL mode, so the animation stops on frame 3.
		SaveManager.berryAnimation = new Animation(0.1f, new TextureRegion[]{
			SaveManager.berryCollisionFrame0, SaveManager.berryCollisionFrame1, SaveManager.berryCollisionFrame2, SaveManager.berryCollisionFrame3 });
        
        /*
         * Start menu regions.
         */
        SaveManager.startMenuTexture = new Texture(Gdx.files.internal("data/textures/startMenu.png"));
        // These regions share one texture, which has no setFilter call, so they keep the default
        // filter that Texture starts with. Each normal icon has a pressed twin of the same size at
        // a different x.
        SaveManager.startMenuRegion0 = new TextureRegion(SaveManager.startMenuTexture, 0, 0, 63, 32);
        SaveManager.startMenuRegion0.flip(false,true);
        SaveManager.startMenuRegion1 = new TextureRegion(SaveManager.startMenuTexture, 0, 33, 63, 22);
        SaveManager.startMenuRegion1.flip(false,true);
        SaveManager.iconButtonRegion = new TextureRegion(SaveManager.startMenuTexture, 0, 55, 29, 21);
        SaveManager.iconButtonRegion.flip(false,true);
        SaveManager.iconButtonBackgroundPressed = new TextureRegion(SaveManager.startMenuTexture, 29, 55, 29, 21);
        SaveManager.iconButtonBackgroundPressed.flip(false,true);
        SaveManager.moreIcon = new TextureRegion(SaveManager.startMenuTexture, 0, 76, 13, 7);
        SaveManager.moreIcon.flip(false,true);
        SaveManager.moreIconPressed = new TextureRegion(SaveManager.startMenuTexture, 13, 76, 13, 7);
        SaveManager.moreIconPressed.flip(false,true);
        SaveManager.languageIcon = new TextureRegion(SaveManager.startMenuTexture, 27, 76, 12, 12);
        SaveManager.languageIcon.flip(false,true);
        SaveManager.languageIconPressed = new TextureRegion(SaveManager.startMenuTexture, 39, 76, 12, 12);
        SaveManager.languageIconPressed.flip(false,true);
        SaveManager.achievementsIcon = new TextureRegion(SaveManager.startMenuTexture, 0, 83, 11, 10);
        SaveManager.achievementsIcon.flip(false,true);
        SaveManager.achievementsIconPressed = new TextureRegion(SaveManager.startMenuTexture, 13, 83, 11, 10);
        SaveManager.achievementsIconPressed.flip(false,true);
        SaveManager.helpIcon = new TextureRegion(SaveManager.startMenuTexture, 0, 93, 9, 14);
        SaveManager.helpIcon.flip(false,true);
        SaveManager.helpIconPressed = new TextureRegion(SaveManager.startMenuTexture, 13, 93, 9, 14);
        SaveManager.helpIconPressed.flip(false,true);
        SaveManager.leaderboardIcon = new TextureRegion(SaveManager.startMenuTexture, 0, 108, 11, 10);
        SaveManager.leaderboardIcon.flip(false,true);
        SaveManager.leaderboardIconPressed = new TextureRegion(SaveManager.startMenuTexture, 13, 108, 11, 10);
        SaveManager.leaderboardIconPressed.flip(false,true);
        SaveManager.shareIcon = new TextureRegion(SaveManager.startMenuTexture, 24, 107, 11, 12);
        SaveManager.shareIcon.flip(false,true);
        SaveManager.shareIconPressed = new TextureRegion(SaveManager.startMenuTexture, 35, 107, 11, 12);
        SaveManager.shareIconPressed.flip(false,true);
        SaveManager.arrowKey = new TextureRegion(SaveManager.startMenuTexture, 0, 118, 13, 13);
        SaveManager.arrowKey.flip(false,true);
        SaveManager.badgeRegion = new TextureRegion(SaveManager.startMenuTexture, 13, 118, 7, 7);
        SaveManager.badgeRegion.flip(false,true);
        SaveManager.markerRegion = new TextureRegion(SaveManager.startMenuTexture, 13, 125, 7, 7);
        SaveManager.markerRegion.flip(false,true);
        SaveManager.sliderShine = new TextureRegion(SaveManager.startMenuTexture, 20, 119, 11, 9);
        SaveManager.sliderShine.flip(false,true);
        //Logo & textures
        SaveManager.logoTexture = new Texture(Gdx.files.internal("data/textures/logo.png"), true);
        // The true argument above asks the texture to build mipmaps. The MipMapLinearLinear filter
        // needs those mipmaps to sample from.
        SaveManager.logoTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.MipMapLinearLinear);
        // A TextureRegion built from a whole texture covers all of it, so its size follows the
        // image file.
        SaveManager.logoRegion = new TextureRegion(SaveManager.logoTexture);
        SaveManager.logoRegion.flip(false,true);
        SaveManager.studioLogoTexture = new Texture(Gdx.files.internal("data/textures/bearmaskLogo.png"));
        // Linear filtering smooths this logo when scaled, unlike the pixel-art textures, which use
        // Nearest.
        SaveManager.studioLogoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SaveManager.studioLogoRegion = new TextureRegion(SaveManager.studioLogoTexture);
        SaveManager.studioLogoRegion.flip(false,true);
		// sliderLeftCap to sliderRightCapPressed further down also come from this texture. They are built after the
		// fonts but still need this line to have run first.
		SaveManager.menuTexture = new Texture(Gdx.files.internal("data/textures/menuTexture.png"));
		// Nearest filtering again, for the same pixel-art reason as the other menu and player
		// textures.
		SaveManager.menuTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		// The title-style regions here are 6 pixels high and stack down the left edge at y = 18,
		// 24, 30 and so on. Only the first two rows are 9 pixels high.
		SaveManager.levelListRegion = new TextureRegion(SaveManager.menuTexture, 0, 0, 91, 9);
		SaveManager.levelListRegion.flip(false,true);
		SaveManager.panelBackground = new TextureRegion(SaveManager.menuTexture, 0, 9, 63, 9);
		SaveManager.panelBackground.flip(false,true);
		SaveManager.pausedIcon = new TextureRegion(SaveManager.menuTexture, 0, 18, 30, 6);
		SaveManager.pausedIcon.flip(false,true);
		SaveManager.modeTitleRegion = new TextureRegion(SaveManager.menuTexture, 0, 24, 19, 6);
		SaveManager.modeTitleRegion.flip(false,true);
		SaveManager.settingsTitleRegion = new TextureRegion(SaveManager.menuTexture, 0, 30, 35, 6);
		SaveManager.settingsTitleRegion.flip(false,true);
		SaveManager.warningIcon = new TextureRegion(SaveManager.menuTexture, 0, 36, 32, 6);
		SaveManager.warningIcon.flip(false,true);
		SaveManager.resetTitleRegion = new TextureRegion(SaveManager.menuTexture, 0, 42, 22, 6);
		SaveManager.resetTitleRegion.flip(false,true);
		SaveManager.summaryIcon = new TextureRegion(SaveManager.menuTexture, 0, 48, 45, 6);
		SaveManager.summaryIcon.flip(false,true);
		SaveManager.sliderTrackRegion = new TextureRegion(SaveManager.menuTexture, 0, 54, 42, 4);
		SaveManager.sliderTrackRegion.flip(false,true);
		SaveManager.sliderCapRegion = new TextureRegion(SaveManager.menuTexture, 0, 58, 40, 2);
		SaveManager.sliderCapRegion.flip(false,true);
		SaveManager.panelTopRegion = new TextureRegion(SaveManager.menuTexture, 0, 60, 40, 2);
		SaveManager.panelTopRegion.flip(false,true);
		SaveManager.sliderKnobRegion = new TextureRegion(SaveManager.menuTexture, 0, 62, 4, 10);
		SaveManager.sliderKnobRegion.flip(false,true);
		SaveManager.sliderKnobPressedRegion = new TextureRegion(SaveManager.menuTexture, 4, 62, 4, 10);
		SaveManager.sliderKnobPressedRegion.flip(false,true);
		SaveManager.musicLabelRegion = new TextureRegion(SaveManager.menuTexture, 8, 62, 24, 6);
		SaveManager.musicLabelRegion.flip(false,true);
		SaveManager.soundLabelRegion = new TextureRegion(SaveManager.menuTexture, 8, 68, 16, 6);
		SaveManager.soundLabelRegion.flip(false,true);

        //Multiple language set-up.
		SaveManager.baseBundle = Gdx.files.internal("i18n/lang");
        // Locale objects for the language codes used in this file. Each carries only a language
        // code, with no country.
        SaveManager.localeCh = new Locale("ch");
		SaveManager.localeKr = new Locale("kr");
        SaveManager.localeEs = new Locale("es");
        // Given only a base file handle, createBundle picks its language from the JVM's default
        // locale. The language chosen from preferences is applied later, through
        // SaveManager.setLanguage.
        SaveManager.bundle = I18NBundle.createBundle(SaveManager.baseBundle);
		SaveManager.latinPrimaryFont = new BitmapFont(Gdx.files.internal("data/fonts/openSans.fnt"));
        // Every font except latinSecondaryFont gets Linear filtering on its page texture.
        // latinSecondaryFont is the only one set to Nearest.
        SaveManager.latinPrimaryFont.getRegion().texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SaveManager.koreanPrimaryFont = new BitmapFont(Gdx.files.internal("data/fonts/koreanFont.fnt"));
        SaveManager.koreanPrimaryFont.getRegion().texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SaveManager.koreanSecondaryFont = new BitmapFont(Gdx.files.internal("data/fonts/koreanButtonFont.fnt"));
        SaveManager.koreanSecondaryFont.getRegion().texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SaveManager.chinesePrimaryFont = new BitmapFont(Gdx.files.internal("data/fonts/chineseFont.fnt"));
        SaveManager.chinesePrimaryFont.getRegion().texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SaveManager.chineseSecondaryFont = new BitmapFont(Gdx.files.internal("data/fonts/chineseButtonFont.fnt"));
        SaveManager.chineseSecondaryFont.getRegion().texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SaveManager.latinSecondaryFont = new BitmapFont(Gdx.files.internal("data/fonts/pixelFont.fnt"));
        SaveManager.latinSecondaryFont.getRegion().texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		// The shared animation clock starts again at zero whenever create runs.
		SaveManager.stateTime = 0f;
		// These sit to the right of panelBackground, which is 63 wide. sliderLeftCap starts at x=63
		// and sliderRightCap at 72, one pixel past sliderLeftCap's end at 71.
		SaveManager.sliderLeftCap = new TextureRegion(SaveManager.menuTexture, 63, 9, 8, 9);
		SaveManager.sliderLeftCap.flip(false,true);
		// The pressed caps below use the same x values one row lower, at y=18, directly under the
		// 9-pixel-high normal caps at y=9.
		SaveManager.sliderRightCap = new TextureRegion(SaveManager.menuTexture, 72, 9, 3, 9);
		SaveManager.sliderRightCap.flip(false,true);
		SaveManager.sliderLeftCapPressed = new TextureRegion(SaveManager.menuTexture, 63, 18, 8, 9);
		SaveManager.sliderLeftCapPressed.flip(false,true);
		SaveManager.sliderRightCapPressed = new TextureRegion(SaveManager.menuTexture, 72, 18, 3, 9);
		SaveManager.sliderRightCapPressed.flip(false,true);

        //Circle texture
        SaveManager.circleTexture = new Texture(Gdx.files.internal("data/textures/circle.png"));
        SaveManager.circleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The touch circle fills the top-left 200×200 of its texture.
        SaveManager.touchCircle = new TextureRegion(SaveManager.circleTexture, 0, 0, 200, 200);
        SaveManager.touchCircle.flip(false,true);
        // The hand pointer starts at y=205, five pixels below the circle's bottom edge at 200, and
        // it is 350 pixels wide.
        SaveManager.handPointer = new TextureRegion(SaveManager.circleTexture, 0, 205, 350, 205);
        SaveManager.handPointer.flip(false,true);

        //Retrieve user preferences, set up if user is new.
		SaveManager.prefs = Gdx.app.getPreferences("Mulch");
		// An empty default means no saved language, which the switch treats as its own case.
		String pref = SaveManager.prefs.getString("language","");
		// The fallback used when no other case assigns a value.
		int selectedLang = SaveManager.Language.english;
        // Saved language; with none saved, ask the platform if one was given.
        switch(pref){
            case "en":
                selectedLang = SaveManager.Language.english;
                break;
            case "kr":
                selectedLang = SaveManager.Language.korean;
                break;
            case "ch":
                selectedLang = SaveManager.Language.chinese;
                break;
            case "es":
                selectedLang = SaveManager.Language.spanish;
                break;
            case "":
                // The value from getDeviceLanguage() is used directly as a language, so it has to be one of
                // SaveManager.Language's values. With no listener, selectedLang stays English.
                if(MulchGame.services!=null) selectedLang = MulchGame.services.getDeviceLanguage();
                break;
            // Any saved string other than the four codes, for example "fr", falls back to English.
            default:
                selectedLang = SaveManager.Language.english;
        }
        // This is called once, with the final choice from the switch.
        SaveManager.setLanguage(selectedLang);
		// Each key below is only written when its check fails, so values already saved are kept.
		// Every write is followed by its own prefs.flush().
		if(!SaveManager.prefs.contains("tutorialComplete")){
			SaveManager.prefs.putBoolean("tutorialComplete", false);
			SaveManager.prefs.flush();
		}
		if(!SaveManager.prefs.contains("highScore")){
			SaveManager.prefs.putInteger("highScore", 0);
			SaveManager.prefs.flush();
		}
		if(!SaveManager.prefs.contains("highestLevel")){
			SaveManager.prefs.putInteger("highestLevel", 0);
			SaveManager.prefs.flush();
		}
		if(!SaveManager.prefs.contains("sfxVolume")){
			// A new install starts with both volumes at 0.32.
			SaveManager.prefs.putFloat("sfxVolume", 0.32f);
			SaveManager.prefs.flush();
		}
		if(!SaveManager.prefs.contains("musicVolume")){
			SaveManager.prefs.putFloat("musicVolume", 0.32f);
			SaveManager.prefs.flush();
		}
		if(!SaveManager.prefs.contains("inRun")){
			SaveManager.prefs.putBoolean("inRun", false);
			SaveManager.prefs.flush();
		}
		// These reads come after the checks above, so both keys exist and getFloat returns the
		// stored value.
		SaveManager.musicVolume = SaveManager.prefs.getFloat("musicVolume");
		SaveManager.soundVolume = SaveManager.prefs.getFloat("sfxVolume");

        //Everything's done! Initialise the start/load screen.
		startScreen = new SplashScreen(this);
		this.setScreen(startScreen);
	}

	/**
	 * No null check here. create sets a screen before finishing, and the framework runs create
	 * before any resize.
	 */
	@Override public final void resize(int width, int height) { screen.resize(width, height); }

	/**
	 * Each frame passes Gdx.graphics.getDeltaTime() to the current screen when there is one. It then switches back
	 * to a menu when gameContext's level state is MENU or INTRO and the current screen is not
	 * currentScreen.
	 */
	@Override public final void render() {
		// Game.render would do the same call. It is repeated here because the override replaces
		// it.
		if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
        // Code that moves away from a menu to another screen must first move gameContext's state
        // off MENU and INTRO. Otherwise the next frame sees a screen other than currentScreen and
        // replaces it with a new menu.
        if(screen!= currentScreen && gameContext!=null){
            if(gameContext.game.state== LevelController.GameState.MENU){
                // A fresh MenuScreen is built on every switch. libGDX's setScreen calls hide() on
                // the old screen but does not dispose it.
                currentScreen = new MenuScreen(this,false);
                this.setScreen(currentScreen);
            } else if (gameContext.game.state == LevelController.GameState.INTRO){
                currentScreen = new MenuScreen(this,false);
                this.setScreen(currentScreen);
                // This is set after setScreen, so the new menu's show() and resize() have already
                // run with its default state before it changes to LEVELS.
                currentScreen.world.menuState = MainMenu.MenuState.LEVELS;
            }
        }
	}

	/**
	 * super.dispose() runs first, and then the textures and sounds listed here are released.
	 */
	@Override public final void dispose() {
		// Game.dispose hides the current screen. That happens here before any texture or sound is
		// released.
		super.dispose();
		// After these calls, any region or animation built on a released texture or sound must not
		// be drawn or played.
		SaveManager.basicTexture.dispose();
		SaveManager.mushroomDeathTexture.dispose();
		SaveManager.menuTexture.dispose();
		SaveManager.berryCollisionTexture.dispose();
        SaveManager.mushroomSpawnTexture.dispose();
        SaveManager.startMenuTexture.dispose();

		SaveManager.gameOverSound.dispose();
		SaveManager.acornCollectSound.dispose();
		SaveManager.berryCollectSound.dispose();
		SaveManager.leafCollectSound.dispose();
		SaveManager.collectAllSound.dispose();
        SaveManager.spawnSound.dispose();
	}
}
