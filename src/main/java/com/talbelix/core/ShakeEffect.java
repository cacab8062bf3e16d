/*
 * Holds the public settings of a camera shake: duration, strength, frequency, elapsed time and an
 * active flag. start sets these together, resets the elapsed time and replaces the random
 * generator.
 */
package com.talbelix.core;

import com.badlogic.gdx.graphics.OrthographicCamera;

import java.util.Random;

public final class ShakeEffect {
	public float targetY;
	public float targetX;

	public  float offsetX;
    public  float offsetY;
    public float shakeTime;
    public float shakeElapsed;
	public float strength;

	public float frequency;
    public float decay;

	public boolean active;

	public OrthographicCamera camera;
	public float screenWidth, screenHeight;

	public Random random;

	public ShakeEffect(OrthographicCamera camera) {
		this.camera = camera;
            
		strength = 0;
		shakeTime = 0;
		offsetX = 0;
		shakeElapsed = 0;

		random = new Random();
	      
        // These two fields hold the camera's position at construction, not the screen size.
        screenWidth = camera.position.x;
        screenHeight = camera.position.y;
    }

	public final void start(float maxDuration, float shakeStrength,
							boolean active, float freq) {
		random = new Random();

		shakeTime = maxDuration;
		strength = shakeStrength;
		frequency = freq;
		shakeElapsed = 0;
		this.active = active;
	}

}
