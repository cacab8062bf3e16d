/* Stand-in for libGDX's Gdx (real name of the statics in g), see README. */
package com.badlogic.gdx;

public class Gdx extends g {
	/** The same object as g.b; the backend sets both. */
	public static Graphics graphics;
}
