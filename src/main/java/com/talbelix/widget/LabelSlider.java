package com.talbelix.widget;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.Gdx;

import com.talbelix.core.SaveManager;

/**
 * Button drawn as a slider-like bar with a text label and an optional moving shine.
 */
public final class LabelSlider extends Button {
	String text;
	float scale;
	float textWidth;
	float leftPad, rightPad;
	int innerWidth;
	
	/**
	 * Makes slider with text label, sized to fit the text.
	 * @param x - x position of the center
	 * @param y - y position
	 * @param height - height of slider
	 * @param text - text label for item
	 * @param scale - scale applied to text and border
	 */
	public LabelSlider(final float x, final float y, final float height, final String text, final float scale) {
		super(y, height);
		this.text = text;
		this.scale = scale;
		// The font scale is applied before measuring so that textWidth matches the text as
		// drawSlider draws it.
		SaveManager.font.data.setScale(SaveManager.textScale*scale, -SaveManager.textScale*scale);
		textWidth = new GlyphLayout(SaveManager.font, text).width;
		SaveManager.font.data.setScale(SaveManager.textScale, -SaveManager.textScale);
		// Adds 3*scale of padding on each side, matching the x+3*scale text start. textWidth 40 at
		// scale 1 gives width 46, and a centre x of 100 puts this.x at 77.
		width = (int)(textWidth + 6 * scale);
		this.x = (int)(x-width/2f);
		bounds = new Rectangle(this.x, y, width, height);
		
		leftPad = SaveManager.sliderLeftCap.regionWidth * scale;
		rightPad = SaveManager.sliderRightCap.regionWidth * scale;
		// innerWidth is the span between the end caps, widened by one scale unit. With width 46,
		// scale 1 and leftPad and rightPad of 3, it is 41.
		innerWidth = (int)(width - rightPad - leftPad + scale);
	}
	
	public LabelSlider(final float x, final float y, final String text) {
		// Uses a default height of 9 and a scale of 1.
		this(x, y, 9f, text, 1f);
	}
	
	/**
	 * Draws rectangle-like slider with stroke and text aligned to center.
	 * @param batch - {@link g}
	 * @param shapeRenderer - libGDX {@link n}
	 */
	@Override
	public final void drawFrame(final SpriteBatch batch, final ShapeRenderer shapeRenderer) {
		drawSlider(batch, shapeRenderer, false, 0f, 0f);
	}
	
	@Override
	public final void drawFrameWide(final SpriteBatch batch, final ShapeRenderer shapeRenderer, final boolean highlighted) {
		drawSlider(batch, shapeRenderer, highlighted, 0f, 0f);
	}
	
	public final void drawSlider(final SpriteBatch batch, final ShapeRenderer shapeRenderer, final boolean highlighted, final float deltaY, final float shineTime) {
		batch.end();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
		// deltaY shifts everything drawn. y and bounds are not changed.
		final float yOffset = y+deltaY;
		
		/******************************************* Border */
		if(highlighted) {//highlight
			shapeRenderer.setColor(46/255f, 77/255f, 15/255f, 1f);
			shapeRenderer.rect(x-1f*scale, yOffset+2f*scale, 1f*scale, height-4f*scale);
			shapeRenderer.rect(x, height+yOffset-2f*scale, 1f*scale, 1f*scale);
			shapeRenderer.rect(x+1f*scale, height+yOffset-1f*scale, 1f*scale, 1f*scale);
			shapeRenderer.rect(x+2f*scale, height+yOffset, width-4f*scale, 1f*scale);
			shapeRenderer.rect(x+width-2f*scale, height+yOffset-1f*scale, 1f*scale, 1f*scale);
		}
		
		shapeRenderer.setColor(0f, 0f, 0f, 1f);//border segments
		shapeRenderer.rect(x+leftPad, yOffset, innerWidth, 1f*scale);
		shapeRenderer.rect(x+leftPad, height+yOffset-1f*scale, innerWidth, 1f*scale);
		
		/******************************** Segments */
		if(pressed) {
			//segment background
			shapeRenderer.setColor(151/255f, 125/255f, 20/255f, 1f);
			shapeRenderer.rect(x+leftPad, yOffset+1f*scale, innerWidth, height-2f*scale);
			
			//shadow
			shapeRenderer.setColor(103/255f, 62/255f, 15/255f, 1f);
			// These widths use integer division. With innerWidth 41, the shadows are 20 and 10
			// wide, and the tip shine is 6 when pressed or 13 otherwise.
			shapeRenderer.rect(x+leftPad, height+yOffset-2f*scale, innerWidth/2, 1f*scale);
			shapeRenderer.rect(x+leftPad+innerWidth-innerWidth/4, height+yOffset-2f*scale, innerWidth/4, 1f*scale);
			
			//tip shine
			shapeRenderer.rect(x+leftPad+innerWidth-innerWidth/6, yOffset+1f*scale, innerWidth/6, 1f*scale);
		}
		
		else {
			//segment background
			shapeRenderer.setColor(250/255f, 206/255f, 27/255f, 1f);
			shapeRenderer.rect(x+leftPad, yOffset+1f*scale, innerWidth, height-2f*scale);
			
			//shadow
			shapeRenderer.setColor(239/255f, 142/255f, 27/255f, 1f);
			shapeRenderer.rect(x+leftPad, height+yOffset-2f*scale, innerWidth/2, 1f*scale);
			shapeRenderer.rect(x+leftPad+innerWidth-innerWidth/4, height+yOffset-2f*scale, innerWidth/4, 1f*scale);
			
			//tip shine
			shapeRenderer.setColor(255/255f, 240/255f, 115/255f, 1f);
			shapeRenderer.rect(x+leftPad+innerWidth-innerWidth/3, yOffset+1f*scale, innerWidth/3, 1f*scale);
		}
		
		shapeRenderer.end();
		batch.begin();
		
		/******************************** Borders */
		if(pressed) {
			batch.draw(SaveManager.sliderLeftCapPressed, x, yOffset, scale * SaveManager.sliderLeftCapPressed.regionWidth, height);
			batch.draw(SaveManager.sliderRightCapPressed, x+width-rightPad, yOffset, scale * SaveManager.sliderRightCapPressed.regionWidth, height);
			SaveManager.font.setColor(32/255f, 31/255f, 31/255f);
		}
		else {
			batch.draw(SaveManager.sliderLeftCap, x, yOffset, scale * SaveManager.sliderLeftCap.regionWidth, height);
			batch.draw(SaveManager.sliderRightCap, x+width-rightPad, yOffset, scale * SaveManager.sliderRightCap.regionWidth, height);
			SaveManager.font.setColor(0f, 0f, 0f);
		}
		
		SaveManager.font.data.setScale(SaveManager.textScale*scale, -SaveManager.textScale*scale);
		// Korean and Chinese text is placed with different offsets from the other languages.
		if(SaveManager.languageId == SaveManager.Language.korean || SaveManager.languageId == SaveManager.Language.chinese) {
			SaveManager.font.draw(batch, text, x+2.75f*scale, yOffset+0.5f*scale);
		}
		else SaveManager.font.draw(batch, text, x+3f*scale, yOffset+2.5f*scale);
		// Restores the base font scale so text drawn elsewhere is not left at this slider's scale.
		SaveManager.font.data.setScale(SaveManager.textScale, -SaveManager.textScale);
		
		/******************************* Shine Stencil */
		if(shineTime != 0f && !pressed && shineTime > 1) {
			batch.end();
			
			Gdx.gl.glEnable(GL20.GL_STENCIL_TEST); //enable operations to be performed on stencil buffer
			Gdx.gl.glStencilFunc(GL20.GL_ALWAYS, 1, 0xFFFFFFFF); //every pixel will write value 1 to the stencil
			Gdx.gl.glStencilOp(GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE); //what is drawn will replace the pixels on the stencil
			Gdx.gl.glColorMask(false, false, false, false); //disable writing color elements to the color buffer
			
			final float halfWidth = width/2f;
			// shineTime % 2 sweeps the shine start from x-4*scale across twice the width. With
			// width 46, scale 1 and shineTime 2.5, it starts at x+42.
			final float animationOffset = x - 4f * scale + halfWidth * 4f *(shineTime % 2f);
			//draw stencil mask
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			
			// The mask covers the areas left and right of the slider and its rounded corners, so
			// the shine shows only inside the slider. The colour has no effect while colour writes
			// are off.
			shapeRenderer.setColor(1f, 0f, 0f, 0.5f);
			
			//left of slider
			shapeRenderer.rect(x-4f*scale, yOffset, 4f*scale, height);
			
			//corners
			shapeRenderer.rect(x, yOffset+1f*scale, 1f*scale, 1f*scale);
			shapeRenderer.rect(x, yOffset, 2f*scale, 1f*scale);
			shapeRenderer.rect(x, height+yOffset-2f*scale, 1f*scale, 1f*scale);
			shapeRenderer.rect(x, height+yOffset-1f*scale, 2f*scale, 1f*scale);
			shapeRenderer.rect(x+width-2f*scale, yOffset, 2f*scale, 1f*scale);
			shapeRenderer.rect(x+width-1f*scale, yOffset+1f*scale, 1f*scale, 1f*scale);
			shapeRenderer.rect(x+width-1f*scale, height+yOffset-2f*scale, 1f*scale, 1f*scale);
			shapeRenderer.rect(x+width-2f*scale, height+yOffset-1f*scale, 2f*scale, 1f*scale);
			
			//right of slider
			shapeRenderer.rect(x+width, yOffset, 20f, height);
			
			shapeRenderer.end();
			batch.begin();
			
			Gdx.gl.glColorMask(true, true, true, true); //enable writing color elements to the color buffer
			Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);
			Gdx.gl.glStencilFunc(GL20.GL_NOTEQUAL, 1, 0xFF); //draw only where the mask was not written
			
			// Once the shine start passes the right edge, nothing is drawn for the rest of the
			// cycle.
			if(animationOffset < x+width) {
				batch.draw(SaveManager.sliderShine, animationOffset, yOffset, scale * SaveManager.sliderShine.regionWidth, height);
			}
			
			batch.end();
			// Clearing the stencil here keeps this mask from affecting later drawing.
			Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);
			batch.begin();
		}

		//reset the font color
		SaveManager.font.setColor(Color.WHITE);
	}
}
