package com.talbelix.screens;

import a.a.c;
import a.a.h;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.talbelix.accessor.SpriteColorAccessor;
import com.talbelix.core.SaveManager;
import com.talbelix.mulch.MulchGame;

/**
 * Splash screen: shows the logo and hands over to the menu on a space release, a touch release, or
 * after 100 frames.
 */
public final class SplashScreen implements InputProcessor, Screen {
    private static com.badlogic.gdx.utils.c.Viewport viewport;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private MulchGame game;
    private int frameCount;
    private Sprite logoSprite;
    private ShapeRenderer shapeRenderer;
    private h tweenManager;
    private float screenWidth;
    private float screenHeight;

    public SplashScreen(MulchGame paramMulchGame) {
        this.game = paramMulchGame;
        this.frameCount = 0;
        Gdx.d.setInputProcessor(this);
        SaveManager.recoverSound.a(SaveManager.soundVolume);
        this.camera = new OrthographicCamera();
        if (MulchGame.localeProvider != null) {
            this.screenWidth = Gdx.b.a();
            this.screenHeight = Gdx.b.b();
        } else {
            // The fallback size is three times the 136 x 204 menu world.
            this.screenWidth = 408.0F;
            this.screenHeight = 612.0F;
        }
        this.camera.a(this.screenWidth, this.screenHeight);
        viewport = new com.badlogic.gdx.utils.c.FitViewport(this.screenWidth, this.screenHeight, this.camera);
        viewport.apply();
        this.batch = new SpriteBatch();
        this.batch.a(this.camera.f);
        this.shapeRenderer = new ShapeRenderer();
        this.shapeRenderer.a(this.camera.f);
        // The constructor runs this before a() creates logoSprite; the call in a() replaces
        // tweenManager, so only that later tween is advanced.
        setupTweens();
    }

    private void setupTweens() {
        c.a(Sprite.class, new SpriteColorAccessor());
        this.tweenManager = new h();
        c localc = c.a(this.logoSprite, 1, 1.5F).b(1.0F);
        localc.j_4 = a.a.g.d_3;
        localc.a(this.tweenManager);
    }

    @Override
    public final void b() {
    }

    @Override
    public final boolean a(int paramInt) {
        // 62 is the space key
        switch (paramInt) {
            case 62:
                SaveManager.pressSound.a(SaveManager.soundVolume);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final boolean b(int paramInt) {
        switch (paramInt) {
            case 62:
                SaveManager.releaseSound.a(SaveManager.soundVolume);
                this.game.setScreen(new GameScreen2(this.game, true));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void render(float paramFloat) {
        this.frameCount = (1 + this.frameCount);
        // Frame-counted rather than timed: at 60 fps this is about 1.7 s. The rest of this frame
        // still draws.
        if (this.frameCount > 100) {
            SaveManager.releaseSound.a(SaveManager.soundVolume);
            this.game.setScreen(new GameScreen2(this.game, true));
        }
        this.tweenManager.a(paramFloat);
        Gdx.g.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // 16384 is GL_COLOR_BUFFER_BIT only.
        Gdx.g.glClear(16384);
        this.shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        this.shapeRenderer.setColor(Color.b);
        this.shapeRenderer.b(0.0F, 0.0F, this.screenWidth, this.screenHeight);
        this.shapeRenderer.a();
        this.batch.a();
        Sprite localf = this.logoSprite;
        Batch localb = this.batch;
        Texture localm = localf.m;
        // Rebuild the sprite's vertices when its transform has changed
        if (localf.l) {
            localf.l = false;
            // Each vertex takes 5 floats, with positions at 0/1, 5/6, 10/11 and 15/16; four
            // vertices make 20 floats.
            float[] arrayOfFloat = localf.a;
            float f1 = -localf.g;
            float f2 = -localf.h;
            float f3 = f1 + localf.e;
            float f4 = localf.f + f2;
            float f5 = localf.c - f1;
            float f6 = localf.d - f2;
            // Scaling is skipped when both factors are 1.
            if ((localf.j != 1.0F) || (localf.k != 1.0F)) {
                f1 *= localf.j;
                f2 *= localf.k;
                f3 *= localf.j;
                f4 *= localf.k;
            }
            if (localf.i != 0.0F) {
                float f11 = MathUtils.b(localf.i);
                float f12 = MathUtils.a(localf.i);
                float f13 = f1 * f11;
                float f14 = f1 * f12;
                float f15 = f11 * f4;
                float f16 = f4 * f12;
                float f17 = f13 - f2 * f12 + f5;
                float f18 = f2 * f11 + f14 + f6;
                arrayOfFloat[0] = f17;
                arrayOfFloat[1] = f18;
                float f19 = f13 - f16 + f5;
                float f20 = f14 + f15 + f6;
                arrayOfFloat[5] = f19;
                arrayOfFloat[6] = f20;
                float f21 = f3 * f11 - f16 + f5;
                float f22 = f3 * f12 + f15 + f6;
                arrayOfFloat[10] = f21;
                arrayOfFloat[11] = f22;
                // The fourth corner is completed as a parallelogram: v3 = v2 - v1 + v0.
                arrayOfFloat[15] = (f21 - f19 + f17);
                arrayOfFloat[16] = (f22 - (f20 - f18));
            } else {
                float f7 = f1 + f5;
                float f8 = f2 + f6;
                float f9 = f3 + f5;
                float f10 = f4 + f6;
                arrayOfFloat[0] = f7;
                arrayOfFloat[1] = f8;
                arrayOfFloat[5] = f7;
                arrayOfFloat[6] = f10;
                arrayOfFloat[10] = f9;
                arrayOfFloat[11] = f10;
                arrayOfFloat[15] = f9;
                arrayOfFloat[16] = f8;
            }
        }
        // Draws 20 floats, that is 4 vertices of 5 floats each.
        localb.draw(localm, localf.a, 0, 20);
        this.batch.c();
    }

    @Override
    public final void resize(int paramInt1, int paramInt2) {
        viewport.update(paramInt1, paramInt2);
        this.camera.a.a(this.camera.j / 2.0F, this.camera.k / 2.0F, 0.0F);
    }

    @Override
    public final void a() {
        this.logoSprite = new Sprite(SaveManager.logoRegion);
        this.logoSprite.a(0.0F);
        // The logo takes 85% of the screen width, for example 346.8 of 408.
        float f = this.screenWidth * 0.85F;
        // The same factor f / e scales both sides, so the aspect ratio is kept.
        this.logoSprite.a(f / this.logoSprite.e * this.logoSprite.e, f / this.logoSprite.e * this.logoSprite.f);
        // Center the logo; the vertices are shifted directly unless a rebuild is already pending
        Sprite localf = this.logoSprite;
        // For a width of 408 and a logo 346.8 wide, x = 204 - 173.4 = 30.6.
        float f2 = this.screenWidth / 2.0F - this.logoSprite.e / 2.0F;
        float f3 = this.screenHeight / 2.0F - this.logoSprite.f / 2.0F;
        float f4 = f2 - localf.c;
        float f5 = f3 - localf.d;
        localf.c += f4;
        localf.d += f5;
        if (!localf.l) {
            float[] arrayOfFloat = localf.a;
            arrayOfFloat[0] += f4;
            arrayOfFloat[1] += f5;
            arrayOfFloat[5] += f4;
            arrayOfFloat[6] += f5;
            arrayOfFloat[10] += f4;
            arrayOfFloat[11] += f5;
            arrayOfFloat[15] = f4 + arrayOfFloat[15];
            arrayOfFloat[16] = f5 + arrayOfFloat[16];
        }
        setupTweens();
    }

    @Override
    public final boolean a(int paramInt1, int paramInt2) {
        SaveManager.pressSound.a(SaveManager.soundVolume);
        return false;
    }

    @Override
    public final boolean c(int paramInt1, int paramInt2) {
        return false;
    }

    /**
     * Unlike the other handlers, this one consumes the event and switches screens; each trigger
     * builds a new GameScreen2.
     */
    @Override
    public final boolean b(int paramInt1, int paramInt2) {
        SaveManager.releaseSound.a(SaveManager.soundVolume);
        this.game.setScreen(new GameScreen2(this.game, true));
        return true;
    }
}
