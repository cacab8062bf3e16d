/* Stand-in for libGDX's ApplicationListener, see README. */
package com.badlogic.gdx;

public interface ApplicationListener {
	/** create */
	void a();
	/** resize */
	void a(int width, int height);
	/** render */
	void b();
	/** dispose */
	void d();
	void pause();
	void resume();
}
