package com.talbelix.entities;

import com.badlogic.gdx.math.Vector2;
import com.talbelix.core.SaveManager;

/** A falling acorn item. **/
public final class Acorn extends Entity {
   /** Constructor for Acorn class
    * @param positionX The initial X position for the held sprite
    * @param missY The y past which the item counts as missed **/
   public Acorn(float positionX, int missY) {
      // Velocity (0, 80), size 7x11, value 0; a null holder makes Entity build a one-frame
      // animation from acornIcon.
      super(positionX, 7, 11, 
                      new Vector2(0, 80), SaveManager.acornIcon, 
                      ItemType.ACORN
                      , 0, SaveManager.acornCollectSound,
                                      null, 0, SaveManager.acornGroundSound, 
                                      SaveManager.acornNormalSprite, SaveManager.acornSelectedSprite, missY);
   }
	
	
}
