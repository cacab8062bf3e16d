package com.talbelix.menu;

import a.a.h;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.glutils.n;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.utils.c.FitViewport;
import com.badlogic.gdx.utils.c.Viewport;
import com.talbelix.core.SaveManager;
import com.talbelix.mulch.MulchGame;
import com.talbelix.accessor.AlphaAccessor;
import com.talbelix.accessor.AlphaTarget;
import com.talbelix.widget.LabelSlider;
import com.talbelix.widget.ToggleButton;

public final class ScoreOverlay extends b_2 {
    static Viewport viewport;
    private static com.talbelix.widget.IconButton background;
    public static com.talbelix.widget.IconButton frame;
    public static com.talbelix.widget.IconButton buttonFrame;
    public static com.talbelix.widget.IconButton buttonHighlight;
    public static com.talbelix.widget.IconButton buttonPressed;
    public float shadowOffset;
    public float highlightOffset;
    private e layout;
    public LabelSlider header;
    public LabelSlider lives;
    public LabelSlider banner;
    public LabelSlider titleBar;
    public LabelSlider tally;

    public ToggleButton leftPanel;
    public ToggleButton rightPanel;

    public LabelSlider[] tiles;
    public LabelSlider topPanel;
    public LabelSlider bottomPanel;
    public LabelSlider sidePanel;
    public LabelSlider cornerPanel;
    public AlphaTarget effects = new AlphaTarget();

    public j camera = new j();

    public float worldHeight;
    public float worldWidth;
    public MainMenu screen;
    public LabelSlider startCap;
    public LabelSlider endCap;
    public LabelSlider middleBar;
    private LabelSlider overlay;
    private i titleLabel;
    public com.badlogic.gdx.graphics.g2d.c scoreFont;
    public int layer;
    public g spriteBatch;
    public n shapeRenderer;
    public float offsetX;
    public float offsetY;
    public boolean tutorialMode;
    public float iconOffset;
    public float labelOffset;
    public int padding;
    public h tweenCallback;

    /**
     * Each construction replaces the static viewport and button fields shared by every
     * ScoreOverlay, so the most recently built overlay decides them for all instances.
     */
    private ScoreOverlay(float height, MainMenu menu) {
        this.worldHeight = height;
        this.worldWidth = 136.0f;
        this.screen = menu;
        this.camera.a(this.worldWidth, this.worldHeight);
        viewport = new FitViewport(this.worldWidth, this.worldHeight, this.camera);
        viewport.apply();
        this.startCap = MainMenu.languageButton1;
        this.endCap = MainMenu.languageButton2;
        this.middleBar = MainMenu.languageButton3;
        this.overlay = MainMenu.extraButton;
        background = MainMenu.moreButton;
        frame = MainMenu.helpButton;
        buttonPressed = MainMenu.prevButton;
        buttonFrame = MainMenu.nextButton;
        buttonHighlight = MainMenu.languageMenuButton;
        this.titleLabel = SaveManager.titleRegion;
        this.scoreFont = SaveManager.font;
        this.layer = 2;
        this.spriteBatch = new g();
        this.spriteBatch.a(this.camera.f);
        this.shapeRenderer = new n();
        this.shapeRenderer.a(this.camera.f);
        this.offsetX = menu.scrollMin;
        this.offsetY = menu.scrollMax;
        this.tutorialMode = false;
        if (MulchGame.localeProvider != null) {
            // The threshold is a height of 190.4 (1.4 × 136). A 241.8-high world (ratio 1.78) gets
            // zero offsets and no padding; anything shorter gets 20/18 and padding 6.
            boolean tallerThanNormal = this.worldHeight / 136.0f >= 1.4f;
            if (tallerThanNormal) {
                this.iconOffset = 0.0f;
                this.labelOffset = 0.0f;
                this.padding = 0;
                return;
            }
            this.iconOffset = 20.0f;
            this.labelOffset = 18.0f;
            this.padding = 6;
            return;
        }
        // With localeProvider null the aspect check is skipped and labelOffset is 19 rather than
        // 18.
        this.iconOffset = 20.0f;
        this.labelOffset = 19.0f;
        this.padding = 0;
    }

    public ScoreOverlay(float worldY, MainMenu menu, boolean tutorialMode) {
        this(worldY, menu);
        // The private constructor always leaves tutorialMode false, so this assignment has to come
        // after this(...).
        this.tutorialMode = tutorialMode;
        a.a.c.a(AlphaTarget.class, new AlphaAccessor());
        this.tweenCallback = new h();
        a.a.c target = a.a.c.a(this.effects, -1, 0.5f).b(0.0f);
        target.j_4 = a.a.g.c_3;
        target.a(this.tweenCallback);
    }

    /**
     * Despite the name, this right-aligns: x is 110.5 minus layout.b_3, so a b_3 of 40 starts the
     * text at 70.5. It then ends just before the score number drawn from x = 110.
     */
    private void drawCenteredText(String str, com.badlogic.gdx.graphics.g2d.c scoreFont) {
        this.layout = new e(scoreFont, str);
        scoreFont.a(this.spriteBatch, str, (this.worldWidth - this.layout.b_3) - 25.5f, 7.0f);
    }

    public final void renderHud(float animTime) {
        this.drawPanel(titleLabel, SaveManager.panelBackground, this.cornerPanel.getBounds().d - 17.0f, 72.0f);
        if (SaveManager.isInRun()) {
            this.titleBar.drawSlider(this.spriteBatch, this.shapeRenderer, true, 0.0f,
                    animTime);
        } else {
            this.cornerPanel.drawSlider(this.spriteBatch, this.shapeRenderer, true, 0.0f,
                    animTime);
        }
        // A high score of 0 draws neither the label nor the number.
        if (SaveManager.getHighScore() != 0) {
            if (SaveManager.prefs.a("highScoreNew")) {
                this.scoreFont.a(0.98039216f, 0.80784315f, 0.105882354f);
                this.scoreFont.a.a(this.highlightOffset, -this.highlightOffset);
                this.drawCenteredText(SaveManager.bundle.a("high_score_colon"), this.scoreFont);
                this.scoreFont.a(this.spriteBatch, "" + SaveManager.getHighScore(), 110.0f, 7.0F);
            } else {
                this.scoreFont.a(b.b);
                this.scoreFont.a.a(this.shadowOffset, -this.shadowOffset);
                this.drawCenteredText(SaveManager.bundle.a("high_score_colon"), this.scoreFont);
                this.scoreFont.a(this.spriteBatch, "" + SaveManager.getHighScore(), 110.0f, 7.0F);
            }
            // Puts scoreFont back to the settings of the non-new branch, so later text drawn with
            // this shared font is not left in the highlight colour and offset.
            this.scoreFont.a(b.b);
            this.scoreFont.a.a(this.shadowOffset, -this.shadowOffset);
        }
        this.header.drawFrameWide(this.spriteBatch, this.shapeRenderer, true);
        if (SaveManager.hasNewRecords()) {
            this.banner.drawSlider(this.spriteBatch, this.shapeRenderer, true, 0.0f, animTime);
            // The 4×4 badge sits 1 unit past bounds.c + bounds.e and 1 unit below the banner's y.
            this.spriteBatch.a(SaveManager.badgeRegion,
                    (this.banner.getBounds().c + this.banner.getBounds().e) + 1.0f,
                    (this.banner.getY()) - 1.0f, 4.0f, 4.0f);
        } else {
            this.banner.drawFrameWide(this.spriteBatch, this.shapeRenderer, true);
        }
        background.draw(this.spriteBatch);
        // the logo pulses slightly over time
        float factor = (float) (1.0 + 0.008 * Math.sin(10.0F * animTime));
        // factor stays within 0.992 to 1.008, so the size changes by at most 0.8%. At factor 1 the
        // logo is 153×76 and starts at x = -8, wider than the 136-unit world on both sides.
        this.spriteBatch.a(SaveManager.logoRegion, (this.worldWidth / 2.0F) - (76.0f * factor),
                this.cornerPanel.getBounds().d - 73.0f * factor, 153.0f * factor, factor * 76.0f);
    }

    @Override
    public final void a(int width, int height) {
        viewport.update(width, height);
        this.camera.a.a(this.camera.j / 2.0f, this.camera.k / 2.0f, 0.0f);
    }

    public final void drawPanel(i title, i panelStyle, float y, float height) {
        drawPanel(title, panelStyle, y, height, 0.0f);
    }

    public final void drawPanel(i title, i panelStyle, float y, float height, float extraWidth) {
        // Worked example with panelStyle.r = 100 and no extra width: panelLeft = 68 - 50 = 18, and
        // the panel spans 18 to 118.
        float panelWidth = panelStyle.r + extraWidth;
        float panelLeft = (this.worldWidth / 2.0F) - (panelWidth / 2.0F);
        // without a title the panel is made 10 units wider
        if (title == null) {
            panelWidth = panelStyle.r + 10 + extraWidth;
            panelLeft = (this.worldWidth / 2.0F) - ((panelStyle.r + extraWidth + 10.0f) / 2.0F);
        }

        // The filled rectangles are issued between these two batch calls, before any panel region,
        // so the regions drawn afterwards land on top of them.
        this.spriteBatch.c();
        this.shapeRenderer.a(n.a_2.Filled);
        this.shapeRenderer.a(0.23921569f, 0.40392157f, 0.078431375f, 1.0f);
        // The fill is 2 units shorter than height, leaving room for the 2-unit strip at the top.
        this.shapeRenderer.b(panelLeft, y, panelWidth,
                height - 2.0F);
        this.shapeRenderer.a(b.c);
        this.shapeRenderer.b(panelLeft - 1.0f, y, 1.0f, height);
        this.shapeRenderer.b(panelLeft, y, panelWidth, 1.0f);
        // The right border is 2 units wide against the 1-unit left border, so the outline is not
        // symmetric.
        this.shapeRenderer.b(panelLeft + panelWidth, y, 2.0f,
                height);
        this.shapeRenderer.b(panelLeft, y + height - 2.0F,
                panelWidth, 2.0F);
        this.shapeRenderer.a();
        this.spriteBatch.a();
        this.spriteBatch.a(panelStyle, panelLeft, y + 1.0f, panelWidth,
                panelStyle.s);
        if (title != null) {
            // The title x is truncated to a whole unit.
            this.spriteBatch.a(title, (int) ((this.worldWidth / 2.0F) - (title.r / 2)), y + 3.0F);
        }
        this.spriteBatch.a(SaveManager.sliderCapRegion, panelLeft,
                y + panelStyle.s + 1.0f, panelWidth,
                SaveManager.sliderCapRegion.s);
        this.spriteBatch.a(SaveManager.panelTopRegion, panelLeft,
                (y + height) - SaveManager.panelTopRegion.s - 2.0F,
                panelWidth, SaveManager.panelTopRegion.s);
    }

    public final void drawSideMarkers(LabelSlider slider) {
        // Each 4-wide marker leaves a 2-unit gap on either side of the span bounds.c to bounds.c +
        // bounds.e: the left marker ends at c - 2 and the right one starts at c + e + 2.
        this.spriteBatch.a(SaveManager.markerRegion, (slider.getBounds().c) - 6.0F,
                (slider.getY()) + 2.0F, 4.0f, 4.0f);
        this.spriteBatch.a(SaveManager.markerRegion,
                (slider.getBounds().c) + (slider.getBounds().e) + 2.0F,
                (slider.getY()) + 2.0F, 4.0f, 4.0f);
    }
}
