package com.talbelix.entities;

import com.badlogic.gdx.math.Vector2;
import com.talbelix.core.SaveManager;

public final class Berry extends Entity {
   /** Constructor for Berry class
    * @param positionX The initial X position for the held sprite
    * @param missY The y past which the item counts as missed **/
   public Berry(float positionX, int missY) {
      // Velocity (0, 60), size 7x7, value -2, and its own berryAnimation.
      super(positionX, 7, 7, 
                      new Vector2(0, 60), SaveManager.berryIcon, 
                      ItemType.BERRY
                      , 0, SaveManager.berryCollectSound,
                                      SaveManager.berryAnimation, -2, SaveManager.berryGroundSound, 
                                      SaveManager.berryNormalSprite, SaveManager.berrySelectedSprite, missY);
   }
   

	@Override	
	public final void move (final float delta) {
		// Grows by 2 per call regardless of delta; getDisplayRotation always reports 0.
		rotation += 2.0f;
		step.set(velocity).scl(delta);
		position.add(step);
      // Centre offset by half a unit; halves are integer, so 7 / 2 gives 3.
      bounds.set(position.x + (0.5f) + width / 2, position.y + (0.5f) + height / 2, height / 2);
	}
	
	@Override	
	public final float getDisplayRotation() {
		return 0.0f;
	}
}
