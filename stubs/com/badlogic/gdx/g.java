/* Stand-in for libGDX's Gdx statics (obfuscated name g), see README. */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class g {
	public static a_2 a;
	public static Graphics b;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static GL20 g;
}
