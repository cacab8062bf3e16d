/* Stand-in for libGDX's Scaling (obfuscated name p), see README. */
package com.badlogic.gdx.utils;

public class p {
	/** fit (1-based index into p$1.a) */
	public static int a = 1;
	/** scratch size */
	public static com.badlogic.gdx.utils.c.j i = new com.badlogic.gdx.utils.c.j();
}
