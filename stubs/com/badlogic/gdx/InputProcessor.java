/* Stand-in for libGDX's InputProcessor (real name of j), see README. */
package com.badlogic.gdx;

public interface InputProcessor extends j {
}
