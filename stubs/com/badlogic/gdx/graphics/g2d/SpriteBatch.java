/* Stand-in for libGDX's SpriteBatch under its real name (same concept as g), see README. */
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends g {
}
