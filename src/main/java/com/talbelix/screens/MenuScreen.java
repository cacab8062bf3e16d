/*
 * Sets up and draws the menu: the constructor sizes a MainMenu world to the device, makes it the
 * input processor, builds a MenuRenderer over the same world and swaps the playing music for the
 * looping menu track. Each frame, render copies the current MainMenu button instances and text
 * scales into the renderer, clears the screen, draws the shared background, title, top strip and
 * animation, then draws the page that matches world.menuState. Every page branch draws with the
 * sprite batch begun and one end() after the branches closes it, so any branch that ends the batch
 * for a shape pass must begin it again. After drawing, an optional white overlay fades out and
 * held up or down input scrolls the level list.
 */
package com.talbelix.screens;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talbelix.core.SaveManager;
import com.talbelix.menu.MainMenu;
import com.talbelix.menu.MenuRenderer;
import com.talbelix.mulch.MulchGame;

/**
 * Menu screen: builds the menu world sized to the device, routes input to it, switches to the menu
 * music, and redraws the whole menu every frame.
 */
public final class MenuScreen implements Screen {
    /**
     * Seconds accumulated from render's delta; it picks the animation frame and drives the logo
     * pulse.
     */
    private float elapsedTime;
    private MenuRenderer renderer;
    /**
     * The same MainMenu the renderer holds as menu, so world and renderer.menu always report the
     * same state.
     */
    public MainMenu world;

    public MenuScreen(MulchGame game, boolean fadeIn) {
        this.elapsedTime = 0.0F;
        // Ads are shown only when a platform is present.
        if (MulchGame.hasPlatform)
            MulchGame.platform.showAds();
        // Worked example: screenWidth = 408 and screenHeight = 612 give a scale of 3 and worldHeight = 204, which equals the
        // fallback height.
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float worldHeight = 204.0F;
        // The world is 136 units wide; its height follows the device aspect ratio when available
        if (MulchGame.services != null)
            worldHeight = screenHeight / (screenWidth / 136.0F);
        // Both scales equal screenWidth / 136 when worldHeight is derived; with the fallback 204 they can differ.
        this.world = new MainMenu(game, screenWidth / 136.0F, screenHeight / worldHeight, worldHeight);
        // The world receives input from this point, before the renderer exists.
        Gdx.input.setInputProcessor(this.world);
        this.renderer = new MenuRenderer(worldHeight, this.world, fadeIn);
        // The old track is handled through currentMusic before the field is reassigned; swapping
        // these lines would act on the menu track twice and leave the old one untouched.
        SaveManager.currentMusic.stop();
        SaveManager.currentMusic = SaveManager.menuMusic;
        SaveManager.currentMusic.setLooping(true);
        SaveManager.currentMusic.setVolume(SaveManager.musicVolume);
        SaveManager.currentMusic.play();
    }

    /**
     * Empty; all setup happens in the constructor.
     */
    @Override
    public final void show() {
    }

    /**
     * Runs once per frame in a fixed order: state sync, background, page, overlay, then scroll
     * input.
     */
    @Override
    public final void render(float delta) {
        // In the MAIN state a pressed moreButton is cleared on every frame, so it never stays held
        // there.
        if ((this.world.menuState == MainMenu.MenuState.MAIN) && (MainMenu.moreButton.isPressed()))
            MainMenu.moreButton.setPressed(false);
        this.elapsedTime += delta;
        // The renderer's button fields are rebound from the MainMenu statics on every frame, so it
        // always draws the current instances.
        this.renderer.offsetDivisor = 2;
        // With offsetDivisor 2 and a textScale of 1, the shadow offset is 0.5 and the highlight offset is
        // 0.61.
        this.renderer.shadowOffset = (SaveManager.textScale / this.renderer.offsetDivisor);
        this.renderer.highlightOffset = (1.22F * SaveManager.textScale / this.renderer.offsetDivisor);
        this.renderer.startButton = MainMenu.startButton;
        this.renderer.resumeButton = MainMenu.resumeButton;
        this.renderer.resetButton = MainMenu.resetButton;
        this.renderer.settingsButton = MainMenu.settingsButton;
        this.renderer.backButton = MainMenu.backButton;
        this.renderer.levelsBackButton = MainMenu.levelsBackButton;
        this.renderer.levelsButton = MainMenu.levelsButton;
        this.renderer.yesButton = MainMenu.yesButton;
        this.renderer.noButton = MainMenu.noButton;
        this.renderer.musicSlider = MainMenu.musicSlider;
        this.renderer.sfxSlider = MainMenu.sfxSlider;
        this.renderer.levelButtons = MainMenu.levelButtons;
        this.renderer.font = SaveManager.font;
        // The font starts each frame white at the normal scale, so a highlight left by the
        // previous frame is cleared.
        this.renderer.font.setColor(Color.WHITE);
        this.renderer.font.data.setScale(this.renderer.shadowOffset, -this.renderer.shadowOffset);
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Both renderers take camera.combined again every frame before any drawing.
        this.renderer.spriteBatch.setProjectionMatrix(this.renderer.camera.combined);
        this.renderer.shapeRenderer.setProjectionMatrix(this.renderer.camera.combined);
        this.renderer.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The background colour is given as 0–255 channel values divided by 255.
        this.renderer.shapeRenderer.setColor(99 / 255.0F, 135 / 255.0F, 166 / 255.0F, 1.0F);
        // The fill starts at -20 and is 156 wide (136 + 20), so it also covers area outside the
        // 136-unit world.
        this.renderer.shapeRenderer.rect(-20.0F, -20.0F, 156.0F, 20.0F + this.renderer.worldHeight);
        this.renderer.shapeRenderer.end();
        this.renderer.spriteBatch.begin();
        // With worldHeight 204 and iconOffset 20 the title is drawn at y = 204 - 110 + 20 = 114.
        this.renderer.spriteBatch.draw(SaveManager.titleRegion, -20.0F, this.renderer.worldHeight - 82.0F - 28.0F + this.renderer.iconOffset);
        this.renderer.spriteBatch.end();
        this.renderer.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        this.renderer.shapeRenderer.setColor(0.0F, 0.0F, 0.0F, 1.0F);
        // Black strip over the top 19 units, drawn after the title so it sits above it.
        this.renderer.shapeRenderer.rect(-20.0F, this.renderer.worldHeight - 19.0F, 20.0F + this.renderer.worldWidth, 20.0F + this.renderer.worldHeight);
        this.renderer.shapeRenderer.end();
        this.renderer.spriteBatch.begin();
        // The animation frame comes from elapsedTime; with worldHeight 204 and iconOffset 20 it
        // sits at (24, 129).
        this.renderer.spriteBatch.draw(SaveManager.menuAnimation.getKeyFrame(this.elapsedTime), 20.0F + 4.0F, this.renderer.worldHeight - 70.0F - 25.0F + this.renderer.iconOffset);
        // MAIN and EXTRAS both draw the main HUD; EXTRAS adds its icon buttons over it.
        if (this.renderer.menu.menuState == MainMenu.MenuState.MAIN) {
            this.renderer.renderHud(this.elapsedTime);
        }
        else if (this.renderer.menu.menuState == MainMenu.MenuState.EXTRAS) {
            this.renderer.renderHud(this.elapsedTime);
            MenuRenderer.helpButton.draw(this.renderer.spriteBatch);
            // The achievements, leaderboard and language buttons are drawn only when services
            // exist; the help button always is.
            if (MulchGame.services != null) {
                MenuRenderer.achievementsButton.draw(this.renderer.spriteBatch);
                MenuRenderer.leaderboardButton.draw(this.renderer.spriteBatch);
                MenuRenderer.languageMenuButton.draw(this.renderer.spriteBatch);
            }
        }
        // This starts a new if chain, but menuState holds one value, so at most one page branch
        // draws.
        if (this.renderer.menu.menuState == MainMenu.MenuState.SETTINGS) {
            // Panel top is placed from the start button's bounds, so moving that button moves the
            // whole settings panel.
            float panelY = this.renderer.startButton.getBounds().y - 30.0F - this.renderer.padding;
            // The settings panel is 95 high and 2 units wider than panelBackground.
            this.renderer.drawPanel(SaveManager.settingsTitleRegion, SaveManager.panelBackground, panelY, 95.0F, 2.0F);
            this.renderer.spriteBatch.draw(SaveManager.musicLabelRegion, 40.0F, panelY + 15.0F);
            // The music track sits 27 units past panelY and the sound track 20 further at panelY +
            // 47, with their labels 12 and 10 units before each track.
            float musicTrackY = panelY + 27.0F;
            this.renderer.spriteBatch.draw(SaveManager.sliderTrackRegion, 47.0F, musicTrackY);
            this.renderer.spriteBatch.draw(SaveManager.sliderCapRegion, 48.0F, 1.0F + musicTrackY);
            // The fill width runs from x = 48 to the slider's current position, so it shows the
            // set level.
            this.renderer.spriteBatch.draw(SaveManager.panelTopRegion, 48.0F, 1.0F + musicTrackY, this.renderer.musicSlider.getBounds().x - 48.0F, 2.0F);
            this.renderer.musicSlider.draw(this.renderer.spriteBatch);
            this.renderer.spriteBatch.draw(SaveManager.soundLabelRegion, 40.0F, 10.0F + musicTrackY);
            float soundTrackY = musicTrackY + 20.0F;
            this.renderer.spriteBatch.draw(SaveManager.sliderTrackRegion, 47.0F, soundTrackY);
            this.renderer.spriteBatch.draw(SaveManager.sliderCapRegion, 48.0F, 1.0F + soundTrackY);
            // Same fill as the music track, measured up to the sfx slider's x.
            this.renderer.spriteBatch.draw(SaveManager.panelTopRegion, 48.0F, soundTrackY + 1.0F, this.renderer.sfxSlider.getBounds().x - 48.0F, 2.0F);
            this.renderer.sfxSlider.draw(this.renderer.spriteBatch);
            String resetLabel = SaveManager.bundle.get("reset_game_data");
            GlyphLayout resetLayout = new GlyphLayout(this.renderer.font, resetLabel);
            // (int) worldWidth / 2 is integer division giving 68, so the label is centred on x =
            // 68 and sits 10 units before resetButton's y.
            this.renderer.font.draw(this.renderer.spriteBatch, resetLabel, (int)this.renderer.worldWidth / 2 - resetLayout.width / 2.0F, -10.0F + this.renderer.resetButton.getY());
            this.renderer.resetButton.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
            this.renderer.backButton.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
        }
        else if (this.renderer.menu.menuState == MainMenu.MenuState.LEVELS) {
            // For a world height of 204: listY = 102 - 75 = 27, and with no scroll the first row is
            // at y = 27 + 2.5 + 12 = 41.5.
            int listY = (int)this.renderer.worldHeight / 2 - 75;
            // Integer division: with regionWidth 100, listX = 68 - 55 = 13, the same left edge
            // drawPanel gives an untitled panel.
            int listX = (int)this.renderer.worldWidth / 2 - (SaveManager.levelListRegion.regionWidth + 10) / 2;
            // With no title drawPanel adds its 10 extra units, matching listX and the 121-high
            // frame drawn below.
            this.renderer.drawPanel(null, SaveManager.levelListRegion, listY, 121.0F);
            // With no levels unlocked the hint lines show and the loop below draws nothing.
            if (SaveManager.getHighestLevel() == 0) {
                this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("no_levels_unlocked"), listX + 4, listY + 13);
                this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("start_run_to_unlock"), listX + 4, listY + 22);
            }
            // Every fifth entry is skipped and not counted as a level row
            int skipped = 0;
            for (int entry = 0; entry < SaveManager.getHighestLevel(); entry++) {
                // Entries 4, 9, 14 and so on (every fifth when counted from 1) are the skipped
                // ones.
                if ((entry + 1) % 5 == 0) {
                    skipped++;
                } else {
                    // entry - skipped + 1 is the visible row number: entries 0 to 3 give rows 1 to 4,
                    // entry 4 is skipped, and entry 5 gives row 5.
                    float rowY = listY + 2.5F + (entry - skipped + 1) * 12 + this.renderer.menu.scrollOffset;
                    // Rows outside scrollMin..scrollMax are neither drawn nor have their tile drawn.
                    if ((rowY >= this.renderer.scrollMin) && (rowY <= this.renderer.scrollMax)) {
                        // This key uses the raw entry index entry + 1, while the score keys below use
                        // the row index entry - skipped.
                        if (SaveManager.prefs.getBoolean("highestLevelNew" + (entry + 1))) {
                            this.renderer.font.data.setScale(this.renderer.highlightOffset, -this.renderer.highlightOffset);
                            this.renderer.font.setColor(251 / 255.0F, 206 / 255.0F, 27 / 255.0F);
                        }
                        // The level number goes in the first column at listX + 4.
                        this.renderer.font.draw(this.renderer.spriteBatch, "" + (entry - skipped + 1), listX + 4, rowY);
                        // Colour and shadow are reset after the number, so a highlight applies
                        // only to that column.
                        this.renderer.font.setColor(Color.WHITE);
                        this.renderer.font.data.setScale(this.renderer.shadowOffset, -this.renderer.shadowOffset);
                        // When this row's score is new, the highlight stays on for the score drawn
                        // next, and the "new" tag goes to the fixed spot at (worldWidth - 25, 5)
                        // rather than beside the row.
                        if (SaveManager.prefs.getBoolean("levelHighScoreNew" + (entry - skipped))) {
                            this.renderer.font.data.setScale(this.renderer.highlightOffset, -this.renderer.highlightOffset);
                            this.renderer.font.setColor(251 / 255.0F, 206 / 255.0F, 27 / 255.0F);
                            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("new"), this.renderer.worldWidth - 25.0F, 5.0F);
                        }
                        // "perfect" replaces the number only when the stored score equals the
                        // saved levelPerfect value.
                        if (SaveManager.getLevelScore(entry - skipped) == SaveManager.prefs.getInteger("levelPerfect" + (entry - skipped))) {
                            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("perfect"), listX + 30, rowY);
                        } else {
                            this.renderer.font.draw(this.renderer.spriteBatch, "" + SaveManager.getLevelScore(entry - skipped), listX + 30, rowY);
                        }
                        // Reset again so a highlighted score does not carry into the next row.
                        this.renderer.font.setColor(Color.WHITE);
                        this.renderer.font.data.setScale(this.renderer.shadowOffset, -this.renderer.shadowOffset);
                        // levelButtons is indexed by row, so it needs at least as many entries as
                        // non-skipped entries below the highest level.
                        this.renderer.levelButtons[entry - skipped].drawSlider(this.renderer.spriteBatch, this.renderer.shapeRenderer, true,
                                this.renderer.menu.scrollOffset, 0.0F);
                    }
                }
            }
            // hasNewRecords draws the same "new" tag at the same fixed spot, with its own reset to
            // white and the normal scale afterwards.
            if (SaveManager.hasNewRecords()) {
                this.renderer.font.data.setScale(this.renderer.highlightOffset, -this.renderer.highlightOffset);
                this.renderer.font.setColor(251 / 255.0F, 206 / 255.0F, 27 / 255.0F);
                this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("new"), this.renderer.worldWidth - 25.0F, 5.0F);
                this.renderer.font.setColor(Color.WHITE);
                this.renderer.font.data.setScale(this.renderer.shadowOffset, -this.renderer.shadowOffset);
            }
            // The list frame is drawn after the rows, and the headers after the frame.
            this.renderer.spriteBatch
                    .draw(SaveManager.levelListRegion, this.renderer.worldWidth / 2.0F - (SaveManager.levelListRegion.regionWidth + 10) / 2, listY + 1, SaveManager.levelListRegion.regionWidth + 10, SaveManager.levelListRegion.regionHeight);
            this.renderer.font.setColor(Color.WHITE);
            this.renderer.font.data.setScale(this.renderer.shadowOffset, -this.renderer.shadowOffset);
            // Headers use the same x offsets as the row columns, 4 and 30 past listX, at listY +
            // 2.5.
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("level"), 4 + listX, listY + 2.5F);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("high_score"), 30 + listX, listY + 2.5F);
            // The batch is ended for the two border lines and begun again after them.
            this.renderer.spriteBatch.end();
            this.renderer.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            this.renderer.shapeRenderer.setColor(Color.BLACK);
            // 1-unit line at the panel top and a 2-unit line at its bottom edge (listY + 119, panel
            // height 121).
            this.renderer.shapeRenderer.rect(listX, listY, SaveManager.levelListRegion.regionWidth + 10, 1.0F);
            this.renderer.shapeRenderer.rect(listX, listY + 121 - 2, SaveManager.levelListRegion.regionWidth + 10, 2.0F);
            this.renderer.shapeRenderer.end();
            this.renderer.spriteBatch.begin();
            // Redraw the background strip under the list so scrolled rows are covered
            float f17 = this.renderer.worldHeight - SaveManager.titleRegion.regionHeight + 11.0F;
            // A new TextureRegion is built on every frame the levels page is shown.
            TextureRegion strip = new TextureRegion(SaveManager.backgroundTexture, listX + 20, (int)(121.0F - (f17 + this.renderer.labelOffset)) + listY,
                    SaveManager.levelListRegion.regionWidth + 10, 20);
            // Flipped vertically because the camera's y axis points down.
            strip.flip(false, true);
            // Drawn at listY + 121, the end of the 121-high panel.
            this.renderer.spriteBatch.draw(strip, listX, listY + 121);
            // Redrawn after the strip so the animation stays on top of it.
            this.renderer.spriteBatch.draw(SaveManager.menuAnimation.getKeyFrame(this.elapsedTime), 20.0F + 4.0F, this.renderer.worldHeight - 70.0F - 25.0F + this.renderer.iconOffset);
            this.renderer.levelsBackButton.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, false);
        }
        else if (this.renderer.menu.menuState == MainMenu.MenuState.CONFIRM_RESET) {
            // For a world height of 204, panelY = 64. The text lines are 7 units apart, with an
            // 11-unit gap before the question.
            int panelY = (int)this.renderer.worldHeight / 2 - 38;
            // With regionWidth 100, textX = 68 - 50 + 2 = 20, while the panel, 7 units wider,
            // starts at 68 - 53.5 = 14.5.
            int textX = (int)this.renderer.worldWidth / 2 - SaveManager.panelBackground.regionWidth / 2 + 2;
            // 75 high and 7 units wider than panelBackground, holding five text lines and the yes
            // and no buttons.
            this.renderer.drawPanel(SaveManager.resetTitleRegion, SaveManager.panelBackground, panelY, 75.0F, 7.0F);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("this_will_delete_game"), textX, panelY + 15);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("all_of_your_game"), textX, panelY + 22);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("progress_game"), textX, panelY + 29);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("do_you_wish_2"), textX, panelY + 40);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("continue_2"), textX, panelY + 47);
            this.renderer.yesButton.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
            this.renderer.noButton.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
        }
        else if (this.renderer.menu.menuState == MainMenu.MenuState.RESET_DONE) {
            // Same placement as the confirm page, but a 45-high panel with no extra width and two
            // lines of text.
            int panelY = (int)this.renderer.worldHeight / 2 - 38;
            int textX = (int)this.renderer.worldWidth / 2 - SaveManager.panelBackground.regionWidth / 2 + 2;
            this.renderer.drawPanel(SaveManager.resetTitleRegion, SaveManager.panelBackground, panelY, 45.0F);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("your_game_data"), textX, panelY + 20);
            this.renderer.font.draw(this.renderer.spriteBatch, SaveManager.bundle.get("has_been_reset"), textX, panelY + 27);
        }
        else if (this.renderer.menu.menuState == MainMenu.MenuState.LANGUAGE) {
            // Placed from startButton's bounds like the settings panel, 17 units plus padding
            // before it, and 82 high.
            float panelY = this.renderer.startButton.getBounds().y - 17.0F - this.renderer.padding;
            this.renderer.drawPanel(SaveManager.modeTitleRegion, SaveManager.panelBackground, panelY, 82.0F);
            // Each language button is drawn while its own language is active, then the saved one is restored
            int savedLanguage = SaveManager.languageId;
            // setLanguage changes shared SaveManager state, so each button draws its label in its
            // own language.
            SaveManager.setLanguage(SaveManager.Language.english);
            this.renderer.languageButton1.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
            SaveManager.setLanguage(SaveManager.Language.korean);
            this.renderer.languageButton2.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
            SaveManager.setLanguage(SaveManager.Language.chinese);
            this.renderer.languageButton3.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
            // The saved language is restored before the switch, so the selection mark follows the
            // player's language.
            SaveManager.setLanguage(savedLanguage);
            // An id that matches none of the three cases draws no markers.
            switch (savedLanguage) {
                case SaveManager.Language.english:
                    this.renderer.drawSideMarkers(this.renderer.languageButton1);
                    break;
                case SaveManager.Language.korean:
                    this.renderer.drawSideMarkers(this.renderer.languageButton2);
                    break;
                case SaveManager.Language.chinese:
                    this.renderer.drawSideMarkers(this.renderer.languageButton3);
                    break;
                default:
                    break;
            }
            // The back button is drawn after the restore, so it uses the player's language.
            this.renderer.backButton.drawFrameWide(this.renderer.spriteBatch, this.renderer.shapeRenderer, true);
        }
        // Pairs with the last spriteBatch.begin() of whichever branch ran, including the one LEVELS
        // makes after its shape pass.
        this.renderer.spriteBatch.end();
        // Alpha-blended white flash over the whole screen
        if (this.renderer.fadeIn && this.renderer.fade.alpha > 0.0F) {
            // The tween advances only while the overlay shows; once alpha reaches 0 this block
            // stops running and the manager is not updated again.
            this.renderer.tweenManager.update(delta);
            // Blending is switched off again so later draws are opaque.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            this.renderer.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            // White, with the tweened alpha as its opacity.
            this.renderer.shapeRenderer.setColor(1.0F, 1.0F, 1.0F, this.renderer.fade.alpha);
            // A height of 300 covers any world height up to 300.
            this.renderer.shapeRenderer.rect(0.0F, 0.0F, 136.0F, 300.0F);
            this.renderer.shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
        // Scrolling runs after drawing, so it shows on the next frame. It moves one step per frame
        // while held, so its speed depends on the frame rate.
        if (this.world.menuState == MainMenu.MenuState.LEVELS) {
            // Up is checked first, so it wins when both are held.
            if (this.world.upPressed)
                this.world.scroll(1);
            else if (this.world.downPressed)
                this.world.scroll(-1);
        }
    }

    /**
     * Empty; nothing is saved or stopped on pause.
     */
    @Override
    public final void pause() {
    }

    @Override
    public final void resize(int width, int height) {
        this.renderer.resize(width, height);
    }
}
