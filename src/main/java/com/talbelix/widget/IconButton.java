package com.talbelix.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.talbelix.core.SaveManager;

/**
 * Button for popups with icons that need to be drawn when selected.
 */
public final class IconButton extends Button {
	
	/**
	 * @param x - x position of button
	 * @param y - y position of button
	 * @param width - width of background
	 * @param height - height of background
	 * @param normalRegion - texture used for regular state
	 * @param pressedRegion - texture used during pressed state
	 */
	public IconButton(final float x, final float y, final float width, final float height, final TextureRegion normalRegion, final TextureRegion pressedRegion) {
		super(x, y, width, height, normalRegion, pressedRegion);
	}

	/**
	 * Draws background and the centered icon for the current state.
	 * @param batch - {@link g}
	 */
	@Override
	public final void draw(final SpriteBatch batch) {
		// The background comes from SaveManager, and the region is drawn at its own size, centred.
		// With width 40 and pressedRegion.regionWidth 16, the icon starts at x+12.
		if(pressed) {
			batch.draw(SaveManager.iconButtonBackgroundPressed, x, y, width, height);
			// Adding 0.5 before the int cast rounds the vertical offset to the nearest unit. For
			// example, height 9 and s 4 give 3.
			batch.draw(pressedRegion, x+(int)(width/2f)-pressedRegion.regionWidth/2, y+(int)(height/2f - pressedRegion.regionHeight/2 + 0.5), pressedRegion.regionWidth, pressedRegion.regionHeight);
		}
		else {
			batch.draw(SaveManager.iconButtonRegion, x, y, width, height);
			batch.draw(normalRegion, x+(int)(width/2f-normalRegion.regionWidth/2), y+(int)(height/2f - normalRegion.regionHeight/2 + 0.5), normalRegion.regionWidth, normalRegion.regionHeight);
		}
	}
	
	@Override
	public final void setPressed(final boolean pressed) {
		this.pressed = pressed;
	}
	
	public final boolean isPressed() {
		return pressed;
	}
}
