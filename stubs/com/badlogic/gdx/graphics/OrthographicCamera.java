/* Stand-in for libGDX's OrthographicCamera under its real name (same concept as j), see README. */
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends j {
}
