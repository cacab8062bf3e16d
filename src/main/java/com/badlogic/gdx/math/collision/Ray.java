package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

/** Encapsulates a ray as a starting {@link #origin} and a {@link #direction}. */
public final class Ray implements Serializable {
   /**
    * Shared across all rays; no method shown here reads or writes it.
    */
   static Vector3 tmp = new Vector3();
	
	/** The starting point of the ray **/
   public final Vector3 origin = new Vector3();
	
	/** The direction of the ray **/
   public final Vector3 direction = new Vector3();
	
	/** Constructor, sets the starting point of the ray and its direction 
	 * @param origin The starting point
	 * @param direction The direction */
   public Ray (Vector3 origin, Vector3 direction) {
      this.origin.set(origin);
      this.direction.set(direction).nor();
   }
   
	@Override
	public final boolean equals (Object o) {
		// Identity short-cut; the class test below rejects null and other types before the cast.
		if (o == this) return true;
		if (o == null || o.getClass() != getClass()) return false;
		Ray r = (Ray)o;
		return this.direction.equals(r.direction) && this.origin.equals(r.origin);		
	}

	@Override
	public final int hashCode () {
		final int prime = 73;
		int result = 1;
		// Mixes direction then origin with prime 73, the same fields equals compares, so equal
		// rays hash alike.
		result = prime * result + direction.hashCode();
		result = prime * result + origin.hashCode();
		return result;
	}
	
	@Override
	public final String toString() {
		return "ray [" + origin + ":" + direction + "]";
	}
}
