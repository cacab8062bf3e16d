package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.ScalingSwitchMap;

/** <p>
 * A viewport that sizes the world according to its {@link #scaling} mode and the space available on the screen,
 * and centers the result on the screen.
 */
public class ScalingViewport extends Viewport {

	/** The scaling mode **/
	private int scaling;

	/** Creates a new viewport using the specified camera.
	 * @param worldWidth
	 *           The width in world units
	 * @param worldHeight
	 *           The height in world units **/
	public ScalingViewport (int scaling, float worldWidth, float worldHeight, Camera camera) {
		this.scaling = scaling;
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		this.camera = camera;
	}

	@Override
   public final void update (int screenWidth, int screenHeight) {
		float targetRatio, realRatio;
		float scale;
		// calculate target ratio only once
		targetRatio = this.worldHeight / this.worldWidth;

		// scaling is 1-based: 0 or a value past the table throws; values mapping outside 1 to 8
		// take default.
		switch (ScalingSwitchMap.cases[scaling - 1]) {
		case 1:
			// scale uniformly so the whole world fits on the screen
			realRatio = (float)screenHeight / (float)screenWidth;
			// Screen relatively taller, so width limits. E.g. world 100x50 (ratio 0.5) on 400x400
			// (1.0): scale 4, size 400x200.
			if (realRatio > targetRatio)
				scale = (float)screenWidth / this.worldWidth;
			else
				scale = (float)screenHeight / this.worldHeight;
			Scaling.temp.x = this.worldWidth * scale;
			Scaling.temp.y = this.worldHeight * scale;
			break;
		case 2:
			// scale uniformly so the world covers the whole screen
			realRatio = (float)screenHeight / (float)screenWidth;
			// Opposite test, so the larger scale wins and one side overflows. Same example: scale
			// 8, size 800x400.
			if (realRatio < targetRatio)
				scale = (float)screenWidth / this.worldWidth;
			else
				scale = (float)screenHeight / this.worldHeight;
			Scaling.temp.x = this.worldWidth * scale;
			Scaling.temp.y = this.worldHeight * scale;
			break;
		case 3:
			// only modify based on the width
			scale = (float)screenWidth / this.worldWidth;
			Scaling.temp.x = this.worldWidth * scale;
			Scaling.temp.y = this.worldHeight * scale;
			break;
		case 4:
			// only modify based on the height
			scale = (float)screenHeight / this.worldHeight;
			Scaling.temp.x = this.worldWidth * scale;
			Scaling.temp.y = this.worldHeight * scale;
			break;
		case 5:
			// do complete fill, no modifications
			Scaling.temp.x = screenWidth;
			Scaling.temp.y = screenHeight;
			break;
		case 6:
			// stretch horizontally only
			Scaling.temp.x = screenWidth;
			// Height stays in world units here, and cases 7 and 8 keep world units too.
			Scaling.temp.y = this.worldHeight;
			break;
		case 7:
			// stretch vertically only
			Scaling.temp.x = this.worldWidth;
			Scaling.temp.y = screenHeight;
			break;
		case 8:
			// fill in neither, no changes at all
			Scaling.temp.x = this.worldWidth;
			Scaling.temp.y = this.worldHeight;
			break;
		// Scaling.temp is not written, so the size below is whatever a previous call left.
		default:
			break;
		}
		Vector2 size = Scaling.temp;
		int viewportWidth = Math.round(size.x);
		int viewportHeight = Math.round(size.y);
		// center the viewport on the screen
		int viewportX = (screenWidth - viewportWidth) / 2;
		// Centers the viewport; negative when it exceeds the screen, splitting the overflow. E.g.
		// (400 - 200) / 2 = 100. Integer division drops an odd pixel.
		int viewportY = (screenHeight - viewportHeight) / 2;
		screenX = viewportX;
		screenY = viewportY;
		this.screenWidth = viewportWidth;
		this.screenHeight = viewportHeight;
		// Must follow the field writes above, because apply reads them.
		apply();
	}
}
