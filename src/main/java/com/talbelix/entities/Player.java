/*
 * Holds the player's position, hitbox polygons, animation and state flags. The constructor and
 * reset both go through setPosition, which rebuilds the standing hitbox at the new position and
 * makes it the current hitbox that moveLeft and moveRight tilt. Turning around mirrors the hitbox
 * x coordinates, and horizontal moves are clamped to the play area. jump, bump, startClimb and
 * stopClimb swap in SaveManager animations and set frame counters or the looping climb sound.
 */
package com.talbelix.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.talbelix.core.SaveManager;

/**The player object. It collides with falling items and can move left and right. **/
public final class Player{
	/** Current position in the world **/
	public Vector2 position;
	/** The hitbox in use, the standing hitbox and the body hitbox **/
	public Polygon currentHitbox, standingHitbox, bodyHitbox;
	public int legOffset;
	public int width = 43;
	public int height = 39;
	public float animationTime;
   public Animation animation;
	/**
	 * pressed and facingLeft also start false, by default.
	 */
	public boolean pressed, grounded = false, bumped = false, facingLeft;
	/** Right edge of the play area **/
	private float maxX = 136;
	public int jumpFrames;
	public int recoilFrames;
	/** Horizontal distance travelled. **/
	public float travelled;
	private float groundY; 
	public Player(float startY, float groundY) {
      this.groundY = groundY;
		this.legOffset = 1 + 8;
      animation = SaveManager.spawnAnimation;
      // These sums give the points (4.5, 24.5), (19, 7), (22, 7), (38, 22), (38, 23) and (21, 24).
      final float[] vertices = new float[] {
                           3f + 1.5f, 13f + 11.5f,
                           11.0f + 8.0f, 1.0f + 6.0f,
                           20.0f + 2.0f, 1.0f + 6.0f,
                           38.0f, 22.0f,
                           38.0f, 23.0f,
                           21.0f, 24.0f
		};
      bodyHitbox = new Polygon(vertices);
		// With legOffset 9 the player starts at x 24. setPosition also creates currentHitbox,
		// which both move methods need.
		setPosition(33.0f - legOffset, startY);
		pressed = false;
	}
   
	/** Mirrors the x coordinates of both hitboxes around the player's horizontal centre. **/
	private void mirrorVertices() {
		// width / 2 is integer division, giving 21, so mirrorX is 21.5 and each x maps to 43 - x.
		// For example, 4.5 becomes 38.5.
		float mirrorX = 0.5f + (width / 2);
		
      float[] vertices = new float[standingHitbox.localVertices.length];
		for (int i = 0; i < standingHitbox.localVertices.length; ++i) {
			// Odd indices hold y values, which stay as they are. Only the even-index x values are
			// reflected.
			if ((i + 1) % 2 == 0) {
				vertices[i] = standingHitbox.localVertices[i];
			} else {
            vertices[i] = standingHitbox.localVertices[i] + (mirrorX - standingHitbox.localVertices[i]) * 2.0f;
			}
		}
      standingHitbox.setVertices(vertices);

      vertices = new float[bodyHitbox.localVertices.length];
		for (int i = 0; i < bodyHitbox.localVertices.length; ++i) {
			if ((i + 1) % 2 == 0) {
				vertices[i] = bodyHitbox.localVertices[i];
			} else {
            vertices[i] = bodyHitbox.localVertices[i] + (mirrorX - bodyHitbox.localVertices[i]) * 2.0f;
			}
		}
      bodyHitbox.setVertices(vertices);
   }
	
	public final void moveLeft() {
		if (!facingLeft) {
			facingLeft = true;
			mirrorVertices();
		} 
		// x is clamped at -5. travelled grows only on calls that actually move the player.
		if (position.x <= -5) {
         position.x = -5;
      } else {
         position.x -= 2;
         currentHitbox.setRotation(-2.0f);
			travelled += 2;
		}
	}

	
	public final void setPosition(final float posX, final float posY) {
		this.position = new Vector2(posX, posY);
		
		// With width 43 and height 39, these are (1.5, 22), (13, 1), (16, 1), (41, 13), (42, 15.5)
		// and (21, 19).
		float[] standingArray  = {
												1.5f, height - 17,
												width / 2 - 8, 1.0f,
												width / 2 - 5, 1.0f,
												width - 2, height - 26,
												width - 1, height - 23.5f,
												width / 2, height - 20
		};
      // A fresh polygon is unmirrored. reset clears facingLeft before calling this so the flag
      // matches the hitbox.
      standingHitbox = new Polygon(standingArray);
      currentHitbox = standingHitbox;
		// place the hitbox at the new position
      currentHitbox.setPosition(position.x, position.y);
	}

	public final void moveRight() {
		if (facingLeft) {
			facingLeft = false;
			mirrorVertices();
		} 
		// The right limit is 136 - 43 + 5 = 98.
		if (position.x >= maxX - width + 5) {
         position.x = maxX - (width) + 5;
      } else {
         position.x += 2;
         currentHitbox.setRotation(2.0f);
			travelled += 2;
		}
	}
	
	public final float getX() {
		return position.x;
	}

	public final float getY() {
		return position.y;
	}

	public final void reset() {
      animation = SaveManager.playerIdleAnimation;
		facingLeft = false;
      // The player returns to x 33 and keeps the current y.
      setPosition(33, position.y);
	}
	
	public final void jump() {
		SaveManager.jumpSound.play(SaveManager.soundVolume);
		// Resetting animationTime makes the jump animation start from its first frame.
		animationTime = 0;
		recoilFrames = 10;
      animation = SaveManager.playerJumpAnimation;
	}
	
	public final void bump() {
		animationTime = 0;
		jumpFrames = 5;
      animation = SaveManager.raisedAnimation;
	}
	
	public final void startClimb() {
		// climbSound.loop runs only on the change from not pressed, not on every call while held.
		if (!pressed) {
			SaveManager.climbSound.loop(SaveManager.soundVolume);
		}
		pressed = true;
      // Only the idle animation switches to climbing. Any other running animation is left in
      // place.
      if (animation.equals(SaveManager.playerIdleAnimation)) {
			animationTime = 0;
         animation = SaveManager.playerClimbAnimation;
		}
	}
	
	public final void stopClimb() {
		pressed = false;
      if (animation.equals(SaveManager.playerClimbAnimation)) {
         animation = SaveManager.playerIdleAnimation;
		}
		// The sound is stopped even if startClimb was never called.
		SaveManager.climbSound.stop();
	}
   
	public final int getCenterX() {
		// An x of 24.6 gives 24.6 + 21 = 45.6, which the cast truncates to 45.
		return (int) (position.x + (width / 2));
   }
}
