/*
 * Draws the menu pieces shared across menu pages through a y-down orthographic camera over a world
 * 136 units wide and as high as the caller passes in. The constructor pulls button instances, the
 * font and the title region out of MainMenu and SaveManager statics, builds a FitViewport, and
 * picks icon and label offsets and padding from the world's proportions; the public constructor
 * then starts a half-second tween that drives fade.alpha to 0 on this renderer's own TweenManager.
 * renderHud, drawPanel and drawSideMarkers expect the sprite batch to be already begun, and
 * drawPanel briefly ends it for a shape pass and begins it again, so callers always get it back
 * begun. Many public fields, including startButton and the two text scales, are filled in from
 * outside before renderHud runs.
 */
package com.talbelix.menu;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.talbelix.core.SaveManager;
import com.talbelix.mulch.MulchGame;
import com.talbelix.accessor.AlphaAccessor;
import com.talbelix.accessor.AlphaTarget;
import com.talbelix.widget.LabelSlider;
import com.talbelix.widget.ToggleButton;

public final class MenuRenderer extends ApplicationAdapter {
    /**
     * Static, so every renderer shares it; resize updates whichever viewport the last constructor
     * built.
     */
    static Viewport viewport;
    private static com.talbelix.widget.IconButton moreButton;
    public static com.talbelix.widget.IconButton helpButton;
    public static com.talbelix.widget.IconButton leaderboardButton;
    public static com.talbelix.widget.IconButton languageMenuButton;
    public static com.talbelix.widget.IconButton achievementsButton;
    /**
     * Font scale for ordinary text, set from outside; it is passed as x and negated for y because
     * the camera's y axis points down.
     */
    public float shadowOffset;
    /**
     * Larger font scale for highlighted gold text, applied the same way as shadowOffset.
     */
    public float highlightOffset;
    private GlyphLayout layout;
    public LabelSlider settingsButton;
    public LabelSlider backButton;
    public LabelSlider levelsButton;
    public LabelSlider resumeButton;
    public LabelSlider resetButton;

    public ToggleButton musicSlider;
    public ToggleButton sfxSlider;

    public LabelSlider[] levelButtons;
    public LabelSlider levelsBackButton;
    public LabelSlider yesButton;
    public LabelSlider noButton;
    public LabelSlider startButton;
    /**
     * Holds the alpha that the public constructor's tween drives towards 0; MenuScreen reads it to
     * shade the white overlay.
     */
    public AlphaTarget fade = new AlphaTarget();

    public OrthographicCamera camera = new OrthographicCamera();

    public float worldHeight;
    public float worldWidth;
    public MainMenu menu;
    public LabelSlider languageButton1;
    public LabelSlider languageButton2;
    public LabelSlider languageButton3;
    private LabelSlider extraButton;
    private TextureRegion titleRegion;
    public BitmapFont font;
    /**
     * Divides SaveManager.textScale to give the two text scales; MenuScreen also sets it to 2
     * before computing them.
     */
    public int offsetDivisor;
    public SpriteBatch spriteBatch;
    public ShapeRenderer shapeRenderer;
    /**
     * Copied once from the menu at construction, so later changes to the menu's values are not
     * seen here; level list rows are drawn only between scrollMin and scrollMax.
     */
    public float scrollMin;
    public float scrollMax;
    public boolean fadeIn;
    public float iconOffset;
    public float labelOffset;
    public int padding;
    public TweenManager tweenManager;

    /**
     * Each construction replaces the static viewport and button fields shared by every
     * MenuRenderer, so the most recently built renderer decides them for all instances.
     */
    private MenuRenderer(float height, MainMenu menu) {
        this.worldHeight = height;
        this.worldWidth = 136.0f;
        this.menu = menu;
        // The true flag makes y grow downward, which is why text is scaled with a negative y and
        // texture regions are flipped before drawing.
        this.camera.setToOrtho(true, this.worldWidth, this.worldHeight);
        viewport = new FitViewport(this.worldWidth, this.worldHeight, this.camera);
        // apply() runs once here so the viewport's screen area is set before the first resize.
        viewport.apply();
        this.languageButton1 = MainMenu.languageButton1;
        this.languageButton2 = MainMenu.languageButton2;
        this.languageButton3 = MainMenu.languageButton3;
        this.extraButton = MainMenu.extraButton;
        moreButton = MainMenu.moreButton;
        helpButton = MainMenu.helpButton;
        achievementsButton = MainMenu.achievementsButton;
        leaderboardButton = MainMenu.leaderboardButton;
        languageMenuButton = MainMenu.languageMenuButton;
        this.titleRegion = SaveManager.titleRegion;
        this.font = SaveManager.font;
        this.offsetDivisor = 2;
        this.spriteBatch = new SpriteBatch();
        // Both renderers get the camera's matrix now; MenuScreen sets it again every frame from
        // camera.combined.
        this.spriteBatch.setProjectionMatrix(this.camera.combined);
        this.shapeRenderer = new ShapeRenderer();
        this.shapeRenderer.setProjectionMatrix(this.camera.combined);
        this.scrollMin = menu.scrollMin;
        this.scrollMax = menu.scrollMax;
        this.fadeIn = false;
        if (MulchGame.services != null) {
            // The threshold is a height of 190.4 (1.4 × 136). A 241.8-high world (ratio 1.78) gets
            // zero offsets and no padding; anything shorter gets 20/18 and padding 6.
            boolean tallerThanNormal = this.worldHeight / 136.0f >= 1.4f;
            if (tallerThanNormal) {
                this.iconOffset = 0.0f;
                this.labelOffset = 0.0f;
                this.padding = 0;
                // Returning here skips the fallback values below, so each path sets all three
                // fields exactly once.
                return;
            }
            this.iconOffset = 20.0f;
            this.labelOffset = 18.0f;
            this.padding = 6;
            return;
        }
        // With services null the aspect check is skipped and labelOffset is 19 rather than
        // 18.
        this.iconOffset = 20.0f;
        this.labelOffset = 19.0f;
        this.padding = 0;
    }

    /**
     * Adds the fade tween on top of the shared setup; fadeIn decides whether MenuScreen shows the
     * overlay at all.
     */
    public MenuRenderer(float height, MainMenu menu, boolean fadeIn) {
        this(height, menu);
        // The private constructor always leaves fadeIn false, so this assignment has to come
        // after this(...).
        this.fadeIn = fadeIn;
        // Registration runs on every construction and installs the same kind of accessor for
        // AlphaTarget again.
        Tween.registerAccessor(AlphaTarget.class, new AlphaAccessor());
        this.tweenManager = new TweenManager();
        // Tweens fade.alpha to 0 over 0.5 seconds; the manager advances only when MenuScreen calls
        // update while the overlay is shown.
        Tween tween = Tween.to(this.fade, -1, 0.5f).target(0.0f);
        // easeOutQuad puts most of the change early, so the flash drops quickly at first and slows
        // near 0.
        tween.equation = TweenEquations.easeOutQuad;
        tween.start(this.tweenManager);
    }

    /**
     * Right-aligns the text: x is 110.5 minus layout.width, so a width of 40 starts the
     * text at 70.5. It then ends just before the score number drawn from x = 110.
     */
    private void drawRightAlignedText(String str, BitmapFont font) {
        // The layout is rebuilt for each string so its width matches the text and the font scale
        // in use right now.
        this.layout = new GlyphLayout(font, str);
        font.draw(this.spriteBatch, str, (this.worldWidth - this.layout.width) - 25.5f, 7.0f);
    }

    /**
     * Draws the main page's panel, play button, high score, settings and levels buttons, the more
     * button and the pulsing logo; the sprite batch must be begun.
     */
    public final void renderHud(float animTime) {
        // The 72-high panel starts 17 units above startButton's bounds.y, so moving the start
        // button moves the panel and the logo with it.
        this.drawPanel(titleRegion, SaveManager.panelBackground, this.startButton.getBounds().y - 17.0f, 72.0f);
        // Only one play button is drawn per frame: resume while a run is in progress, start
        // otherwise.
        if (SaveManager.isInRun()) {
            this.resumeButton.drawSlider(this.spriteBatch, this.shapeRenderer, true, 0.0f,
                    animTime);
        } else {
            this.startButton.drawSlider(this.spriteBatch, this.shapeRenderer, true, 0.0f,
                    animTime);
        }
        // A high score of 0 draws neither the label nor the number.
        if (SaveManager.getHighScore() != 0) {
            // A new best score is shown in gold at the larger highlight scale; otherwise it is
            // white at the normal scale.
            if (SaveManager.prefs.getBoolean("highScoreNew")) {
                this.font.setColor(0.98039216f, 0.80784315f, 0.105882354f);
                this.font.data.setScale(this.highlightOffset, -this.highlightOffset);
                this.drawRightAlignedText(SaveManager.bundle.get("high_score_colon"), this.font);
                this.font.draw(this.spriteBatch, "" + SaveManager.getHighScore(), 110.0f, 7.0F);
            } else {
                this.font.setColor(Color.WHITE);
                this.font.data.setScale(this.shadowOffset, -this.shadowOffset);
                this.drawRightAlignedText(SaveManager.bundle.get("high_score_colon"), this.font);
                this.font.draw(this.spriteBatch, "" + SaveManager.getHighScore(), 110.0f, 7.0F);
            }
            // Puts font back to the settings of the non-new branch, so later text drawn with
            // this shared font is not left in the highlight colour and offset.
            this.font.setColor(Color.WHITE);
            this.font.data.setScale(this.shadowOffset, -this.shadowOffset);
        }
        this.settingsButton.drawFrameWide(this.spriteBatch, this.shapeRenderer, true);
        // With new records the levels button is drawn as a slider with a badge beside it;
        // otherwise as a plain wide frame like settings.
        if (SaveManager.hasNewRecords()) {
            this.levelsButton.drawSlider(this.spriteBatch, this.shapeRenderer, true, 0.0f, animTime);
            // The 4×4 badge sits 1 unit past bounds.x + bounds.width and 1 unit below the levels button's y.
            this.spriteBatch.draw(SaveManager.badgeRegion,
                    (this.levelsButton.getBounds().x + this.levelsButton.getBounds().width) + 1.0f,
                    (this.levelsButton.getY()) - 1.0f, 4.0f, 4.0f);
        } else {
            this.levelsButton.drawFrameWide(this.spriteBatch, this.shapeRenderer, true);
        }
        // moreButton is the static set by the most recent constructor.
        moreButton.draw(this.spriteBatch);
        // the logo pulses slightly over time
        float factor = (float) (1.0 + 0.008 * Math.sin(10.0F * animTime));
        // factor stays within 0.992 to 1.008, so the size changes by at most 0.8%. At factor 1 the
        // logo is 153×76 and starts at x = -8, wider than the 136-unit world on both sides.
        this.spriteBatch.draw(SaveManager.logoRegion, (this.worldWidth / 2.0F) - (76.0f * factor),
                this.startButton.getBounds().y - 73.0f * factor, 153.0f * factor, factor * 76.0f);
    }

    /**
     * Recentres the camera on the world after the viewport changes, so world (0,0) stays at the
     * viewport's corner.
     */
    @Override
    public final void resize(int width, int height) {
        viewport.update(width, height);
        this.camera.position.set(this.camera.viewportWidth / 2.0f, this.camera.viewportHeight / 2.0f, 0.0f);
    }

    /**
     * Same as the five-argument form with no extra width.
     */
    public final void drawPanel(TextureRegion title, TextureRegion panelStyle, float y, float height) {
        drawPanel(title, panelStyle, y, height, 0.0f);
    }

    /**
     * Expects the sprite batch to be begun and returns with it begun again; y is the panel's
     * starting row and height its full extent including the border lines.
     */
    public final void drawPanel(TextureRegion title, TextureRegion panelStyle, float y, float height, float extraWidth) {
        // Worked example with panelStyle.regionWidth = 100 and no extra width: panelLeft = 68 - 50 = 18, and
        // the panel spans 18 to 118.
        float panelWidth = panelStyle.regionWidth + extraWidth;
        float panelLeft = (this.worldWidth / 2.0F) - (panelWidth / 2.0F);
        // without a title the panel is made 10 units wider
        if (title == null) {
            // Without a title both the width and the centring include the extra 10 units, so a
            // 100-wide region gives a 110-wide panel from x = 13 to 123.
            panelWidth = panelStyle.regionWidth + 10 + extraWidth;
            panelLeft = (this.worldWidth / 2.0F) - ((panelStyle.regionWidth + extraWidth + 10.0f) / 2.0F);
        }

        // The filled rectangles are issued between these two batch calls, before any panel region,
        // so the regions drawn afterwards land on top of them.
        this.spriteBatch.end();
        this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        this.shapeRenderer.setColor(0.23921569f, 0.40392157f, 0.078431375f, 1.0f);
        // The fill is 2 units shorter than height, leaving room for the 2-unit strip at the top.
        this.shapeRenderer.rect(panelLeft, y, panelWidth,
                height - 2.0F);
        this.shapeRenderer.setColor(Color.BLACK);
        this.shapeRenderer.rect(panelLeft - 1.0f, y, 1.0f, height);
        this.shapeRenderer.rect(panelLeft, y, panelWidth, 1.0f);
        // The right border is 2 units wide against the 1-unit left border, so the outline is not
        // symmetric.
        this.shapeRenderer.rect(panelLeft + panelWidth, y, 2.0f,
                height);
        this.shapeRenderer.rect(panelLeft, y + height - 2.0F,
                panelWidth, 2.0F);
        this.shapeRenderer.end();
        this.spriteBatch.begin();
        // The style region is stretched to the panel width and drawn 1 unit in from y, past the
        // 1-unit border line.
        this.spriteBatch.draw(panelStyle, panelLeft, y + 1.0f, panelWidth,
                panelStyle.regionHeight);
        if (title != null) {
            // The title x is truncated to a whole unit.
            this.spriteBatch.draw(title, (int) ((this.worldWidth / 2.0F) - (title.regionWidth / 2)), y + 3.0F);
        }
        // sliderCapRegion is stretched across the panel right after the style region's height,
        // again offset by 1 unit.
        this.spriteBatch.draw(SaveManager.sliderCapRegion, panelLeft,
                y + panelStyle.regionHeight + 1.0f, panelWidth,
                SaveManager.sliderCapRegion.regionHeight);
        // panelTopRegion ends 2 units before y + height, so it meets the 2-unit border line drawn
        // there.
        this.spriteBatch.draw(SaveManager.panelTopRegion, panelLeft,
                (y + height) - SaveManager.panelTopRegion.regionHeight - 2.0F,
                panelWidth, SaveManager.panelTopRegion.regionHeight);
    }

    /**
     * Marks a selected button with one marker on each side; the sprite batch must be begun.
     */
    public final void drawSideMarkers(LabelSlider slider) {
        // Each 4-wide marker leaves a 2-unit gap on either side of the span bounds.x to bounds.x +
        // bounds.width: the left marker ends at x - 2 and the right one starts at x + width + 2.
        this.spriteBatch.draw(SaveManager.markerRegion, (slider.getBounds().x) - 6.0F,
                (slider.getY()) + 2.0F, 4.0f, 4.0f);
        this.spriteBatch.draw(SaveManager.markerRegion,
                (slider.getBounds().x) + (slider.getBounds().width) + 2.0F,
                (slider.getY()) + 2.0F, 4.0f, 4.0f);
    }
}
