/*
 * A Button that can be moved sideways with setX and that, on touchUp, releases without checking
 * where the touch ended.
 */
package com.talbelix.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class ToggleButton extends Button {
	
	public ToggleButton(final float x, final float y, final float width, final float height, final TextureRegion normalRegion, final TextureRegion pressedRegion) {
		super(x, y, width, height, normalRegion, pressedRegion);
	}
	
	/**
	 * Keeps the drawing x and the hit bounds in step; bounds.y is also reset to y.
	 */
	public final void setX(final float x) {
		this.x = x;
		bounds.x = x;
		bounds.y = y;
	}
	
	@Override
	public final void setPressed(final boolean state) {
		pressed = state;
	}
	
	@Override
	public final boolean touchUp(final int x, final int y) {
		// Plays no release sound, and returns true only when the button was pressed.
		if(pressed) {
			pressed = false;
			return true;
		}
	    return false;
	}
	
	public final boolean isPressed() {
		return pressed;
	}
}
