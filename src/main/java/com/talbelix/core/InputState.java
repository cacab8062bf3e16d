package com.talbelix.core;

import com.badlogic.gdx.math.j;

/**
 * Shared static input fields. Nothing here initialises them, so the references start as null.
 */
public final class InputState {
	public static int touchCount;
	public static j touchPosition;
	public static float dragDistance;
	public static float[] sliderValues;
}
