package com.talbelix.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.talbelix.core.SaveManager;

public class Button {
	/**Background bounds*/
	protected float x, y, width, height;
	/**Whether button is being currently pressed*/
	protected boolean pressed = false;
	/**Background graphics*/
	protected TextureRegion normalRegion, pressedRegion;
	protected Rectangle hitArea;
	protected Rectangle bounds;
	
	//sets only the vertical position and height; the rest is left to subclasses
	public Button(final float y, final float height) {
		this.y = y;
		this.height = height;
	}
	
	/**
	 * Makes rectangular button with background.
	 * @param x - x position of button
	 * @param y - y position of button
	 * @param width - width of background
	 * @param height - height of background
	 * @param normalRegion - texture for default button state
	 * @param pressedRegion - texture for button when pressed
	 */
	public Button(final float x, final float y, final float width, final float height, final TextureRegion normalRegion, final TextureRegion pressedRegion) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.normalRegion = normalRegion;
		this.pressedRegion = pressedRegion;

		// bounds copies these values once. Later changes to x or y do not move it unless a
		// subclass updates bounds as well.
		bounds = new Rectangle(x, y, width, height);
	}

	public final Rectangle getBounds() {
		return bounds;
	}

	/**
	 * Draws background for button.
	 * @param batch - {@link g}
	 */
	public void draw(final SpriteBatch batch) {
		if(pressed) batch.draw(pressedRegion, x, y, width, height);
		else batch.draw(normalRegion, x, y, width, height);
	}
	
	/**
	 * Draws background and border for button.
	 * @param batch - {@link g}
	 */
	public void drawFrame(final SpriteBatch batch, final ShapeRenderer shapeRenderer) {
		if(pressed) batch.draw(pressedRegion, x, y, width, height);
		else batch.draw(normalRegion, x, y, width, height);
		
		batch.end();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(43/255f, 77/255f, 10/255f, 1f);

		//border
			shapeRenderer.rect(x-1f, y+2f, 1f, height-4f);
			shapeRenderer.rect(x, y+height-2f, 1f, 1f);
			shapeRenderer.rect(x+1f, y+height-1f, 1f, 1f);
			shapeRenderer.rect(x+2f, y+height, width-4f, 1f);
			shapeRenderer.rect(x+width-2f, y+height-1f, 1f, 1f);
		shapeRenderer.end();
		batch.begin();
	}
	
	//same as drawFrame with a thicker border
	public void drawFrameWide(final SpriteBatch batch, final ShapeRenderer shapeRenderer, final boolean highlighted) {
		if(pressed) batch.draw(pressedRegion, x, y, width, height);
		else batch.draw(normalRegion, x, y, width, height);
		
		batch.end();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(43/255f, 77/255f, 10/255f, 1f);

		//border
		shapeRenderer.rect(x-1.25f, y+2.75f, 1.25f, height-5.5f);
		shapeRenderer.rect(x, y+height-2.75f, 1.25f, 1.25f);
		shapeRenderer.rect(x+1.25f, y+height-1.25f, 1.25f, 1.25f);
		shapeRenderer.rect(x+2.5f, y+height, width-5f, 1.25f);
		shapeRenderer.rect(x+width-2.5f, y+height-1.25f, 1.25f, 1.25f);
		shapeRenderer.end();
		batch.begin();
	}
	
	public void setPressed(final boolean pressed) {
		this.pressed = pressed;
	}
	
	/**
	 * Check if button was pressed within bounds and draw pressed state.
	 * @param x - x position of input
	 * @param y - y position of input
	 * @return boolean - true if pressed
	 */
	public final boolean touchDown(final int x, final int y) {
		// The press sound plays only on a hit. A miss leaves pressed unchanged.
		if(bounds.contains(x, y)) {
            pressed = true;
            SaveManager.pressSound.play(SaveManager.soundVolume);
            return true;
        }
		return false;
	}
	
	public boolean touchUp(final int x, final int y) {
		// pressed is cleared on every release. Dragging off the button before lifting cancels the
		// press and plays no sound.
		if(bounds.contains(x, y) && pressed) {
			pressed = false;
			SaveManager.releaseSound.play(SaveManager.soundVolume);
			return true;
		}
	    else {
	        pressed = false;
	        return false;
	    }
	}
	
	/**
	 * Used by buttons in a slider. The bounds are moved by the offset on the y axis
	 * before checking for finger press.
	 * 
	 * @param x - x screen location where finger was pressed
	 * @param y - y screen location where finger was pressed
	 * @param offset - offset value between start and current position of slider
	 * @return boolean - true if touch down went through
	 */
	public final boolean touchDownOffset(final int x, final int y, final float offset) {
		// bounds itself stays put. hitArea is rebuilt on each call from bounds shifted by offset
		// on y.
		hitArea = new Rectangle(bounds.x, bounds.y+offset, bounds.width, bounds.height);
		if(hitArea.contains(x, y)) {
			SaveManager.pressSound.play(SaveManager.soundVolume);
			pressed = true;
	        return true;
		}
		return false;
	}

	/**
	 * See touchDownOffset. Used when finger is moved before touchUp.
	 * @param x - x screen location where finger was pressed
	 * @param y - y screen location where finger was pressed
	 * @param offset - offset value between start and current position of slider
	 * @return boolean - true if released within the offset bounds while pressed
	 */
	public final boolean touchUpOffset(final int x, final int y, final float offset) {
		// The offset is applied afresh here, so it may differ from the one used at press time.
		hitArea = new Rectangle(bounds.x, bounds.y+offset, bounds.width, bounds.height);
		if(hitArea.contains(x, y) && pressed) {
			pressed = false;
			SaveManager.releaseSound.play(SaveManager.soundVolume);
			return true;
		} else {
            pressed = false;
            return false;
        }
	}
	
	public final float getY() {
		return y;
	}
}
