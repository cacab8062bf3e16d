/*
 * Draws each frame of the falling-item game with libGDX: a background, the landed and falling
 * items, the player, the tutorial hints, a HUD of lives, per-item counts and scores, and the
 * overlay panels that LevelController's state flags select. The constructor takes the item and
 * popup lists from the LevelController and the widgets from static fields of MenuInputProcessor,
 * so the renderer draws the same objects the controller and input code change. render(runTime,
 * delta) is the per-frame entry. It moves the camera for screen shake and draws the play field
 * with that camera. It then puts the camera at its rest position for the HUD and panels, and
 * finally puts the shaken position back. The private draw helpers expect the SpriteBatch to be
 * between begin and end, except drawPopups, which needs it ended. A few steps also set
 * LevelController flags (tookLife, lowLives, busy) as one-shot latches.
 */
package com.talbelix.gameplay;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talbelix.core.IntRange;
import com.talbelix.core.MenuInputProcessor;
import com.talbelix.core.SaveManager;
import com.talbelix.core.ShakeEffect;
import com.talbelix.entities.Entity;
import com.talbelix.entities.ItemType;
import com.talbelix.entities.Player;
import com.talbelix.entities.Popup;
import com.talbelix.mulch.MulchGame;
import com.talbelix.widget.Button;
import com.talbelix.widget.IconButton;
import com.talbelix.widget.LabelSlider;

import java.util.ArrayList;
import java.util.Map;

/**
 * The two-argument render does not override ApplicationAdapter's no-argument render, so whatever
 * owns this renderer has to call render(runTime, delta) itself each frame; resize does override
 * the adapter method.
 */
public final class GameRenderer extends ApplicationAdapter {

    /**
     * Holds every piece of game state read while drawing; render reads its flags and counters on
     * every frame rather than caching them.
     */
    private LevelController game;

    /**
     * Built with y pointing down, so y = 0 is the top edge and values near screenHeight are the
     * bottom; this is why every font is scaled with a negative y factor.
     */
    private OrthographicCamera camera;
    private float screenHeight;
    private float screenWidth;
    /**
     * Half of the fixed 136-unit width, i.e. 68; drawCentered centres text on it.
     */
    float centerX;

    /**
     * In bonus mode this is copied from game.level each frame, and only the values 0, 1, 3 and 5
     * have hint text.
     */
    private int tutorialStep;

    private SpriteBatch batch;
    private Color tint;
    private ShapeRenderer shapes;
    private ShakeEffect screenShake;
    private BitmapFont font;
    private BitmapFont titleFont;
    /**
     * Divides SaveManager.textScale in render to give all the scale fields below.
     */
    int textScaleDivisor;
    /**
     * English uses latinSecondaryFont for headings; every other language uses primaryFont, the
     * same font as the body text.
     */
    BitmapFont boldFont;
    /**
     * Added to the y of the background region drawn at the start of render, so a value of 20
     * pushes that region 20 units further down.
     */
    private float bottomOffset;
    /**
     * These seven scales are recomputed at the top of each render call, so a change to
     * SaveManager.textScale shows on the next frame.
     */
    private float scaleBase;
    private float scaleLarge;
    private float scaleMedium;
    private float scaleTitle;
    private float scaleXLarge;
    private float scaleXXLarge;
    private float scaleHuge;

    private Player player;
    /**
     * These three fields hold the list objects the controller had at construction; items added to
     * or removed from those lists show up here, but if the controller later assigns a new list to
     * its field this renderer keeps drawing the old one.
     */
    private ArrayList<Entity> fallingObjects;
    private ArrayList<Entity> landedItems;
    private ArrayList<Popup> popups;

    /**
     * The widgets are copied from MenuInputProcessor's static fields once, at construction, so
     * they must already exist by then and a later reassignment of those fields is not seen here.
     */
    private LabelSlider startButton;
    private LabelSlider menuButtonLower;
    private LabelSlider restartButton;
    private IconButton shareButton;
    private IconButton leaderboardButton;
    private LabelSlider backButton;
    private Button musicSlider;
    private Button sfxSlider;
    private LabelSlider yesButton;
    private LabelSlider noButton;
    private LabelSlider saveAndQuitButton;
    private LabelSlider skipButton;

    /**
     * Set in render to half the screen height minus 39 (63 for a height of 204) and used as the
     * top of the pause, confirm and settings panels.
     */
    private int hudTop;

    private Animation playerAnimation;
    /**
     * Static and reassigned by every constructor call, so it always refers to the viewport of the
     * most recently built renderer.
     */
    public static Viewport viewport;

    /**
     * The world is always 136 units wide and sceneHeight_ units tall; for a height of 204 that
     * gives a 136 × 204 view that FitViewport scales to the window, keeping its aspect ratio.
     */
    public GameRenderer(LevelController game_, float sceneHeight_) {
        game = game_;
        camera = new OrthographicCamera();
        screenHeight = sceneHeight_;
        screenWidth = 136;
        // true selects a y-down projection, which every draw position in this class assumes.
        camera.setToOrtho(true, screenWidth, screenHeight);
        viewport = new FitViewport(screenWidth, screenHeight, camera);
        viewport.apply();

        centerX = screenWidth / 2.0f;

        player = game.player;
        fallingObjects = game.fallingItems;
        landedItems = game.landedItems;
        popups = game.popups;

        startButton = MenuInputProcessor.startButton;
        menuButtonLower = MenuInputProcessor.menuButtonLower;
        restartButton = MenuInputProcessor.restartButton;
        shareButton = MenuInputProcessor.shareButton;
        leaderboardButton = MenuInputProcessor.leaderboardButton;
        backButton = MenuInputProcessor.backButton;
        musicSlider = MenuInputProcessor.musicSlider;
        sfxSlider = MenuInputProcessor.sfxSlider;
        saveAndQuitButton = MenuInputProcessor.saveAndQuitButton;
        yesButton = MenuInputProcessor.yesButton;
        noButton = MenuInputProcessor.noButton;
        skipButton = MenuInputProcessor.skipButton;

        // Both renderers take camera.combined here, and render sets it again each frame after the
        // camera moves.
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);

        // unpack the batch's initial colour so it can be restored after tinting
        int colorBits = Float.floatToRawIntBits(batch.colorPacked);
        Color batchColor = batch.color;
        batchColor.r = (colorBits & 0xff) / 255.0f;
        batchColor.g = (colorBits >>> 8 & 0xff) / 255.0f;
        batchColor.b = (colorBits >>> 16 & 0xff) / 255.0f;
        batchColor.a = (colorBits >>> 24 & 0xff) / 255.0f;
        // tint is the same object as batch.color, captured once here. Each per-item recolour below is
        // undone by passing it back.
        tint = batchColor;

        shapes = new ShapeRenderer();
        shapes.setProjectionMatrix(camera.combined);

        // The shake effect is handed this same camera; render moves it through screenShake.camera
        // and reads its rest and shaken positions from the effect's fields.
        screenShake = new ShakeEffect(camera);

        // font is used for body text and titleFont is only stored; textScaleDivisor of 2 halves
        // every text scale computed in render.
        font = SaveManager.primaryFont;
        titleFont = SaveManager.font;
        textScaleDivisor = 2;

        if (SaveManager.languageId == SaveManager.Language.english) {
            boldFont = SaveManager.latinSecondaryFont;
        } else {
            boldFont = SaveManager.primaryFont;
        }

        // The background is lowered 20 units when services is null or the view is wide. For
        // example, height 204 / width 136 = 1.5 gives 0 only if a services exists.
        if (MulchGame.services == null || screenHeight / screenWidth < 1.4f) {
            bottomOffset = 20;
        } else {
            bottomOffset = 0.0f;
        }
    }

    /**
     * Draws a framed panel centred across the screen, with an optional centred icon. The caller
     * must have begun the batch: it is ended, the frame is filled with the ShapeRenderer, and the
     * batch is begun again so the caller can keep drawing. For a region 100 wide the left edge is
     * 68 − 50 = 18. regionWidth is an int, so an odd width of 101 also gives 50 and the panel sits
     * half a unit right of centre.
     */
    private void drawPanel(TextureRegion icon_, TextureRegion panel_, float y_, float height_) {
        float x_ = (screenWidth / 2.0f) - (panel_.regionWidth / 2);
        float contentWidth_ = panel_.regionWidth - 0;
        // Ending the batch flushes the sprites queued so far before the shapes are drawn, so
        // earlier sprites stay underneath the panel frame.
        batch.end();
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(0.23921569f, 0.40392157f, 0.078431375f, 1.0f);
        // The filled body stops 2 units short of the full height so the 2-unit bottom border below
        // has room.
        shapes.rect(x_, y_, contentWidth_, height_ - 2);
        shapes.setColor(Color.BLACK);
        // Border widths differ per side: 1 unit on the left and top, 2 on the right and bottom.
        shapes.rect(x_ - 1, y_, 1, height_);
        shapes.rect(x_, y_, contentWidth_, 1);
        shapes.rect(x_ + contentWidth_, y_, 2, height_);
        shapes.rect(x_, y_ + height_ - 2, contentWidth_, 2);
        shapes.end();
        batch.begin();

        // The panel art is drawn 1 unit down so it sits inside the 1-unit top border.
        batch.draw(panel_, x_, y_ + 1);
        if (icon_ != null) {
            batch.draw(icon_, (int) ((screenWidth / 2.0f) - (icon_.regionWidth / 2)), y_ + 3);
        }

        // Both strips are stretched to the panel's width; the first sits just below the top border
        // and the second sits on top of the bottom border.
        batch.draw(SaveManager.sliderCapRegion, x_, y_ + SaveManager.sliderCapRegion.regionHeight + 1, panel_.regionWidth, SaveManager.sliderCapRegion.regionHeight);
        batch.draw(SaveManager.panelTopRegion, x_, y_ + height_ - SaveManager.panelTopRegion.regionHeight - 2, panel_.regionWidth, SaveManager.panelTopRegion.regionHeight);
    }

    /**
     * Measures the text with the font's current scale, so the caller must set the scale first. For
     * a measured width of 40 the text starts at x = 68 − 20 = 48. The measurement is left in the
     * layout field, overwriting the one from the previous call.
     */
    private void drawCentered(String text_, BitmapFont font_, float alignY_) {
        layout = new GlyphLayout(font_, text_);
        font_.draw(batch, text_, centerX - layout.width / 2.0f, alignY_);
    }

    /**
     * The text ends 25.5 units from the right edge, at x = 110.5, just left of the score values
     * drawn at x = 110 on the same rows.
     */
    private void drawRightAligned(String text_, BitmapFont font_, float alignY_) {
        layout = new GlyphLayout(font_, text_);
        font_.draw(batch, text_, screenWidth - layout.width - 25.5f, alignY_);
    }

    float statusY;
    /**
     * Called from render when the level is finished and the lost overlay is not shown. It draws
     * the level score, a heading, one pulsing status word, the best score and either the run score
     * or a continue prompt. The batch must already be begun.
     */
    private void drawLevelStatus() {
        font.setColor(Color.WHITE);
        font.data.setScale(scaleBase, -scaleBase);

        // Chinese text puts the status word 5 units higher than other languages: for a height of
        // 204 it lands at 82 instead of 87.
        if (SaveManager.languageId == SaveManager.Language.chinese) {
            statusY = screenHeight / 2.0f - 20.0f;
        } else {
            statusY = screenHeight / 2.0f - 15.0f;
        }

        // The level score line is hidden while a level-up is pending.
        if (!game.pendingLevelUp) {
            scoreText = SaveManager.bundle.get("level_score_colon") + game.levelScore;
            drawCentered(scoreText, font, screenHeight / 2.0f);
        }

        // The factor swings between 1.0 and 1.2 and completes a cycle about every 78.5 ticks (2π /
        // 0.08); every status word below is scaled by it.
        pulseScale = (float) (1.1 + 0.1 * Math.sin(game.levelTicks * 0.08));

        boldFont.setColor(Color.WHITE);
        boldFont.data.setScale(SaveManager.headingScale, -SaveManager.headingScale);

        // Chinese never gets a heading from this if/else; its tutorial label comes from the status
        // chain below instead.
        if (game.bonusMode && game.pendingLevelUp && SaveManager.languageId != SaveManager.Language.chinese) {
            text = SaveManager.bundle.get("TUTORIAL");
            layout = new GlyphLayout(boldFont, text);
            textWidth = layout.width;
            boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), (screenHeight / 2.0f) - 20);
        } else if (SaveManager.languageId != SaveManager.Language.chinese) {
            text = SaveManager.bundle.get("LEVEL");
            layout = new GlyphLayout(boldFont, text);
            textWidth = layout.width;
            boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), (screenHeight / 2.0f) - 30);
        }

        // Only the first matching case is drawn, in this priority: perfect (perfectScore outside
        // bonus mode, exactly 30 inside it), unlocked, high score, Chinese tutorial label, then
        // complete.
        if ((!game.bonusMode && game.levelScore == game.perfectScore) || (game.bonusMode && game.levelScore == 30)) {
            boldFont.data.setScale(SaveManager.headingScale * pulseScale, -SaveManager.headingScale * pulseScale);
            text = SaveManager.bundle.get("PERFECT");
            layout = new GlyphLayout(boldFont, text);
            textWidth = layout.width;
            boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), statusY);
        } else if (!game.bonusMode && !game.practice && game.levelKind != LevelController.LevelKind.BONUS && game.level + 2 > SaveManager.getHighestLevel()) {
            boldFont.data.setScale(SaveManager.headingScale * pulseScale, -SaveManager.headingScale * pulseScale);
            text = SaveManager.bundle.get("UNLOCKED");
            layout = new GlyphLayout(boldFont, text);
            textWidth = layout.width;
            boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), statusY);
        } else if (!game.bonusMode && game.levelScore > game.bestScore) {
            boldFont.data.setScale(SaveManager.headingScale * pulseScale, -SaveManager.headingScale * pulseScale);
            text = SaveManager.bundle.get("HIGH_SCORE");
            layout = new GlyphLayout(boldFont, text);
            textWidth = layout.width;
            boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), statusY);
        } else if (SaveManager.languageId == SaveManager.Language.chinese && game.bonusMode && game.pendingLevelUp) {
            boldFont.data.setScale(SaveManager.headingScale * pulseScale, -SaveManager.headingScale * pulseScale);
            text = SaveManager.bundle.get("TUTORIAL");
            layout = new GlyphLayout(boldFont, text);
            textWidth = layout.width;
            boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), statusY + 7);
        } else {
            boldFont.data.setScale(SaveManager.headingScale * pulseScale, -SaveManager.headingScale * pulseScale);
            text = SaveManager.bundle.get("COMPLETE");
            layout = new GlyphLayout(boldFont, text);
            textWidth = layout.width;
            // The complete word moves 10 units down while a level-up is pending.
            boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), statusY + (game.pendingLevelUp ? 10 : 0));
        }

        font.setColor(Color.WHITE);
        font.data.setScale(scaleBase, -scaleBase);

        // In this row the value shows the localised perfect word instead of a number when it
        // equals perfectScore, and shows the current level score when that beats the stored best.
        if (!game.bonusMode) {
            if (game.levelScore > game.bestScore) {
                drawRightAligned(SaveManager.bundle.get("level_high_score_colon"), font, 17.0f);
                font.draw(batch, "" + ((game.levelScore == game.perfectScore) ? SaveManager.bundle.get("perfect") : game.levelScore), 110.0f, 17.0f);
            } else {
                drawRightAligned(SaveManager.bundle.get("level_high_score_colon"), font, 17.0f);
                font.draw(batch, "" + ((game.bestScore == game.perfectScore) ? SaveManager.bundle.get("perfect") : game.bestScore), 110.0f, 17.0f);
            }

            if (!game.practice) {
                scoreText = SaveManager.bundle.get("run_score_colon") + game.score;
                drawCentered(scoreText, font, screenHeight / 2.0f + 10.0f);
            }
        } else {
            // No services object selects the keyboard prompt; otherwise the touch prompt is shown.
            if (MulchGame.services == null) {
                drawCentered(SaveManager.bundle.get("press_space"), font, screenHeight / 2.0f + 10);
            } else {
                drawCentered(SaveManager.bundle.get("tap_screen"), font, screenHeight / 2.0f + 10);
            }
        }

        // Practice adds the menu and restart buttons to the finished screen.
        if (game.practice) {
            menuButtonLower.drawFrame(batch, shapes);
            restartButton.drawFrame(batch, shapes);
        }
    }

    /**
     * Result screen for a lost run outside bonus mode, shown in two timed stages driven by
     * game.levelTicks. After 115 ticks the heading and final score appear; after 187 ticks the
     * buttons appear. Each stage plays the result sound once, using a controller flag as a latch.
     */
    private void drawResultOverlay() {
        boldFont.setColor(Color.WHITE);
        boldFont.data.setScale(SaveManager.headingScale, -SaveManager.headingScale);

        if (game.levelTicks > 115) {
            // Headings: NEW plus a pulsing HIGH_SCORE for a new high score outside practice,
            // LEVEL_FAILED in practice, FINAL_SCORE otherwise.
            if (!game.practice && game.newHighScore) {

                text = SaveManager.bundle.get("NEW");
                layout = new GlyphLayout(boldFont, text);
                textWidth = layout.width;
                boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), (screenHeight / 2.0f) - 50);

                pulseScale = (float) (1.1 + 0.1 * Math.sin(game.levelTicks * 0.08));
                boldFont.data.setScale(SaveManager.headingScale * pulseScale, -SaveManager.headingScale * pulseScale);
                text = SaveManager.bundle.get("HIGH_SCORE");
                layout = new GlyphLayout(boldFont, text);
                textWidth = layout.width;
                boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), (screenHeight / 2.0f) - 35);

            } else if (game.practice) { //game over
                text = SaveManager.bundle.get("LEVEL_FAILED");
                layout = new GlyphLayout(boldFont, text);
                textWidth = layout.width;
                boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), (screenHeight / 2.0f) - 10);
            } else {
                text = SaveManager.bundle.get("FINAL_SCORE");
                layout = new GlyphLayout(boldFont, text);
                textWidth = layout.width;
                boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), (screenHeight / 2.0f) - 35);
            }


            if (!game.practice) {
                // The score's y depends on language: half height minus 19 for Chinese, 16 for
                // Korean, 13 for others (83, 86 and 89 for a height of 204).
                if (SaveManager.languageId == SaveManager.Language.chinese) {
                    scoreY = screenHeight / 2.0f - 19;
                } else if (SaveManager.languageId == SaveManager.Language.korean) {
                    scoreY = screenHeight / 2.0f - 16;
                } else {
                    scoreY = screenHeight / 2.0f - 13;
                }


                text = "" + game.score;
                boldFont.data.setScale(SaveManager.textScaleLarge, -SaveManager.textScaleLarge);
                layout = new GlyphLayout(boldFont, text);
                textWidth = layout.width;
                boldFont.draw(batch, text, (screenWidth / 2.0f) - (textWidth / 2.0f), scoreY);
            }

            font.data.setScale(scaleBase, -scaleBase);

            // tookLife latches the first stage in the same way, so the result sound plays only on
            // the first frame after 115 ticks.
            if (!game.tookLife) {
                SaveManager.resultSound.play(SaveManager.soundVolume);
                game.tookLife = true;
            }

        }

        if (game.levelTicks > 187) {
            // lowLives latches the second stage. The sound, showAds and busy happen once,
            // not every frame.
            if (!game.lowLives) {
                SaveManager.resultSound.play(SaveManager.soundVolume);
                game.lowLives = true;

                if (MulchGame.hasPlatform) {
                    MulchGame.platform.showAds();
                }

                if (!game.practice && game.newHighScore && MulchGame.services != null) {
                    game.busy = true;
                }
            }

            // From 187 ticks on, the menu and restart buttons are drawn every frame; leaderboard
            // and share are added only when a services object exists.
            menuButtonLower.drawFrame(batch, shapes);
            restartButton.drawFrame(batch, shapes);

            if (MulchGame.services != null) {
                leaderboardButton.draw(batch);
                shareButton.draw(batch);
            }
        }
    }

    /**
     * Summary panel for a standard level: the level number, one icon and target count per item
     * type in a two-column grid, the best score and the run score, then the start and
     * save-and-quit buttons. It uses hudTop − 7 as the panel top.
     */
    private void drawRunSummary() {
        hudY = hudTop - 7;
        drawX = 40;
        rowIndex = 0;

        drawPanel(SaveManager.summaryIcon, SaveManager.panelBackground, hudY, 70);
        // The level shown is level + 1 − levelOffset, so level 3 with an offset of 0 reads as 4.
        font.draw(batch, SaveManager.bundle.get("level_colon") + (game.level + 1 - game.levelOffset), drawX, hudY + 15);
        drawY = hudY + 25;

        // The grid positions come from rowIndex: entry 0 at (40, top+25), entry 1 at (70, top+25),
        // entry 2 back at x = 40 and one row lower at top+40, entry 3 at (70, top+40).
        for (Map.Entry<ItemType, IntRange> entry : game.itemProgress.entrySet()) {
            if (rowIndex == 1 || rowIndex == 3) {
                drawX += 30;
            } else if (rowIndex == 2) {
                drawX -= 30;
                drawY += 15;
            }

            iconSprite = new TextureRegion();
            if (entry.getKey() == ItemType.ACORN) {
                iconSprite = SaveManager.acornIcon;
            } else if (entry.getKey() == ItemType.BERRY) {
                iconSprite = SaveManager.berryIcon;
            } else if (entry.getKey() == ItemType.LEAF) {
                iconSprite = SaveManager.leafIcon;
            } else if (entry.getKey() == ItemType.FLOWER) {
                iconSprite = SaveManager.flowerIcon;
            }

            batch.draw(iconSprite, drawX, drawY);
            // The figure shown is the range's max, the same value the HUD later subtracts min
            // from.
            font.draw(batch, "x " + entry.getValue().max, drawX + 8, drawY + 2);

            rowIndex++;
        }

        font.setColor(Color.WHITE);
        font.data.setScale(scaleBase, -scaleBase);

        if (!game.bonusMode) {
            drawRightAligned(SaveManager.bundle.get("level_high_score_colon"), font, 17.0f);
            font.draw(batch, "" + ((game.bestScore == game.perfectScore) ? SaveManager.bundle.get("perfect") : game.bestScore), 110.0f, 17.0f);

            if (!game.practice) {
                font.draw(batch, SaveManager.bundle.get("run_score_colon") + game.score, 40.0f, hudY + 58);
            }
        }

        startButton.drawFrame(batch, shapes);
        // saveAndQuitButton is hidden on level 0 and in practice.
        if (game.level != 0 && !game.practice) {
            saveAndQuitButton.drawFrame(batch, shapes);
        }
    }

    /**
     * Intro panel for a bonus level, with no icon: four instruction lines at 10-unit steps below a
     * centred title, plus the run score. Unlike drawRunSummary, save-and-quit is always drawn
     * here.
     */
    private void drawBonusSummary() {
        hudY = hudTop - 7;
        drawX = 40;

        font.setColor(Color.WHITE);
        font.data.setScale(scaleBase, -scaleBase);
        drawRightAligned(SaveManager.bundle.get("level_high_score_colon"), font, 17.0f);
        font.draw(batch, "" + ((game.bestScore == game.perfectScore) ? SaveManager.bundle.get("perfect") : game.bestScore), 110.0f, 17.0f);

        drawPanel(null, SaveManager.panelBackground, hudY, 70);
        font.draw(batch, SaveManager.bundle.get("run_score_colon") + game.score, 40.0f, hudY + 60);
        float lineY_ = hudY + 2.5f;
        drawCentered(SaveManager.bundle.get("BONUS_LEVEL"), font, lineY_);
        font.draw(batch, SaveManager.bundle.get("collect_as_many"), drawX, lineY_ + 10 + 3);
        font.draw(batch, SaveManager.bundle.get("berries_as_possible"), drawX, lineY_ + 20 + 3);
        font.draw(batch, SaveManager.bundle.get("before_one"), drawX, lineY_ + 30 + 3);
        font.draw(batch, SaveManager.bundle.get("the_ground"), drawX, lineY_ + 40 + 3);

        startButton.drawFrame(batch, shapes);
        saveAndQuitButton.drawFrame(batch, shapes);
    }

    /**
     * Three layouts: bonus mode gets a 77-unit panel with resume, menu, settings and skip; a
     * normal run gets a 72-unit panel without skip; practice gets a 77-unit panel with the overlay
     * variants of restart, resume, menu and settings.
     */
    private void drawPauseMenu() {
        if (game.bonusMode) {
            drawPanel(SaveManager.pausedIcon, SaveManager.panelBackground, hudTop, 77);

            MenuInputProcessor.resumeButton.drawFrameWide(batch, shapes, true);
            MenuInputProcessor.menuButton.drawFrameWide(batch, shapes, true);

            MenuInputProcessor.settingsButton.drawFrameWide(batch, shapes, true);
            skipButton.drawFrameWide(batch, shapes, true);
        } else if (!game.practice) {
            drawPanel(SaveManager.pausedIcon, SaveManager.panelBackground, hudTop, 72);

            MenuInputProcessor.resumeButton.drawFrameWide(batch, shapes, true);
            MenuInputProcessor.menuButton.drawFrameWide(batch, shapes, true);

            MenuInputProcessor.settingsButton.drawFrameWide(batch, shapes, true);
        } else {
            drawPanel(SaveManager.pausedIcon, SaveManager.panelBackground, hudTop, 77);

            MenuInputProcessor.restartOverlayButton.drawFrameWide(batch, shapes, true);
            MenuInputProcessor.resumeOverlayButton.drawFrameWide(batch, shapes, true);

            MenuInputProcessor.menuOverlayButton.drawFrameWide(batch, shapes, true);
            MenuInputProcessor.settingsOverlayButton.drawFrameWide(batch, shapes, true);
        }

        if (!game.bonusMode) {
            drawRightAligned(SaveManager.bundle.get("level_high_score_colon"), font, 17.0f);
            font.draw(batch, "" + ((game.bestScore == game.perfectScore) ? SaveManager.bundle.get("perfect") : game.bestScore), 110.0f, 17.0f);

            if (!game.practice) {
                // The run score's y follows the settings button's bounds, so it moves with that
                // button.
                font.draw(batch, SaveManager.bundle.get("run_score_colon") + game.score, 40.0f, MenuInputProcessor.settingsButton.getBounds().y + 14);
            }
        }
    }

    /**
     * Confirmation panel before deleting the run. Text starts 2 units inside the panel's left
     * edge: for a 100-wide panel, 68 − 50 + 2 = 20.
     */
    private void drawDeleteConfirm() {
        hudY = hudTop;
        textX = (int) (screenWidth / 2.0f) - (SaveManager.panelBackground.regionWidth / 2) + 2;

        drawPanel(SaveManager.warningIcon, SaveManager.panelBackground, hudY, 75);

        // The three warning lines are 7 units apart, and the question lines start at +40 below the
        // panel top.
        font.draw(batch, SaveManager.bundle.get("this_will_delete"), textX, hudY + 15);
        font.draw(batch, SaveManager.bundle.get("current_run"), textX, hudY + 15 + 7);
        font.draw(batch, SaveManager.bundle.get("progress"), textX, hudY + 15 + 14);

        font.draw(batch, SaveManager.bundle.get("do_you_wish"), textX, hudY + 40);
        font.draw(batch, SaveManager.bundle.get("continue"), textX, hudY + 47);
        yesButton.drawFrameWide(batch, shapes, true);

        noButton.drawFrameWide(batch, shapes, true);

        if (!game.bonusMode) {
            drawRightAligned(SaveManager.bundle.get("level_high_score_colon"), font, 17.0f);
            font.draw(batch, "" + ((game.bestScore == game.perfectScore) ? SaveManager.bundle.get("perfect") : game.bestScore), 110.0f, 17.0f);
        }
    }

    /**
     * Volume panel. Each fill runs from x = 48 to the slider's getBounds().x, so the fill tracks
     * the knob. The second slider sits 20 below the first.
     */
    private void drawSettingsPanel() {
        float panelY_ = hudTop;
        drawPanel(SaveManager.settingsTitleRegion, SaveManager.panelBackground, panelY_, 72);
        batch.draw(SaveManager.musicLabelRegion, 40, panelY_ + 15);

        float caretY_ = panelY_ + 27;
        batch.draw(SaveManager.sliderTrackRegion, 47, caretY_);
        batch.draw(SaveManager.sliderCapRegion, 48, caretY_ + 1);
        // The fill width is the knob's x minus 48, so a knob at x = 48 gives an empty fill and a
        // knob at 100 gives a fill 52 wide.
        batch.draw(SaveManager.panelTopRegion, 48, caretY_ + 1, musicSlider.getBounds().x - 48, 2);

        musicSlider.draw(batch);

        // The sound slider's track is 20 units below the music track; its label is drawn 10 units
        // above that track, at panel top + 37.
        caretY_ += 20;
        batch.draw(SaveManager.soundLabelRegion, 40, panelY_ + 10 + 27);
        batch.draw(SaveManager.sliderTrackRegion, 47, caretY_);
        batch.draw(SaveManager.sliderCapRegion, 48, caretY_ + 1);
        batch.draw(SaveManager.panelTopRegion, 48, caretY_ + 1, sfxSlider.getBounds().x - 48, 2);

        sfxSlider.draw(batch);

        backButton.drawFrameWide(batch, shapes, true);

        if (!game.bonusMode) {
            drawRightAligned(SaveManager.bundle.get("level_high_score_colon"), font, 17.0f);
            font.draw(batch, "" + ((game.bestScore == game.perfectScore) ? SaveManager.bundle.get("perfect") : game.bestScore), 110.0f, 17.0f);
        }
    }

    /**
     * Draws each popup as a filled circle whose radius shrinks as count rises: black once count
     * reaches 3, white for a count of 1 or 2, and nothing at 0 or below. It runs its own
     * ShapeRenderer pass, so the caller must end the batch first, as render does.
     */
    private void drawPopups() {
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 0; i < popups.size(); i++) {
            currentPopup = popups.get(i);

            if (currentPopup.count >= 3) {
                shapes.setColor(Color.BLACK);
                shapes.circle(currentPopup.position.x, currentPopup.position.y,
                        currentPopup.radius - currentPopup.count / 4);

            } else if (popups.get(i).count > 0) {
                shapes.setColor(Color.WHITE);
                shapes.circle(popups.get(i).position.x, popups.get(i).position.y,
                        currentPopup.radius - currentPopup.count / 4);
            }
        }

        shapes.end();
    }

    /**
     * Frame order: clear, recompute scales, trigger and apply the shake, draw the play field with
     * the shaken camera, draw the hint and floating texts, move the camera to rest for the HUD
     * bar, counters and panels, draw popups and the end-of-level screens, then put the camera back
     * at the shaken position. runTime drives the blinking effects and delta advances the shake.
     */
    public final void render(float runTime, float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // clear the colour and depth buffers
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // textScaleDivisor is 2, so a textScale of 1 gives a base of 0.5 and a huge of about 0.889.
        scaleBase = SaveManager.textScale / textScaleDivisor;
        scaleLarge = SaveManager.textScale * 1.1111f / textScaleDivisor;
        scaleMedium = SaveManager.textScale * 1.2222f / textScaleDivisor;
        scaleTitle = SaveManager.textScale * 1.3333f / textScaleDivisor;
        scaleXLarge = SaveManager.textScale * 1.4444f / textScaleDivisor;
        scaleXXLarge = SaveManager.textScale * 1.5555f / textScaleDivisor;
        scaleHuge = SaveManager.textScale * 1.7777f / textScaleDivisor;

        // For a height of 204, hudTop is 102 − 39 = 63.
        hudTop = (int) (screenHeight / 2.0f) - 39;

        // start is called on every frame in which penaltyCaught is set, not only on the frame it
        // becomes true.
        if (game.penaltyCaught) {
            screenShake.start(0.4f, 0.250f, false, 0.0f);
        }

        // A catch shakes only when the player is not in the idle animation, with different start
        // arguments depending on whether the level has finished.
        if (game.caught && !player.animation.equals(SaveManager.playerIdleAnimation)) {
            if (game.isFinished()) {
                screenShake.start(0.15f, 0.63f, true, 10f);
            } else {
                screenShake.start(0.14f, 0.36f, true, 18f);
            }
        }

        // advance the screen shake and move its camera
        // After the duration runs out, the camera goes back to the stored rest position.
        if (screenShake.shakeElapsed <= screenShake.shakeTime) {
            // Active mode is a purely vertical sine wobble: with a strength of 2, frequency of 10
            // and 0.1 elapsed, offsetY = 2 × sin(1) ≈ 1.68.
            if (screenShake.active) {
                screenShake.offsetX = 0.0f;
                screenShake.offsetY = screenShake.strength * (float) Math.sin(screenShake.shakeElapsed * screenShake.frequency);
            } else {
                // The decay factor falls from 1.45 × strength at the start to 0.45 × strength at
                // the end; at half the duration it is 0.95 × strength.
                screenShake.decay = screenShake.strength * ((screenShake.shakeTime - screenShake.shakeElapsed) / screenShake.shakeTime + 0.45f);
                // The x offset is within ±2.5 × decay and the y offset within ±1.5 ×.
                screenShake.offsetX = (screenShake.random.nextFloat() - 0.5f) * 5.0f * screenShake.decay;
                screenShake.offsetY = (screenShake.random.nextFloat() - 0.5f) * 3.0f * screenShake.decay;
            }
            // The offsets are added to the camera's current position, so each frame moves it from
            // where the previous frame left it.
            screenShake.camera.position.add(-screenShake.offsetX, -screenShake.offsetY, 0.0f);
            screenShake.camera.update();
            // The shaken position is saved so the end of render can move the camera back to it
            // after the HUD has been drawn at rest.
            screenShake.targetX = screenShake.camera.position.x;
            screenShake.targetY = screenShake.camera.position.y;
            screenShake.shakeElapsed += delta;
        } else {
            // After the shake time is over, the camera goes to the rest position held in the
            // effect's screenWidth and screenHeight fields.
            screenShake.camera.position.x = screenShake.screenWidth;
            screenShake.camera.position.y = screenShake.screenHeight;
            screenShake.camera.update();
            screenShake.targetX = screenShake.camera.position.x;
            screenShake.targetY = screenShake.camera.position.y;
        }

        // Refreshed because the camera may have just moved; without this the batch would still
        // draw with the previous frame's matrix.
        batch.setProjectionMatrix(camera.combined);
        shapes.setProjectionMatrix(camera.combined);

        // The fill reaches 20 units past every edge, so camera offsets smaller than that still
        // show background instead of the clear colour.
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(0.3882353f, 0.5294118f, 0.6509804f, 1f);
        shapes.rect(-20, -20, screenWidth + 40, screenHeight + 40);
        shapes.end();

        batch.begin();
        // The background region sits 110 units above the bottom edge, plus bottomOffset.
        batch.draw(SaveManager.titleRegion, -20, screenHeight - 82.0f - 28.0f + bottomOffset);
        // Each landed item draws its selectedSprite, except for berries, then its animated frame.
        // Leaves place the extra sprite half a frame-width to the left and one frame-width plus 2
        // below; other types use drawOffsetX and one frame height minus 2.
        for (int i = 0; i < landedItems.size(); i++) {
            currentSprite = landedItems.get(i).animation.getKeyFrame(landedItems.get(i).stateTime);
            if (landedItems.get(i).type != ItemType.BERRY) {
                if (landedItems.get(i).type != ItemType.LEAF) {
                    batch.draw(landedItems.get(i).selectedSprite,
                            landedItems.get(i).getX() + landedItems.get(i).drawOffsetX,
                            landedItems.get(i).getY() + currentSprite.regionHeight - 2);
                } else {
                    batch.draw(landedItems.get(i).selectedSprite,
                            landedItems.get(i).getX() - currentSprite.regionWidth / 2,
                            landedItems.get(i).getY() + currentSprite.regionWidth + 2);
                }
            }

            // Outside bonus levels itemProgress must hold an entry for every landed item's type,
            // because the range is read without a null check.
            if (game.levelKind != LevelController.LevelKind.BONUS &&
                    game.itemProgress.get(landedItems.get(i).type).min >=
                    game.itemProgress.get(landedItems.get(i).type).max) {
                batch.setColor(0.5882353f, 0.5882353f, 0.5882353f); //completed items are greyed out
            }

            batch.draw(currentSprite,
                    landedItems.get(i).getX() + landedItems.get(i).drawOffsetX,
                    landedItems.get(i).getY(),
                    currentSprite.regionWidth / 2.0f,
                    currentSprite.regionHeight / 2.0f,
                    currentSprite.regionWidth,
                    currentSprite.regionHeight,
                    1, 1,
                    landedItems.get(i).getDisplayRotation());

            batch.setColor(tint);
        }

        // The marker under a falling item is drawn at missY plus an offset: two-thirds of the
        // height for most types (6 for a height of 9) and the full width for leaves. Once the item
        // is in the lower half of the screen (y-down) the selected sprite replaces the normal one.
        for (int i = 0; i < fallingObjects.size(); i++) {
            drawOffset = 0;
            if (fallingObjects.get(i).type != ItemType.LEAF) {
                drawOffset = (fallingObjects.get(i).getHeight() / 3.0f) * 2.0f;
            } else {
                drawOffset = fallingObjects.get(i).getWidth();
            }

            if (fallingObjects.get(i).getY() > screenHeight / 2.0f) {
                batch.draw(fallingObjects.get(i).selectedSprite,
                        fallingObjects.get(i).getX(),
                        fallingObjects.get(i).missY + drawOffset);
            } else {
                batch.draw(fallingObjects.get(i).normalSprite,
                        fallingObjects.get(i).getX(),
                        fallingObjects.get(i).missY + drawOffset);
            }

            if (game.levelKind != LevelController.LevelKind.BONUS &&
                    game.itemProgress.get(fallingObjects.get(i).type).min >=
                    game.itemProgress.get(fallingObjects.get(i).type).max) {
                batch.setColor(0.5882353f, 0.5882353f, 0.5882353f); //completed items are greyed out
            }

            // The item turns about its own centre by its current rotation.
            batch.draw(fallingObjects.get(i).texture,
                    fallingObjects.get(i).getX(),
                    fallingObjects.get(i).getY(),
                    fallingObjects.get(i).getWidth() / 2.0f,
                    fallingObjects.get(i).getHeight() / 2.0f,
                    fallingObjects.get(i).getWidth(),
                    fallingObjects.get(i).getHeight(),
                    1, 1,
                    fallingObjects.get(i).getRotation());

            batch.setColor(tint);
        }

        // jumpFrames takes precedence over recoilFrames in choosing the player's colour.
        if (player.jumpFrames > 0) {
            batch.setColor(0, 0, 0);
        } else if (player.recoilFrames > 0) {
            batch.setColor(1, 0.3f, 0.0f);
        } else {
            batch.setColor(tint);
        }

        playerAnimation = player.animation;
        // When facing left, the frame is drawn with a negative width, which mirrors it around its
        // x.
        batch.draw(
                playerAnimation.getKeyFrame(player.animationTime),
                player.facingLeft ? player.position.x + player.height : player.position.x,
                player.position.y,
                player.facingLeft ? -playerAnimation.getKeyFrame(player.animationTime).regionWidth : playerAnimation.getKeyFrame(player.animationTime).regionWidth,
                player.width
        );
        batch.setColor(tint);

        // The overlays need GL blending for their partial alpha. The blink test (int)(runTime × 2)
        // % 2 == 0 holds for alternate half-seconds, e.g. 0.0–0.49 on and 0.5–0.99 off. When both
        // conditions hold, both translucent layers are drawn.
        if (player.recoilFrames > 0 ||
                game.levelKind != LevelController.LevelKind.BONUS &&
                        game.lives > 0 && game.lives < 3 && ((int) (runTime * 2)) % 2 == 0) {
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            if (player.recoilFrames > 0) {
                shapes.begin(ShapeRenderer.ShapeType.Filled);
                shapes.setColor(1f, 0f, 0f, 0.28f);
                // The width of 176 is the 136-unit screen plus 20 units on each side.
                shapes.rect(-20, -20, 176, screenHeight + 20);
                shapes.end();
            }
            if (game.levelKind != LevelController.LevelKind.BONUS && game.lives > 0 && game.lives < 3 &&
                    ((int) (runTime * 2)) %
                            2 == 0) {
                shapes.begin(ShapeRenderer.ShapeType.Filled);
                shapes.setColor(1f, 0f, 0f, 0.1f);
                shapes.rect(-20, -20, 176, screenHeight + 20);
                shapes.end();
            }
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }

        // Hint text is drawn only in bonus mode, chosen by tutorialStep and game.phase;
        // combinations without a branch draw nothing.
        if (game.bonusMode) {
            iconCount = 15;
            tipY = (screenHeight / 2.0f) - 20.0f;
            font.setColor(Color.WHITE);
            font.data.setScale(scaleXLarge, -scaleXLarge);

            tutorialStep = game.level;
            if (tutorialStep == 0) {
                if (game.phase == 1) {
                    drawCentered(SaveManager.bundle.get("unique_species"), font, tipY);
                    drawCentered(SaveManager.bundle.get("of_mushroom"), font, tipY + 13);

                    // The continue prompt appears once stateTime passes 100. It is drawn at base
                    // scale, and the extra-large scale is put back for the lines that follow.
                    if (game.stateTime > 100) {
                        font.data.setScale(scaleBase, -scaleBase);
                        if (MulchGame.services == null) {
                            drawCentered(SaveManager.bundle.get("press_space"), font, tipY + 25);
                        } else {
                            drawCentered(SaveManager.bundle.get("tap_screen"), font, tipY + 25);
                        }
                        font.data.setScale(scaleXLarge, -scaleXLarge);
                    }
                } else if (game.phase == 2) {
                    drawCentered(SaveManager.bundle.get("have_ability"), font, tipY);
                    drawCentered(SaveManager.bundle.get("to_move"), font, tipY + 13);
                } else if (game.phase == 3) {
                    // A services object selects touch hints with circles and hand pointers;
                    // without one, arrow-key hints are drawn.
                    if (MulchGame.services != null) {
                        drawCentered(SaveManager.bundle.get("touch_left_right"), font, tipY);
                        drawCentered(SaveManager.bundle.get("your_body"), font, tipY + 13);
                        if (!game.warned) {
                            // The circles pulse between 24 and 36 units across, about every 75
                            // units of stateTime (2π × 12).
                            circleSize = 30 - (float) Math.sin(game.stateTime / 12.0f) * 6.0f;
                            batch.draw(
                                    SaveManager.touchCircle,
                                    25 - circleSize / 2,
                                    screenHeight - 50 - circleSize / 2,
                                    circleSize,
                                    circleSize);

                            batch.draw(
                                    SaveManager.touchCircle,
                                    screenWidth - 25 - circleSize / 2,
                                    screenHeight - 50 - circleSize / 2,
                                    circleSize,
                                    circleSize);

                            // All three pointer coordinates move 0.3 per unit of stateTime and
                            // reach their clamps together at about 83.3: left x goes from −55 to
                            // −30, y from height + 10 to height − 15, right x from width + 25 to
                            // width.
                            slideTime = game.stateTime;
                            leftPointerX = -55 + slideTime * 0.3f;
                            if (leftPointerX >= -30) {
                                leftPointerX = -30;
                            }

                            leftPointerY = screenHeight + 10 - slideTime * 0.3f;
                            if (leftPointerY <= screenHeight - 15) {
                                leftPointerY = screenHeight - 15;
                            }

                            // Pointers are drawn at one-fifth size, rotated 310° on the left and
                            // 230° on the right; the right one sits 25 units lower.
                            batch.draw(
                                    SaveManager.handPointer,
                                    leftPointerX,
                                    leftPointerY,
                                    0,
                                    0,
                                    SaveManager.handPointer.regionWidth,
                                    SaveManager.handPointer.regionHeight,
                                    0.2f,
                                    0.2f,
                                    310);

                            rightPointerX = screenWidth + 25 - slideTime * 0.3f;
                            if (rightPointerX <= screenWidth) {
                                rightPointerX = screenWidth;
                            }

                            batch.draw(
                                    SaveManager.handPointer,
                                    rightPointerX,
                                    leftPointerY + 25,
                                    0,
                                    0,
                                    SaveManager.handPointer.regionWidth,
                                    SaveManager.handPointer.regionHeight,
                                    0.2f,
                                    0.2f,
                                    230);
                        }
                    } else {
                        drawCentered(SaveManager.bundle.get("use_left_right"), font, tipY);
                        drawCentered(SaveManager.bundle.get("keys_to_move"), font, tipY + 13);

                        // The two keys sit at one-third and two-thirds of the width; the second is
                        // turned 180° and drawn 13 units lower.
                        batch.draw(SaveManager.arrowKey,
                                screenWidth / 3,
                                tipY - 20,
                                0, 0,
                                SaveManager.arrowKey.regionWidth,
                                SaveManager.arrowKey.regionHeight, 1, 1, 0);

                        batch.draw(SaveManager.arrowKey,
                                screenWidth / 3 * 2,
                                tipY - 7,
                                0, 0,
                                SaveManager.arrowKey.regionWidth,
                                SaveManager.arrowKey.regionHeight, 1, 1,
                                180);
                    }
                }
            } else if (tutorialStep == 1) {
                if (game.phase == 0) {
                    drawCentered(SaveManager.bundle.get("to_stay_alive"), font, tipY);
                } else if (game.phase == 1) {
                    drawCentered(SaveManager.bundle.get("you_must_absorb"), font, tipY);
                    drawCentered(SaveManager.bundle.get("amount_of_nutrients"), font, tipY + 13);
                    drawCentered(SaveManager.bundle.get("through_cap"), font, tipY + 26);
                }
            } else if (tutorialStep == 3) {
                if (game.phase == 0) {
                    drawCentered(SaveManager.bundle.get("collecting_same"), font, tipY);
                    drawCentered(SaveManager.bundle.get("in_a_row"), font, tipY + 13);
                    drawCentered(SaveManager.bundle.get("more_points"), font, tipY + 26);
                } else if (game.phase == 1) {
                    drawCentered(SaveManager.bundle.get("collecting_all"), font, tipY);
                    drawCentered(SaveManager.bundle.get("in_a_row_an"), font, tipY + 13);
                    drawCentered(SaveManager.bundle.get("extra_life"), font, tipY + 26);
                } else if (game.phase == 2) {
                    drawCentered(SaveManager.bundle.get("however_collecting"), font, tipY);
                    drawCentered(SaveManager.bundle.get("too_much_of_type"), font, tipY + 13);
                    drawCentered(SaveManager.bundle.get("will_hurt_you"), font, tipY + 26);
                }
            } else if (tutorialStep == 5) {
                if (game.phase == 0) {
                    drawCentered(SaveManager.bundle.get("body_absorbs_too_much"), font, tipY);
                    drawCentered(SaveManager.bundle.get("unnecessary_nutrition"), font, tipY + 13);
                    drawCentered(SaveManager.bundle.get("will_collapse"), font, tipY + 26);
                }

                // The pause hint is not shown when the app type is iOS.
                if (game.phase == 1 && Gdx.app.getType() != Application.ApplicationType.iOS) {
                    drawCentered(SaveManager.bundle.get("wish_to_pause"), font, tipY);
                    if (MulchGame.services != null) {
                        drawCentered(SaveManager.bundle.get("press_back_button"), font, tipY + 13);
                    } else {
                        drawCentered(SaveManager.bundle.get("press_esc_key"), font, tipY + 13);
                    }
                }
            }
        }

        // The "-1" is drawn 30 units right of the player, but never closer than its width plus 5
        // to the right edge. With a text width of 10 the limit is 121, so a player at x = 95 (125
        // > 121) gets the text at 121.
        if (game.shakeTimer > 0) {
            font.setColor(Color.WHITE);
            font.data.setScale(scaleHuge, -scaleHuge);
            layout = new GlyphLayout(font, "-1");
            if (player.position.x + 30 > screenWidth - (layout.width + 5)) {
                font.draw(batch, "-1", screenWidth - (layout.width + 5), player.position.y + 20);
            } else {
                font.draw(batch, "-1", player.position.x + 30, player.position.y + 20);
            }
        }

        // The scale and colour set at the top of this loop are replaced before LIVES_UP is drawn
        // and reset after the loop. LIVES_UP appears for the matched type while a chain is running
        // and that type's max equals the last gain, with the same right-edge clamp as the "-1".
        for (Map.Entry<ItemType, IntRange> entry : game.itemProgress.entrySet()) {
            if (entry.getValue().spareY > 15) {
                font.setColor(Color.GREEN);
                font.data.setScale(scaleXXLarge, -scaleXXLarge);
            } else if (entry.getValue().spareX > 0) {
                font.setColor(Color.GREEN);
                font.data.setScale(scaleMedium, -scaleMedium);
            } else {
                font.setColor(Color.WHITE);
                font.data.setScale(scaleBase, -scaleBase);
            }

            if (game.matchedItem == entry.getKey() && game.chain > 0 &&
                    entry.getValue().max == game.lastGain) {

                font.setColor(Color.GREEN);
                font.data.setScale(scaleXLarge, -scaleXLarge);
                layout = new GlyphLayout(font, SaveManager.bundle.get("LIVES_UP"));
                if (player.position.x + 30 > screenWidth - (layout.width + 5)) {
                    font.draw(batch, SaveManager.bundle.get("LIVES_UP"), screenWidth - (layout.width + 5), player.position.y + 20);
                } else {
                    font.draw(batch, SaveManager.bundle.get("LIVES_UP"), player.position.x + 30, player.position.y + 20);
                }

                font.setColor(Color.WHITE);
                font.data.setScale(scaleBase, -scaleBase);
            }
        }

        font.setColor(Color.WHITE);
        font.data.setScale(scaleBase, -scaleBase);

        // The camera is moved to the rest position so the HUD bar and panels do not shake; the
        // shaken position is put back at the end of render.
        camera.position.x = screenShake.screenWidth;
        camera.position.y = screenShake.screenHeight;

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        shapes.setProjectionMatrix(camera.combined);

        batch.end();
        // The batch must end before the ShapeRenderer pass; the bar covers the bottom 19 units and
        // extends 20 past the left edge.
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(0, 0, 0, 1);
        shapes.rect(-20, screenHeight - 19, game.sceneWidth + 20,
                screenHeight + 20);
        shapes.end();
        batch.begin();

        drawX = 105;

        pulseScale = 1.0f;

        font.data.setScale(scaleLarge, -scaleLarge);
        font.setColor(Color.WHITE);

        // The lives label ends 9.5 units from the right edge; the number is drawn at x = 125 on
        // the same row.
        String livesLabel = SaveManager.bundle.get("lives_colon");
        layout = new GlyphLayout(font, livesLabel);
        font.draw(batch, livesLabel, screenWidth - layout.width - 9.5f, screenHeight - 12);

        // The lives number's style is decided in steps, with later steps winning: red title scale
        // while flashTimer runs, then green if any type has spareY and its max equals the last
        // gain, then red again on blink-on half-seconds when lives is 1 or 2.
        if (game.flashTimer > 0) {
            font.setColor(Color.RED);
            font.data.setScale(scaleTitle, -scaleTitle);
        } else {
            font.data.setScale(scaleLarge, -scaleLarge);
            font.setColor(Color.WHITE);
        }

        for (Map.Entry<ItemType, IntRange> entry : game.itemProgress.entrySet()) {
            if (entry.getValue().spareY > 0 && entry.getValue().max == game.lastGain) {
                font.setColor(Color.GREEN);
                font.data.setScale(scaleTitle, -scaleTitle);
            }
        }

        if (game.lives > 0 && game.lives < 3 && ((int) (runTime * 2)) % 2 == 0) {
            font.setColor(Color.RED);
            font.data.setScale(scaleLarge, -scaleLarge);
        }

        font.draw(batch, "" + game.lives, 125.0f, screenHeight - 12);

        font.data.setScale(scaleBase, -scaleBase);
        // Item counters run along the bottom row, 24 units apart from x = 5: 5, 29, 53, 77 for
        // four types.
        drawY = (int) (screenHeight - 12);

        drawX = 5;

        for (Map.Entry<ItemType, IntRange> entry : game.itemProgress.entrySet()) {
            iconOffset = 0;
            // An icon is drawn 15% larger while either spare value of its range is positive.
            if (entry.getValue().spareY > 0 || entry.getValue().spareX > 0) {
                pulseScale = 1.15f;
            } else {
                pulseScale = 1f;
            }

            // The combo type uses its active icon, moved 1 unit left and 1 down, while a gain is
            // recorded and the type either still has a remainder or a positive spareY.
            if (entry.getKey() == game.comboItem && game.lastGain > 0 &&
                    ((entry.getValue().max - entry.getValue().min != 0) ||
                            entry.getValue().spareY > 0)) {
                iconOffset = 1;
                if (game.comboItem == ItemType.ACORN) {
                    iconSprite = SaveManager.acornIconActive;
                } else if (game.comboItem == ItemType.BERRY) {
                    iconSprite = SaveManager.berryIconActive;
                } else if (game.comboItem == ItemType.LEAF) {
                    iconSprite = SaveManager.leafIconActive;
                } else if (game.comboItem == ItemType.FLOWER) {
                    iconSprite = SaveManager.flowerIconActive;
                }
            } else {
                if (entry.getKey() == ItemType.ACORN) {
                    iconSprite = SaveManager.acornIcon;
                } else if (entry.getKey() == ItemType.BERRY) {
                    iconSprite = SaveManager.berryIcon;
                } else if (entry.getKey() == ItemType.LEAF) {
                    iconSprite = SaveManager.leafIcon;
                } else if (entry.getKey() == ItemType.FLOWER) {
                    iconSprite = SaveManager.flowerIcon;
                }
            }

            // Berry icons are drawn 2 units higher than the other types.
            if (entry.getKey() == ItemType.BERRY) {
                batch.draw(iconSprite, drawX - iconOffset, drawY + (9 - iconSprite.regionHeight) - 2 + iconOffset,
                        iconSprite.regionWidth * pulseScale, iconSprite.regionHeight * pulseScale);
            } else {
                batch.draw(iconSprite, drawX - iconOffset, drawY + (9 - iconSprite.regionHeight) + iconOffset,
                        iconSprite.regionWidth * pulseScale, iconSprite.regionHeight * pulseScale);
            }

            // Count styles, first match wins: green title scale for spareY or spareX. Then, in
            // standard levels only, a remainder of 0 turns the text dark grey and draws a
            // dark-grey copy of the icon on top, and a remainder of 1 to 3 blinks green, changing
            // every quarter-second ((int)(runTime × 4) % 2).
            if (entry.getValue().spareY > 0) {
                font.setColor(Color.GREEN);
                font.data.setScale(scaleTitle, -scaleTitle);
            } else {
                font.data.setScale(scaleLarge, -scaleLarge);
                font.setColor(Color.WHITE);

                if (entry.getValue().spareX > 0) {
                    font.setColor(Color.GREEN);
                    font.data.setScale(scaleTitle, -scaleTitle);
                } else if (game.levelKind == LevelController.LevelKind.STANDARD &&
                        entry.getValue().max - entry.getValue().min == 0) {
                    font.setColor(Color.DARK_GRAY);
                    font.data.setScale(scaleBase, -scaleBase);

                    batch.setColor(Color.DARK_GRAY);

                    if (entry.getKey() == ItemType.BERRY) {
                        batch.draw(iconSprite, drawX, drawY + (9 - iconSprite.regionHeight) - 2);
                    } else {
                        batch.draw(iconSprite, drawX, drawY + (9 - iconSprite.regionHeight));
                    }

                    batch.setColor(tint);
                } else if (game.levelKind == LevelController.LevelKind.STANDARD &&
                        (entry.getValue().max - entry.getValue().min) <= 3 &&
                        ((int) (runTime * 4)) % 2 == 0) {
                    font.setColor(Color.GREEN);
                    font.getData().setScale(scaleLarge, -scaleLarge);
                }
            }

            // Standard levels show the remainder max − min, e.g. max 8 and min 5 gives "x 3";
            // bonus levels show the current chain for every type.
            if (game.getLevelKind() == LevelController.LevelKind.STANDARD) {
                font.draw(batch, "x " + (entry.getValue().getMax() - entry.getValue().getMin()),
                        drawX + 8, drawY + 1);

            } else if (game.getLevelKind() == LevelController.LevelKind.BONUS) {
                font.draw(batch, "x " + game.getChain(),
                        drawX + 8, drawY + 1);
            }
            // Colour and scale are reset per entry so one type's highlight does not carry into the
            // next.
            drawX += 24;
            font.setColor(Color.WHITE);
            font.getData().setScale(scaleBase, -scaleBase);
        }

        font.setColor(Color.WHITE);
        font.getData().setScale(scaleBase, -scaleBase);

        // The level score row sits at y = 7 near the top, with its value at x = 110 below the
        // right-aligned label.
        drawRightAligned(SaveManager.bundle.get("level_score_colon"), font, 7.0f);

        // While comboTimer is positive, the score turns green and medium once the timer is above
        // 15. A "+gain" is drawn near the player, larger above 27, and is always green because the
        // colour is set after the scale branch.
        if (game.getComboTimer() > 0) {
            if (game.getComboTimer() > 15) {
                font.getData().setScale(scaleMedium, -scaleMedium);
                font.setColor(Color.GREEN);
            }

            font.draw(batch, "" + game.getLevelScore(), 110.0f, 7.0f);

            if (game.getComboTimer() > 27) {
                font.getData().setScale(scaleXLarge, -scaleXLarge);
                font.setColor(Color.GREEN);
            } else {
                font.getData().setScale(scaleMedium, -scaleMedium);
                font.setColor(Color.WHITE);
            }

            font.setColor(Color.GREEN);
            layout = new GlyphLayout(font, "+" + game.getLastGain());
            if (player.getX() + 40 > screenWidth - (layout.width + 5)) {
                font.draw(batch, "+" + game.getLastGain(),
                        screenWidth - (layout.width + 5), player.getY() + 10);
            } else {
                font.draw(batch, "+" + game.getLastGain(),
                        player.getX() + 40, player.getY() + 10);
            }

            if (game.getChain() > 0) {
                font.setColor(Color.WHITE);
                font.getData().setScale(scaleLarge, -scaleLarge);
                font.draw(batch, SaveManager.bundle.get("COMBO"), screenWidth - 35, (screenHeight / 3.0f) * 2.0f - 25);

                font.setColor(Color.GREEN);

                // The chain is capped at 10 for sizing only; the number drawn is the real chain.
                // Chain 4 gives a scale factor of 1.4, xOffset 6 and yOffset 3.5; any chain of 10
                // or more gives 2.0, 13.2 and 7.7.
                int maxChain = 10;
                int cappedChain;
                if (game.getChain() > maxChain) {
                    cappedChain = maxChain;
                } else {
                    cappedChain = game.getChain();
                }

                float maxIncrease = 0.1f;
                float scalePerChain = 1.0f + maxIncrease * cappedChain;
                float xOffset = 1.2f * (cappedChain + 1);
                float yOffset = 0.7f * (cappedChain + 1);

                if (game.getComboTimer() > 27) {
                    font.getData().setScale(scaleXXLarge * scalePerChain, -scaleXXLarge * scalePerChain);
                } else {
                    font.getData().setScale(scaleXLarge * scalePerChain, -scaleXLarge * scalePerChain);
                }

                // Chains of 10 or more start 7 units further left to leave room for the second
                // digit.
                if (game.getChain() > 9) {
                    font.draw(batch, game.getChain() + "x", screenWidth - 52.5f - xOffset,
                            (screenHeight / 3.0f) * 2.0f - 26.5f - yOffset);
                } else {
                    font.draw(batch, game.getChain() + "x", screenWidth - 45.5f - xOffset,
                            (screenHeight / 3.0f) * 2.0f - 26.5f - yOffset);
                }
            }
        } else if (game.isFinished()) {
            // Once the level has finished, a perfect level score is shown as the localised perfect
            // word.
            font.draw(batch, "" + ((game.getLevelScore() == game.perfectScore) ?
                    SaveManager.bundle.get("perfect") : game.getLevelScore()), 110.0f, 7.0f);
        } else {
            font.draw(batch, "" + game.getLevelScore(), 110.0f, 7.0f);
        }

        font.setColor(Color.WHITE);
        font.getData().setScale(scaleBase, -scaleBase);

        // These overlays are checked independently and drawn in this order, so when several flags
        // are set the later panel covers the earlier one.
        if (game.isPaused()) {
            drawPauseMenu();
        }

        if (game.isQuitting()) {
            drawDeleteConfirm();
        }

        if (game.isBonusWait()) {
            drawSettingsPanel();
        }

        // The summary waits until the player is out of the spawn animation, and is not shown in
        // bonus mode.
        if (game.isReady() && !game.isBonusMode() && player.animation != SaveManager.spawnAnimation) {
            if (game.getLevelKind() == LevelController.LevelKind.STANDARD) {
                drawRunSummary();
            } else if (game.getLevelKind() == LevelController.LevelKind.BONUS) {
                drawBonusSummary();
            }
        }

        // Popups use a ShapeRenderer pass, which is why the batch is ended around drawPopups.
        batch.end();
        if (!popups.isEmpty()) {
            drawPopups();
        }
        batch.begin();

        // A lost run outside bonus mode shows the result overlay in place of the finished-level
        // status.
        if (game.isLost() && !game.isBonusMode()) {
            drawResultOverlay();
        } else if (game.isFinished()) {
            drawLevelStatus();
        }

        batch.end();

        // Putting the shaken position back means the next frame's offsets start from where this
        // frame's shake left the camera.
        camera.position.x = screenShake.targetX;
        camera.position.y = screenShake.targetY;

        camera.update();
    }

    /**
     * Letterboxes the fixed world to the new window size and centres the camera on the world, e.g.
     * (68, 102) for a 136 × 204 view.
     */
    @Override
    public final void resize(int width, int height) {
        viewport.update(width, height);
        camera.position.set(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f, 0.0f);
    }

    /**
     * These fields are per-frame scratch values overwritten by the draw methods; none carries
     * meaning from one frame to the next.
     */
    int textX;
    float pulseScale;
    String scoreText;
    GlyphLayout layout;
    float textWidth;
    Popup currentPopup;
    TextureRegion currentSprite;
    float drawOffset;
    int drawY;
    int drawX;
    TextureRegion iconSprite;
    int rowIndex;
    int iconOffset;
    float scoreY;
    String text;

    int iconCount;
    float tipY;
    int hudY;
    float circleSize;
    float slideTime;
    float leftPointerX;
    float leftPointerY;
    float rightPointerX;
}
