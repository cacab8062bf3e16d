package com.talbelix.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.audio.Sound;
import com.talbelix.util.CollisionCheck;

/**The super class for all collidable game objects **/
public class Entity{
	/** Collision circle **/
   protected Circle bounds;
	/** Texture region of the entity **/
	public TextureRegion texture;
	/** Region for the normal state **/
	public TextureRegion normalSprite;
	/** Region for the selected state **/
	public TextureRegion selectedSprite;
	/** The ItemType object for this entity **/
	public ItemType type;
	public Sound collectSound;
	/** Current position in the world **/
   protected Vector2 position;
	/** Current velocity **/
   protected Vector2 velocity;
	/** Size in world units **/
	protected int width, height;
	/** Current movement step that's calculated in each frame **/
   protected Vector2 step;
	public int drawOffsetX;
	public Sound groundSound;
	public float stateTime;
	/** Current rotation **/
   protected  float rotation;
	public int points;
	/**The animation loop for the item **/
	public Animation animation;
	public int missY;

   /**
    * width and height are ints, so halves below truncate. velocity is stored by reference, not
    * copied.
    */
   private Entity(float positionX, int width, int height, Vector2 velocity, TextureRegion bitmap, ItemType type, float rotation_, Sound collectSound, Animation holder, int value_, Sound groundSound, int missY) {
      this.width = width;
      this.height = height;
		// Every entity starts with 1 point, at y 0 and state time 0.
		this.points = 1;
		this.position = new Vector2(positionX, 0);
      this.velocity = velocity;
      this.step = new Vector2();
      this.texture = bitmap;
		this.type = type;
      this.animation = holder;
      this.bounds = new Circle();
		this.rotation = rotation_;
		this.collectSound = collectSound;
		this.drawOffsetX = value_;
		this.groundSound = groundSound;
		this.missY = missY;
		this.stateTime = 0;
   }
   
   /** Constructor for Entity class **/
   public Entity(float positionX, int width, int height, Vector2 velocity, TextureRegion bitmap, ItemType type, float rotation_, Sound collectSound, Animation holder, int value_, Sound groundSound, TextureRegion normalSprite, TextureRegion selectedSprite, int missY) {
      this(positionX, width, height, velocity, bitmap, type, rotation_, collectSound, holder, value_, groundSound, missY);
		this.normalSprite = normalSprite;
		this.selectedSprite = selectedSprite;
		// if not given an animation, default to the texture given
		if (animation == null) {
			// Tests the field the private constructor set from holder; the built animation shows
			// bitmap at 1 second per frame.
			TextureRegion[] frame = {bitmap};
			this.animation = new Animation(1f, frame);
		}
		
	}
   
	/** Returns the rotation of an objects' 2d display **/
	public float getDisplayRotation() {
		return this.rotation;
	}
   
	/** Moves the entity over a certain period of time **/
	public void move (final float delta) {
		step.set(velocity).scl(delta);
		position.add(step);
      // Radius uses height / 2, truncated: height 11 gives centre offset 1 + 5 = 6 and radius 5.
      bounds.set(position.x + (1.0f) + width / 2, position.y + (1.0f) + height / 2, height / 2);
	}
   
	/** Tests whether any edge of the player's hitbox touches the collision circle **/
   public boolean collidesWith(Player player) {
      // Pre-check: edge tests run only when position.y + height reaches the player's y.
      if (position.y + height >= player.position.y) {
         Polygon hitbox = player.currentHitbox;
         Circle circle = this.bounds;
         // CollisionCheck holds static state, so two checks must never run at once. vertices is a
         // flat x, y array, so index steps by 2.
         CollisionCheck.vertices = hitbox.getTransformedVertices();
         CollisionCheck.center = new Vector2(circle.x, circle.y);
         CollisionCheck.radiusSquared = circle.radius * circle.radius;
         CollisionCheck.index = 0;
         // each edge runs from the previous vertex to the current one; the first edge closes the polygon
         while (CollisionCheck.index < CollisionCheck.vertices.length) {
            // Index 0 pairs the last vertex with the first to close the outline; an empty array
            // makes the length - 2 read throw.
            if (CollisionCheck.index == 0
                  ? Intersector.intersectSegmentCircle(
                        new Vector2(CollisionCheck.vertices[CollisionCheck.vertices.length - 2],
                              CollisionCheck.vertices[CollisionCheck.vertices.length - 1]),
                        new Vector2(CollisionCheck.vertices[CollisionCheck.index],
                              CollisionCheck.vertices[CollisionCheck.index + 1]),
                        CollisionCheck.center, CollisionCheck.radiusSquared)
                  : Intersector.intersectSegmentCircle(
                        new Vector2(CollisionCheck.vertices[CollisionCheck.index - 2],
                              CollisionCheck.vertices[CollisionCheck.index - 1]),
                        new Vector2(CollisionCheck.vertices[CollisionCheck.index],
                              CollisionCheck.vertices[CollisionCheck.index + 1]),
                        CollisionCheck.center, CollisionCheck.radiusSquared)) {
               return true;
            }
            CollisionCheck.index += 2;
         }
         return false;
      }
      return false;
   }

	public final float getX() {
		return position.x;
	}

	public final float getY() {
		return position.y;
	}
	
	public final float getRotation() {
		return this.rotation;
	}
	
	public final float getWidth() {
		return this.width;
	}
	
	public final float getHeight() {
		return this.height;
	}
}
