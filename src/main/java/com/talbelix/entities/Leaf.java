package com.talbelix.entities;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.talbelix.core.SaveManager;

public final class Leaf extends Entity {
	/** Collision polygon **/
	private Polygon hitPolygon;
   /** Constructor for Leaf class
    * @param positionX The initial X position for the held sprite
    * @param missY The y past which the item counts as missed **/
   public Leaf(float positionX, int missY) {
      // Starts at rotation 90, velocity (0, 40), size 6x14; halves 3 and 7 are exact.
      super(positionX, 6, 14, 
                      new Vector2(0, 40), SaveManager.leafIcon, 
                      ItemType.LEAF
                      , 90f, SaveManager.leafCollectSound,
                                      null, 0, SaveManager.leafGroundSound, 
                                      SaveManager.leafNormalSprite, SaveManager.leafSelectedSprite, missY);
		// diamond-shaped outline through the midpoints of the leaf's sides
		float[] hitVertices = {width/2, 0,
													 width, height / 2,										 
													 width / 2, height,
													 0, height / 2
									 };
		// Sets the same vertices again after construction.
		this.hitPolygon = new Polygon(hitVertices);
		this.hitPolygon.setVertices(hitVertices);
		// rotate around the centre of the leaf
		this.hitPolygon.originX = width / 2;
		this.hitPolygon.originY = height / 2;
		// Marks the transformed vertices for recomputation after the origin changed.
		this.hitPolygon.dirty = true;
		this.hitPolygon.rotate(90.0f);
   }
   
	@Override
	public final void move (final float delta) {
		// Grows by 1 per call; only two display angles result.
		rotation += 1.0f;
		step.set(velocity).scl(delta).rotate((float) Math.sin(position.y / 12.0f));
		position.add(step);
      hitPolygon.setPosition( position.x, position.y);
      hitPolygon.rotate( 1.0f );
	}
	
	@Override
	public final float getDisplayRotation() {
		// Snaps to 270 once rotation passes 180, else 90; e.g. 181 gives 270.
		return this.rotation > 180.0f ? (90.0f + 180.0f) : 90.0f;
	}

	@Override
	public final boolean collidesWith(final Player player) {
      boolean intersects = false;
		// Same y pre-check as Entity, but a polygon test replaces the circle, which Leaf's move
		// never positions.
		if (this.position.y + height >= player.position.y) {
         intersects = Intersector.overlapConvexPolygons(player.currentHitbox.getTransformedVertices(), hitPolygon.getTransformedVertices());
		}
      return intersects;
	}

}
