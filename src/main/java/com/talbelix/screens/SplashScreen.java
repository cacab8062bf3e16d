/*
 * Shows a logo on a white background, fades it in with a tween, and then hands control to a
 * MenuScreen. The screen switches after more than 100 rendered frames, when the space key is
 * released, or when a touch is released. The constructor sets up input, the camera, the viewport
 * and the renderers. show builds the logo sprite, sizes it and centres it. render advances the
 * tween, paints the background, rebuilds the sprite's corner positions when they are stale, and
 * draws the quad.
 */
package com.talbelix.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talbelix.accessor.SpriteColorAccessor;
import com.talbelix.core.SaveManager;
import com.talbelix.mulch.MulchGame;

public final class SplashScreen implements InputProcessor, Screen {
    /**
     * Static, so it is shared by every instance; each constructor replaces it with a viewport for
     * its own world size.
     */
    private static Viewport viewport;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private MulchGame game;
    /**
     * Counts render calls. The automatic switch depends on this count, not on elapsed time.
     */
    private int frameCount;
    private Sprite logoSprite;
    private ShapeRenderer shapeRenderer;
    private TweenManager tweenManager;
    private float screenWidth;
    private float screenHeight;

    public SplashScreen(MulchGame game) {
        this.game = game;
        this.frameCount = 0;
        Gdx.input.setInputProcessor(this);
        SaveManager.recoverSound.play(SaveManager.soundVolume);
        this.camera = new OrthographicCamera();
        // When MulchGame.services is set, the world matches the real window; otherwise it uses a
        // fixed 408 by 612 world.
        if (MulchGame.services != null) {
            this.screenWidth = Gdx.graphics.getWidth();
            this.screenHeight = Gdx.graphics.getHeight();
        } else {
            this.screenWidth = 408.0F;
            this.screenHeight = 612.0F;
        }
        // Passing true flips the y axis, so (0,0) is the top-left corner and y grows downward.
        // Both renderers take the combined matrix once, right after this call.
        this.camera.setToOrtho(true, this.screenWidth, this.screenHeight);
        viewport = new FitViewport(this.screenWidth, this.screenHeight, this.camera);
        viewport.apply();
        this.batch = new SpriteBatch();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.shapeRenderer = new ShapeRenderer();
        this.shapeRenderer.setProjectionMatrix(this.camera.combined);
        setupTweens();
    }

    /**
     * Each call creates a new TweenManager, so the call from show replaces the manager and tween
     * made in the constructor.
     */
    private void setupTweens() {
        Tween.registerAccessor(Sprite.class, new SpriteColorAccessor());
        this.tweenManager = new TweenManager();
        // Tween type 1 of the accessor registered for Sprite moves toward 1.0 over 1.5 seconds.
        Tween fadeIn = Tween.to(this.logoSprite, 1, 1.5F).target(1.0F);
        fadeIn.equation = TweenEquations.easeInOutQuad;
        fadeIn.start(this.tweenManager);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final boolean keyDown(int keycode) {
        // 62 is the space key
        switch (keycode) {
            case 62:
                SaveManager.pressSound.play(SaveManager.soundVolume);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        switch (keycode) {
            case 62:
                SaveManager.releaseSound.play(SaveManager.soundVolume);
                this.game.setScreen(new MenuScreen(this.game, true));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void render(float delta) {
        // At 60 frames per second the count passes 100 after about 1.7 seconds; a slower frame
        // rate makes the delay longer.
        this.frameCount = (1 + this.frameCount);
        if (this.frameCount > 100) {
            SaveManager.releaseSound.play(SaveManager.soundVolume);
            this.game.setScreen(new MenuScreen(this.game, true));
        }
        // Advancing the tween before drawing means this frame already shows the updated colour.
        this.tweenManager.update(delta);
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        this.shapeRenderer.setColor(Color.WHITE);
        // The white rectangle covers the whole world area, so the black clear colour shows only
        // outside the fitted viewport.
        this.shapeRenderer.rect(0.0F, 0.0F, this.screenWidth, this.screenHeight);
        this.shapeRenderer.end();
        this.batch.begin();
        // Rebuild the sprite's vertices when its transform has changed
        if (this.logoSprite.dirty) {
            this.logoSprite.dirty = false;
            // A libGDX sprite packs five floats per corner, so the x,y pairs sit at indices 0/1,
            // 5/6, 10/11 and 15/16.
            float[] vertices = this.logoSprite.vertices;
            // Corner offsets are taken relative to the origin, so scaling and rotation both pivot
            // around it.
            float localX = -this.logoSprite.originX;
            float localY = -this.logoSprite.originY;
            float localX2 = localX + this.logoSprite.width;
            float localY2 = this.logoSprite.height + localY;
            float worldOriginX = this.logoSprite.x - localX;
            float worldOriginY = this.logoSprite.y - localY;
            if ((this.logoSprite.scaleX != 1.0F) || (this.logoSprite.scaleY != 1.0F)) {
                localX *= this.logoSprite.scaleX;
                localY *= this.logoSprite.scaleY;
                localX2 *= this.logoSprite.scaleX;
                localY2 *= this.logoSprite.scaleY;
            }
            if (this.logoSprite.rotation != 0.0F) {
                float cos = MathUtils.cosDeg(this.logoSprite.rotation);
                float sin = MathUtils.sinDeg(this.logoSprite.rotation);
                float localXCos = localX * cos;
                float localXSin = localX * sin;
                float localY2Cos = cos * localY2;
                float localY2Sin = localY2 * sin;
                // Each corner is rotated with x' = x·cos − y·sin and y' = x·sin + y·cos, then
                // moved by the world origin.
                float x1 = localXCos - localY * sin + worldOriginX;
                float y1 = localY * cos + localXSin + worldOriginY;
                vertices[0] = x1;
                vertices[1] = y1;
                float x2 = localXCos - localY2Sin + worldOriginX;
                float y2 = localXSin + localY2Cos + worldOriginY;
                vertices[5] = x2;
                vertices[6] = y2;
                float x3 = localX2 * cos - localY2Sin + worldOriginX;
                float y3 = localX2 * sin + localY2Cos + worldOriginY;
                vertices[10] = x3;
                vertices[11] = y3;
                // Three corners of a rotated rectangle fix the fourth, so it is found as corner3 −
                // corner2 + corner1 without another rotation.
                vertices[15] = (x3 - x2 + x1);
                vertices[16] = (y3 - (y2 - y1));
            } else {
                // With origin (0,0), x = 30.6 and width 346.8, this gives x1 = 30.6 and x2 =
                // 377.4.
                float x1 = localX + worldOriginX;
                float y1 = localY + worldOriginY;
                float x2 = localX2 + worldOriginX;
                float y2 = localY2 + worldOriginY;
                vertices[0] = x1;
                vertices[1] = y1;
                vertices[5] = x1;
                vertices[6] = y2;
                vertices[10] = x2;
                vertices[11] = y2;
                vertices[15] = x2;
                vertices[16] = y1;
            }
        }
        // Twenty floats make exactly one quad, drawn with the sprite's own texture.
        this.batch.draw(this.logoSprite.texture, this.logoSprite.vertices, 0, 20);
        this.batch.end();
    }

    @Override
    public final void resize(int width, int height) {
        viewport.update(width, height);
        // The viewport update does not centre the camera, so it is centred here on the world's
        // middle.
        this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
    }

    @Override
    public final void show() {
        this.logoSprite = new Sprite(SaveManager.logoRegion);
        this.logoSprite.setAlpha(0.0F);
        // The logo fills 85% of the world width; for 408 that is 346.8.
        float logoWidth = this.screenWidth * 0.85F;
        // The same factor logoWidth / width scales both sides, so the aspect ratio is kept.
        this.logoSprite.setSize(logoWidth / this.logoSprite.width * this.logoSprite.width, logoWidth / this.logoSprite.width * this.logoSprite.height);
        // Center the logo; the vertices are shifted directly unless a rebuild is already pending
        // For a width of 408 and a logo 346.8 wide, x = 204 - 173.4 = 30.6.
        float x = this.screenWidth / 2.0F - this.logoSprite.width / 2.0F;
        float y = this.screenHeight / 2.0F - this.logoSprite.height / 2.0F;
        // These are the offsets from the current position to the centred one. Shifting by them
        // keeps the cached vertices consistent without a full rebuild.
        float xAmount = x - this.logoSprite.x;
        float yAmount = y - this.logoSprite.y;
        this.logoSprite.x += xAmount;
        this.logoSprite.y += yAmount;
        if (!this.logoSprite.dirty) {
            float[] vertices = this.logoSprite.vertices;
            vertices[0] += xAmount;
            vertices[1] += yAmount;
            vertices[5] += xAmount;
            vertices[6] += yAmount;
            vertices[10] += xAmount;
            vertices[11] += yAmount;
            vertices[15] = xAmount + vertices[15];
            vertices[16] = yAmount + vertices[16];
        }
        // By this point the sprite exists, so the new tween has a real target.
        setupTweens();
    }

    @Override
    public final boolean touchDown(int x, int y) {
        // Plays only the press sound and returns false, leaving the event unconsumed; the switch
        // waits for touchUp.
        SaveManager.pressSound.play(SaveManager.soundVolume);
        return false;
    }

    @Override
    public final boolean touchDragged(int x, int y) {
        return false;
    }

    /**
     * Unlike the other handlers, this one consumes the event and switches screens; each trigger
     * builds a new MenuScreen.
     */
    @Override
    public final boolean touchUp(int x, int y) {
        SaveManager.releaseSound.play(SaveManager.soundVolume);
        this.game.setScreen(new MenuScreen(this.game, true));
        return true;
    }
}
