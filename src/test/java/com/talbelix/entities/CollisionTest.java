/*
 * Places items at chosen heights beside a freshly reset bear and checks collidesWith against its
 * standing hitbox. It also covers the leaf's polygon and the hitbox mirrored when the bear turns
 * left.
 */
package com.talbelix.entities;

import static org.junit.Assert.*;

import com.talbelix.menu.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Catch detection: an item's circle against the bear's hitbox edges, and the leaf's polygon. */
@RunWith(RobolectricTestRunner.class)
public class CollisionTest {
	@Test
	public void circleTouchingAHitboxEdgeCollides() {
		GameDriver.launch();
		Player bear = new Player(100, 200);
		bear.reset();
		// the standing hitbox's top edge runs from (46, 101) to (49, 101)
		Acorn above = new Acorn(43.5f, 200);
		above.position.y = 88;
		// Moving by zero time updates the item's shape to the new position without letting it fall
		// further.
		above.move(0);
		assertFalse(above.collidesWith(bear));
		above.position.y = 92;
		above.move(0);
		assertTrue(above.collidesWith(bear));
		// At y 95 an item above the hitbox would collide, so this checks a purely horizontal miss.
		Acorn aside = new Acorn(-40, 200);
		aside.position.y = 95;
		aside.move(0);
		assertFalse(aside.collidesWith(bear));
	}

	@Test
	public void leafUsesItsTurnedPolygon() {
		GameDriver.launch();
		Player bear = new Player(100, 200);
		bear.reset();
		Leaf leaf = new Leaf(40, 200);
		leaf.position.y = 80;
		leaf.move(0);
		assertFalse(leaf.collidesWith(bear));
		leaf.position.y = 95;
		leaf.move(0);
		assertTrue(leaf.collidesWith(bear));
	}

	@Test
	public void facingLeftMirrorsTheHitbox() {
		GameDriver.launch();
		Player bear = new Player(100, 200);
		bear.reset();
		// Index 6 is the x of the fourth vertex, since the polygon stores x, y pairs; it is read
		// before the bear turns.
		float right = bear.currentHitbox.getTransformedVertices()[6];
		bear.moveLeft();
		assertTrue(bear.facingLeft);
		assertEquals(33 - 2, bear.getX(), 0f);
		assertTrue(bear.standingHitbox.localVertices[6] < 5);
		assertTrue(right > 70);
	}
}
