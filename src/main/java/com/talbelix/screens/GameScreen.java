/*
 * Runs one level on screen: a constructor builds a LevelController, either from a saved LevelState
 * or from mode flags, and gives it to a MenuInputProcessor and a GameRenderer, all three sized to
 * the same scene height. Each frame, render clears the one-frame catch flags and advances the
 * controller by its state. In the LOST and RESULTS states it also lays out a centred label and
 * spawns bursts of popups with sounds. It then draws. pause only moves a level that is playing
 * into PAUSED.
 */
package com.talbelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Screen;
import com.talbelix.core.MenuInputProcessor;
import com.talbelix.core.SaveManager;
import com.talbelix.entities.Popup;
import com.talbelix.gameplay.GameRenderer;
import com.talbelix.gameplay.LevelController;
import com.talbelix.gameplay.LevelState;
import com.talbelix.mulch.MulchGame;

public final class GameScreen implements Screen {
    /**
     * Sums every delta passed to render, in every state including those the switch skips, and is
     * handed to the renderer.
     */
    private float elapsed = 0.0f;
    /**
     * The same controller is shared with the input processor and the renderer, so all three see
     * one state.
     */
    public LevelController game;
    private GameRenderer gameRenderer;

    public GameScreen(MulchGame game, LevelState levelState) {
        float sceneHeight;
        if (MulchGame.hasPlatform) {
            MulchGame.platform.hideAds();
        }
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        if (MulchGame.services != null) {
            Gdx.app.log("has play services", "");
            // The scene is 136 units wide, and its height follows the screen's aspect ratio: a
            // 1080x1920 screen gives 1920 / (1080 / 136) ≈ 241.8.
            sceneHeight = screenHeight / (screenWidth / 136.0f);
        } else {
            // Without services the height is fixed at 204, which is 1.5 times the width of 136.
            sceneHeight = 204.0f;
        }
        // Restores level, lives, score, fallers and the three achievement flags, so a saved run
        // continues where it stopped.
        this.game = new LevelController(game, sceneHeight, levelState.level, levelState.noBonusLevels, levelState.lives,
                levelState.score, levelState.fallers, levelState.perfectionistAchievement, levelState.comboBreakerAchievement, levelState.immortalAchievement);
        // The scale factors are pixels per scene unit on each axis. They match when the height
        // follows the aspect ratio, but with the fixed 204 a 1080x1920 screen gives about 7.94
        // across and 9.41 down.
        Gdx.input.setInputProcessor(
                new MenuInputProcessor(this.game, screenWidth / 136.0F, screenHeight / sceneHeight));
        this.gameRenderer = new GameRenderer(this.game, sceneHeight);
    }

    public GameScreen(boolean bonusMode, MulchGame game) {
        // Starts at level 0 with no bonus levels and not in practice, and the chained constructor
        // turns the tutorial off.
        this(bonusMode, game, 0, 0, false);
    }

    public GameScreen(boolean bonusMode, MulchGame game, int level, int noBonusLevels, boolean practice) {
        this(bonusMode, game, level, noBonusLevels, practice, false);
    }

    public GameScreen(boolean bonusMode, MulchGame game, int level, int noBonusLevels, boolean practice, boolean tutorial) {
        float sceneHeight;
        if (MulchGame.hasPlatform) {
            MulchGame.platform.hideAds();
        }
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        if (MulchGame.services != null) {
            sceneHeight = screenHeight / (screenWidth / 136.0F);
        } else {
            sceneHeight = 204.0f;
        }
        // Unlike the LevelState constructor, this one passes no lives, score or achievements, so
        // it starts a fresh run.
        this.game = new LevelController(game, sceneHeight, level, noBonusLevels, bonusMode, practice, tutorial);
        Gdx.input.setInputProcessor(
                new MenuInputProcessor(this.game, screenWidth / 136.0f, screenHeight / sceneHeight));
        this.gameRenderer = new GameRenderer(this.game, sceneHeight);
    }

    @Override
    public final void show() {
    }

    @Override
    public final void render(float delta) {
        this.elapsed += delta;
        // Resetting these before any update means a true value lasts only for the frame that set
        // it.
        game.penaltyCaught = false;
        game.caught = false;
        // READY and PLAYING only advance the level; LOST and RESULTS also run their celebrations.
        switch (game.state) {
            case LevelController.GameState.READY:
                game.update(delta);
                break;
            case LevelController.GameState.LOST:
                // levelTicks counts frames, not seconds, so the 115-tick delay below lasts longer
                // at lower frame rates.
                game.levelTicks++;
                if (game.newHighScore && (!game.bonusMode) && (!game.practice)) {
                    if (game.levelTicks > 115) {
                        // The font is rescaled, with its y scale negated, before the label is
                        // measured, so labelWidth comes from this scale.
                        game.font.data.setScale(SaveManager.textScale, -SaveManager.textScale);
                        game.label = SaveManager.bundle.get("HIGH_SCORE");
                        game.layout = new GlyphLayout(game.font, game.label);
                        game.labelWidth = game.layout.width;
                        // With sceneHeight 204 the popups start at y = 102 - 35 = 67.
                        float dropY = (game.sceneHeight / 2.0F) - 35;
                        // (int) labelWidth / 2 is integer division: a width of 41.7 gives 20, so with
                        // sceneWidth 136, dropX = 68 - 20 - 3 = 45.
                        game.dropX = (game.sceneWidth / 2.0F) - ((int) game.labelWidth) / 2 - 3.0F;
                        // every tenth tick spawn three popups around the label
                        if (((game.levelTicks) % 10) == 0) {
                            int i = 0;
                            while (i < 3) {
                                // nextInt's bound is exclusive, so x covers dropX to dropX + labelWidth
                                // + 5 and y covers dropY to dropY + 14.
                                float x = game.dropX + game.random.nextInt(((int) game.labelWidth) + 6);
                                float y = game.random.nextInt(15) + dropY;
                                game.popups.add(new Popup(x, y));
                                // nextInt(2) returns only 0 or 1, so each popup plays one of two
                                // sounds at a fifth of the volume, three sounds per burst.
                                int soundChoice = game.random.nextInt(2);
                                if (soundChoice == 0) {
                                    SaveManager.tutorialSound.play(SaveManager.soundVolume * 0.2F);
                                } else if (soundChoice == 1) {
                                    SaveManager.resultSound.play(SaveManager.soundVolume * 0.2F);
                                }
                                i++;
                            }
                        }
                    }
                }
                game.update(delta);
                break;
            case LevelController.GameState.PLAYING:
                game.update(delta);
                break;
            case LevelController.GameState.RESULTS:
                game.levelTicks++;
                // Only frame 5 cheers and raises caught. A bear already in the hurt or fall
                // animation keeps it.
                if (game.levelTicks == 5) {
                    // A bear whose animation is already game-over or spawn keeps that animation
                    // and plays no cheer, but caught is still raised below.
                    if ((!game.player.animation.equals(SaveManager.gameOverAnimation)) && (!game.player.animation.equals(SaveManager.spawnAnimation))) {
                        SaveManager.cheerSound.play(SaveManager.soundVolume);
                        game.player.animationTime = 0.0F;
                        game.player.animation = SaveManager.slideAnimation;
                    }
                    game.caught = true;
                }
                game.label = "";
                // The label is rebuilt every frame in this priority: PERFECT, then UNLOCKED, then
                // HIGH_SCORE, then COMPLETE. Every outcome except PERFECT clears perfectionist.
                if (game.levelScore == game.perfectScore) {
                    game.label = SaveManager.bundle.get("PERFECT");
                } else if ((!game.practice) && (game.levelKind != LevelController.LevelKind.BONUS) && ((game.level + 2) > SaveManager.getHighestLevel())) {
                    game.label = SaveManager.bundle.get("UNLOCKED");
                    game.perfectionist = false;
                } else {
                    if (game.levelScore > game.bestScore) {
                        game.label = SaveManager.bundle.get("HIGH_SCORE");
                        game.perfectionist = false;
                    } else {
                        game.label = SaveManager.bundle.get("COMPLETE");
                        game.perfectionist = false;
                    }
                }
                // The label is measured every frame because its text can change as levelScore,
                // bestScore or the highest level change.
                game.layout = new GlyphLayout(game.font, game.label);
                game.labelWidth = game.layout.width;
                game.dropX = (game.sceneWidth / 2.0F) - ((int) game.labelWidth) / 2 - 3.0F;
                // This sits 15 units lower than the high-score popups in state 2 (-20 against -35
                // from half of sceneHeight), and pendingLevelUp lifts it another 10.
                float dropY = ((game.sceneHeight) / 2.0F) - 20;
                // With sceneHeight 204, dropY is 82, and bottomY becomes 92 when a level-up is
                // pending.
                game.bottomY = dropY + (game.pendingLevelUp ? 10 : 0);
                if (((game.levelTicks) % 10) == 0) {
                    int i = 0;
                    while (i < 3) {
                        float x = game.dropX + game.random.nextInt(((int) game.labelWidth) + 6);
                        float y = game.random.nextInt(15) + game.bottomY;
                        game.popups.add(new Popup(x, y));
                        int soundChoice = game.random.nextInt(2);
                        if (soundChoice == 0) {
                            SaveManager.tutorialSound.play(SaveManager.soundVolume * 0.2F);
                        } else if (soundChoice == 1) {
                            SaveManager.resultSound.play(SaveManager.soundVolume * 0.2F);
                        }
                        i++;
                    }
                }
                // The controller still updates after the popups, so the results screen keeps
                // animating.
                game.update(delta);
                break;
            // Any other state, such as PAUSED, skips the update, but the frame is still drawn and
            // elapsed keeps growing.
            default:
                break;
        }
        this.gameRenderer.render(this.elapsed, delta);
    }

    @Override
    public final void pause() {
        // A level that is ready, lost or showing results stays in that state when the app pauses.
        if (this.game.isPlaying()) {
            this.game.setState(LevelController.GameState.PAUSED);
        }
    }

    @Override
    public final void resize(int width, int height) {
        // Only the renderer adapts to the new size, and the input processor keeps the scale
        // factors set in the constructor.
        this.gameRenderer.resize(width, height);
    }
}
