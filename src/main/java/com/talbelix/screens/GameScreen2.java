package com.talbelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talbelix.core.SaveManager;
import com.talbelix.menu.MainMenu;
import com.talbelix.menu.ScoreOverlay;
import com.talbelix.mulch.MulchGame;

/**
 * Menu screen: builds the menu world sized to the device, routes input to it, switches to the menu
 * music, and redraws the whole menu every frame.
 */
public final class GameScreen2 implements Screen {
    private float elapsedTime;
    private ScoreOverlay renderer;
    public MainMenu world;

    public GameScreen2(MulchGame paramMulchGame, boolean paramBoolean) {
        this.elapsedTime = 0.0F;
        if (MulchGame.assetsReady)
            MulchGame.platform.onShow();
        // Worked example: f1 = 408 and f2 = 612 give a scale of 3 and f3 = 204, which equals the
        // fallback height.
        float f1 = Gdx.b.a();
        float f2 = Gdx.b.b();
        float f3 = 204.0F;
        // The world is 136 units wide; its height follows the device aspect ratio when available
        if (MulchGame.localeProvider != null)
            f3 = f2 / (f1 / 136.0F);
        // Both scales equal f1 / 136 when f3 is derived; with the fallback 204 they can differ.
        this.world = new MainMenu(paramMulchGame, f1 / 136.0F, f2 / f3, f3);
        Gdx.d.setInputProcessor(this.world);
        this.renderer = new ScoreOverlay(f3, this.world, paramBoolean);
        // The old track is handled through currentMusic before the field is reassigned; swapping
        // these lines would act on the menu track twice and leave the old one untouched.
        SaveManager.currentMusic.c();
        SaveManager.currentMusic = SaveManager.menuMusic;
        SaveManager.currentMusic.d();
        SaveManager.currentMusic.a(SaveManager.musicVolume);
        SaveManager.currentMusic.a();
    }

    @Override
    public final void a() {
    }

    @Override
    public final void render(float paramFloat) {
        // In the MAIN state a pressed moreButton is cleared on every frame, so it never stays held
        // there.
        if ((this.world.menuState == MainMenu.MenuState.MAIN) && (MainMenu.moreButton.isPressed()))
            MainMenu.moreButton.setPressed(false);
        this.elapsedTime += paramFloat;
        ScoreOverlay localScoreOverlay = this.renderer;
        float f2 = this.elapsedTime;
        // The overlay's button fields are rebound from the MainMenu statics on every frame, so it
        // always draws the current instances.
        localScoreOverlay.layer = 2;
        // With layer 2 and a textScale of 1, the shadow offset is 0.5 and the highlight offset is
        // 0.61.
        localScoreOverlay.shadowOffset = (SaveManager.textScale / localScoreOverlay.layer);
        localScoreOverlay.highlightOffset = (1.22F * SaveManager.textScale / localScoreOverlay.layer);
        localScoreOverlay.cornerPanel = MainMenu.startButton;
        localScoreOverlay.titleBar = MainMenu.resumeButton;
        localScoreOverlay.tally = MainMenu.resetButton;
        localScoreOverlay.header = MainMenu.settingsButton;
        localScoreOverlay.lives = MainMenu.backButton;
        localScoreOverlay.topPanel = MainMenu.levelsBackButton;
        localScoreOverlay.banner = MainMenu.levelsButton;
        localScoreOverlay.bottomPanel = MainMenu.yesButton;
        localScoreOverlay.sidePanel = MainMenu.noButton;
        localScoreOverlay.leftPanel = MainMenu.musicSlider;
        localScoreOverlay.rightPanel = MainMenu.sfxSlider;
        localScoreOverlay.tiles = MainMenu.levelButtons;
        localScoreOverlay.scoreFont = SaveManager.font;
        localScoreOverlay.scoreFont.a(Color.b);
        localScoreOverlay.scoreFont.a.a(localScoreOverlay.shadowOffset, -localScoreOverlay.shadowOffset);
        Gdx.g.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // 17408 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT.
        Gdx.g.glClear(17408);
        localScoreOverlay.spriteBatch.a(localScoreOverlay.camera.f);
        localScoreOverlay.shapeRenderer.a(localScoreOverlay.camera.f);
        localScoreOverlay.shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        localScoreOverlay.shapeRenderer.a(99 / 255.0F, 135 / 255.0F, 166 / 255.0F, 1.0F);
        // The fill starts at -20 and is 156 wide (136 + 20), so it also covers area outside the
        // 136-unit world.
        localScoreOverlay.shapeRenderer.b(-20.0F, -20.0F, 156.0F, 20.0F + localScoreOverlay.worldHeight);
        localScoreOverlay.shapeRenderer.a();
        localScoreOverlay.spriteBatch.a();
        localScoreOverlay.spriteBatch.a(SaveManager.titleRegion, -20.0F, localScoreOverlay.worldHeight - 82.0F - 28.0F + localScoreOverlay.iconOffset);
        localScoreOverlay.spriteBatch.c();
        localScoreOverlay.shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        localScoreOverlay.shapeRenderer.a(0.0F, 0.0F, 0.0F, 1.0F);
        // Black strip over the top 19 units, drawn after the title so it sits above it.
        localScoreOverlay.shapeRenderer.b(-20.0F, localScoreOverlay.worldHeight - 19.0F, 20.0F + localScoreOverlay.worldWidth, 20.0F + localScoreOverlay.worldHeight);
        localScoreOverlay.shapeRenderer.a();
        localScoreOverlay.spriteBatch.a();
        localScoreOverlay.spriteBatch.a(SaveManager.menuAnimation.a(f2), 20.0F + 4.0F, localScoreOverlay.worldHeight - 70.0F - 25.0F + localScoreOverlay.iconOffset);
        if (localScoreOverlay.screen.menuState == MainMenu.MenuState.MAIN) {
            localScoreOverlay.renderHud(f2);
        }
        else if (localScoreOverlay.screen.menuState == MainMenu.MenuState.EXTRAS) {
            localScoreOverlay.renderHud(f2);
            ScoreOverlay.frame.draw(localScoreOverlay.spriteBatch);
            if (MulchGame.localeProvider != null) {
                ScoreOverlay.buttonPressed.draw(localScoreOverlay.spriteBatch);
                ScoreOverlay.buttonFrame.draw(localScoreOverlay.spriteBatch);
                ScoreOverlay.buttonHighlight.draw(localScoreOverlay.spriteBatch);
            }
        }
        if (localScoreOverlay.screen.menuState == MainMenu.MenuState.SETTINGS) {
            // Panel top is placed from the start button's bounds, so moving that button moves the
            // whole settings panel.
            float f6 = localScoreOverlay.cornerPanel.getBounds().d - 30.0F - localScoreOverlay.padding;
            localScoreOverlay.drawPanel(SaveManager.settingsTitleRegion, SaveManager.panelBackground, f6, 95.0F, 2.0F);
            localScoreOverlay.spriteBatch.a(SaveManager.musicLabelRegion, 40.0F, f6 + 15.0F);
            float f7 = f6 + 27.0F;
            localScoreOverlay.spriteBatch.a(SaveManager.sliderTrackRegion, 47.0F, f7);
            localScoreOverlay.spriteBatch.a(SaveManager.sliderCapRegion, 48.0F, 1.0F + f7);
            // The fill width runs from x = 48 to the slider's current position, so it shows the
            // set level.
            localScoreOverlay.spriteBatch.a(SaveManager.panelTopRegion, 48.0F, 1.0F + f7, localScoreOverlay.leftPanel.getBounds().c - 48.0F, 2.0F);
            localScoreOverlay.leftPanel.draw(localScoreOverlay.spriteBatch);
            localScoreOverlay.spriteBatch.a(SaveManager.soundLabelRegion, 40.0F, 10.0F + f7);
            float f11 = f7 + 20.0F;
            localScoreOverlay.spriteBatch.a(SaveManager.sliderTrackRegion, 47.0F, f11);
            localScoreOverlay.spriteBatch.a(SaveManager.sliderCapRegion, 48.0F, 1.0F + f11);
            localScoreOverlay.spriteBatch.a(SaveManager.panelTopRegion, 48.0F, f11 + 1.0F, localScoreOverlay.rightPanel.getBounds().c - 48.0F, 2.0F);
            localScoreOverlay.rightPanel.draw(localScoreOverlay.spriteBatch);
            String str2 = SaveManager.bundle.a("reset_game_data");
            GlyphLayout locale = new GlyphLayout(localScoreOverlay.scoreFont, str2);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, str2, (int)localScoreOverlay.worldWidth / 2 - locale.b_3 / 2.0F, -10.0F + localScoreOverlay.tally.getY());
            localScoreOverlay.tally.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
            localScoreOverlay.lives.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
        }
        else if (localScoreOverlay.screen.menuState == MainMenu.MenuState.LEVELS) {
            // For a world height of 204: i2 = 102 - 75 = 27, and with no scroll the first row is
            // at y = 27 + 2.5 + 12 = 41.5.
            int i2 = (int)localScoreOverlay.worldHeight / 2 - 75;
            int i3 = (int)localScoreOverlay.worldWidth / 2 - (SaveManager.levelListRegion.r + 10) / 2;
            localScoreOverlay.drawPanel(null, SaveManager.levelListRegion, i2, 121.0F);
            if (SaveManager.getHighestLevel() == 0) {
                localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("no_levels_unlocked"), i3 + 4, i2 + 13);
                localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("start_run_to_unlock"), i3 + 4, i2 + 22);
            }
            // Every fifth entry is skipped and not counted as a level row
            int i4 = 0;
            for (int i5 = 0; i5 < SaveManager.getHighestLevel(); i5++) {
                if ((i5 + 1) % 5 == 0) {
                    i4++;
                } else {
                    // i5 - i4 + 1 is the visible row number: entries 0 to 3 give rows 1 to 4,
                    // entry 4 is skipped, and entry 5 gives row 5.
                    float f18 = i2 + 2.5F + (i5 - i4 + 1) * 12 + localScoreOverlay.screen.scrollOffset;
                    // Rows outside offsetX..offsetY are neither drawn nor have their tile drawn.
                    if ((f18 >= localScoreOverlay.offsetX) && (f18 <= localScoreOverlay.offsetY)) {
                        // This key uses the raw entry index i5 + 1, while the score keys below use
                        // the row index i5 - i4.
                        if (SaveManager.prefs.a("highestLevelNew" + (i5 + 1))) {
                            localScoreOverlay.scoreFont.a.a(localScoreOverlay.highlightOffset, -localScoreOverlay.highlightOffset);
                            localScoreOverlay.scoreFont.a(251 / 255.0F, 206 / 255.0F, 27 / 255.0F);
                        }
                        localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, "" + (i5 - i4 + 1), i3 + 4, f18);
                        // Colour and shadow are reset after the number, so a highlight applies
                        // only to that column.
                        localScoreOverlay.scoreFont.a(Color.b);
                        localScoreOverlay.scoreFont.a.a(localScoreOverlay.shadowOffset, -localScoreOverlay.shadowOffset);
                        if (SaveManager.prefs.a("levelHighScoreNew" + (i5 - i4))) {
                            localScoreOverlay.scoreFont.a.a(localScoreOverlay.highlightOffset, -localScoreOverlay.highlightOffset);
                            localScoreOverlay.scoreFont.a(251 / 255.0F, 206 / 255.0F, 27 / 255.0F);
                            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("new"), localScoreOverlay.worldWidth - 25.0F, 5.0F);
                        }
                        // "perfect" replaces the number only when the stored score equals the
                        // saved levelPerfect value.
                        if (SaveManager.getLevelScore(i5 - i4) == SaveManager.prefs.e("levelPerfect" + (i5 - i4))) {
                            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("perfect"), i3 + 30, f18);
                        } else {
                            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, "" + SaveManager.getLevelScore(i5 - i4), i3 + 30, f18);
                        }
                        // Reset again so a highlighted score does not carry into the next row.
                        localScoreOverlay.scoreFont.a(Color.b);
                        localScoreOverlay.scoreFont.a.a(localScoreOverlay.shadowOffset, -localScoreOverlay.shadowOffset);
                        // tiles is indexed by row, so it needs at least as many entries as
                        // non-skipped entries below the highest level.
                        localScoreOverlay.tiles[i5 - i4].drawSlider(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true,
                                localScoreOverlay.screen.scrollOffset, 0.0F);
                    }
                }
            }
            if (SaveManager.hasNewRecords()) {
                localScoreOverlay.scoreFont.a.a(localScoreOverlay.highlightOffset, -localScoreOverlay.highlightOffset);
                localScoreOverlay.scoreFont.a(251 / 255.0F, 206 / 255.0F, 27 / 255.0F);
                localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("new"), localScoreOverlay.worldWidth - 25.0F, 5.0F);
                localScoreOverlay.scoreFont.a(Color.b);
                localScoreOverlay.scoreFont.a.a(localScoreOverlay.shadowOffset, -localScoreOverlay.shadowOffset);
            }
            // The list frame is drawn after the rows, and the headers after the frame.
            localScoreOverlay.spriteBatch
                    .a(SaveManager.levelListRegion, localScoreOverlay.worldWidth / 2.0F - (SaveManager.levelListRegion.r + 10) / 2, i2 + 1, SaveManager.levelListRegion.r + 10, SaveManager.levelListRegion.s);
            localScoreOverlay.scoreFont.a(Color.b);
            localScoreOverlay.scoreFont.a.a(localScoreOverlay.shadowOffset, -localScoreOverlay.shadowOffset);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("level"), 4 + i3, i2 + 2.5F);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("high_score"), 30 + i3, i2 + 2.5F);
            localScoreOverlay.spriteBatch.c();
            localScoreOverlay.shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
            localScoreOverlay.shapeRenderer.a(Color.c);
            // 1-unit line at the panel top and a 2-unit line at its bottom edge (i2 + 119, panel
            // height 121).
            localScoreOverlay.shapeRenderer.b(i3, i2, SaveManager.levelListRegion.r + 10, 1.0F);
            localScoreOverlay.shapeRenderer.b(i3, i2 + 121 - 2, SaveManager.levelListRegion.r + 10, 2.0F);
            localScoreOverlay.shapeRenderer.a();
            localScoreOverlay.spriteBatch.a();
            // Redraw the background strip under the list so scrolled rows are covered
            float f17 = localScoreOverlay.worldHeight - SaveManager.titleRegion.s + 11.0F;
            TextureRegion iString = new TextureRegion(SaveManager.stage, i3 + 20, (int)(121.0F - (f17 + localScoreOverlay.labelOffset)) + i2,
                    SaveManager.levelListRegion.r + 10, 20);
            iString.flip(false, true);
            localScoreOverlay.spriteBatch.a(iString, i3, i2 + 121);
            // Redrawn after the strip so the animation stays on top of it.
            localScoreOverlay.spriteBatch.a(SaveManager.menuAnimation.a(f2), 20.0F + 4.0F, localScoreOverlay.worldHeight - 70.0F - 25.0F + localScoreOverlay.iconOffset);
            localScoreOverlay.topPanel.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, false);
        }
        else if (localScoreOverlay.screen.menuState == MainMenu.MenuState.CONFIRM_RESET) {
            // For a world height of 204, i1 = 64. The text lines are 7 units apart, with an
            // 11-unit gap before the question.
            int i1 = (int)localScoreOverlay.worldHeight / 2 - 38;
            int i2 = (int)localScoreOverlay.worldWidth / 2 - SaveManager.panelBackground.r / 2 + 2;
            localScoreOverlay.drawPanel(SaveManager.resetTitleRegion, SaveManager.panelBackground, i1, 75.0F, 7.0F);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("this_will_delete_game"), i2, i1 + 15);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("all_of_your_game"), i2, i1 + 22);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("progress_game"), i2, i1 + 29);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("do_you_wish_2"), i2, i1 + 40);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("continue_2"), i2, i1 + 47);
            localScoreOverlay.bottomPanel.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
            localScoreOverlay.sidePanel.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
        }
        else if (localScoreOverlay.screen.menuState == MainMenu.MenuState.RESET_DONE) {
            int i1 = (int)localScoreOverlay.worldHeight / 2 - 38;
            int i2 = (int)localScoreOverlay.worldWidth / 2 - SaveManager.panelBackground.r / 2 + 2;
            localScoreOverlay.drawPanel(SaveManager.resetTitleRegion, SaveManager.panelBackground, i1, 45.0F);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("your_game_data"), i2, i1 + 20);
            localScoreOverlay.scoreFont.a(localScoreOverlay.spriteBatch, SaveManager.bundle.a("has_been_reset"), i2, i1 + 27);
        }
        else if (localScoreOverlay.screen.menuState == MainMenu.MenuState.LANGUAGE) {
            float f6 = localScoreOverlay.cornerPanel.getBounds().d - 17.0F - localScoreOverlay.padding;
            localScoreOverlay.drawPanel(SaveManager.modeTitleRegion, SaveManager.panelBackground, f6, 82.0F);
            // Each language button is drawn while its own language is active, then the saved one is restored
            int savedMode = SaveManager.languageId;
            SaveManager.setLanguage(SaveManager.Language.english);
            localScoreOverlay.startCap.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
            SaveManager.setLanguage(SaveManager.Language.korean);
            localScoreOverlay.endCap.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
            SaveManager.setLanguage(SaveManager.Language.chinese);
            localScoreOverlay.middleBar.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
            // The saved language is restored before the switch, so the selection mark follows the
            // player's language.
            SaveManager.setLanguage(savedMode);
            switch (savedMode) {
                case SaveManager.Language.english:
                    localScoreOverlay.drawSideMarkers(localScoreOverlay.startCap);
                    break;
                case SaveManager.Language.korean:
                    localScoreOverlay.drawSideMarkers(localScoreOverlay.endCap);
                    break;
                case SaveManager.Language.chinese:
                    localScoreOverlay.drawSideMarkers(localScoreOverlay.middleBar);
                    break;
                default:
                    break;
            }
            localScoreOverlay.lives.drawFrameWide(localScoreOverlay.spriteBatch, localScoreOverlay.shapeRenderer, true);
        }
        // Pairs with the last spriteBatch.a() of whichever branch ran, including the one LEVELS
        // makes after its shape pass.
        localScoreOverlay.spriteBatch.c();
        // Alpha-blended white flash over the whole screen
        if (localScoreOverlay.tutorialMode && localScoreOverlay.effects.alpha > 0.0F) {
            localScoreOverlay.tweenCallback.a(paramFloat);
            // 3042 is GL_BLEND, and 770 / 771 are GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA; blending
            // is switched off again so later draws are opaque.
            Gdx.g.glEnable(3042);
            Gdx.g.glBlendFunc(770, 771);
            localScoreOverlay.shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
            localScoreOverlay.shapeRenderer.a(1.0F, 1.0F, 1.0F, localScoreOverlay.effects.alpha);
            // A height of 300 covers any world height up to 300.
            localScoreOverlay.shapeRenderer.b(0.0F, 0.0F, 136.0F, 300.0F);
            localScoreOverlay.shapeRenderer.a();
            Gdx.g.glDisable(3042);
        }
        // Scrolling runs after drawing, so it shows on the next frame. It moves one step per frame
        // while held, so its speed depends on the frame rate.
        if (this.world.menuState == MainMenu.MenuState.LEVELS) {
            if (this.world.upPressed)
                this.world.scroll(1);
            else if (this.world.downPressed)
                this.world.scroll(-1);
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final void resize(int paramInt1, int paramInt2) {
        this.renderer.resize(paramInt1, paramInt2);
    }
}
