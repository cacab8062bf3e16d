package com.talbelix.entities;

import com.badlogic.gdx.math.Vector2;
import com.talbelix.core.SaveManager;

public final class Flower extends Entity {
   /** Constructor for Flower class
    * @param positionX The initial X position for the held sprite
    * @param missY The y past which the item counts as missed **/
   public Flower(float positionX, int missY) {
      // Velocity (0, 60), size 11x10, value 0; a null holder yields a one-frame animation.
      super(positionX, 11, 10, 
                      new Vector2(0, 60), SaveManager.flowerIcon, 
                      ItemType.FLOWER
                      , 0, SaveManager.flowerCollectSound,
                                      null, 0, SaveManager.flowerGroundSound, 
                                      SaveManager.flowerNormalSprite, SaveManager.flowerSelectedSprite, missY);
   }
   
   @Override
	public final void move(final float delta) {
		// Grows by 5 per call regardless of delta.
		rotation += 5.0f;
		step.set(velocity).scl(delta).rotate((float) Math.sin(position.y / 12.0f) / 2.0f);
		position.add(step);
      // Unlike Entity.move, radius is width / 2 (11 / 2 = 5) and only x gets the +1 offset.
      bounds.set(1 + position.x + (width / 2), position.y + (height / 2), width / 2);
	}
}
