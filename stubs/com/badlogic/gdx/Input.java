/* Stand-in for libGDX's Input, see README. */
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	/** Catch the Back key: deliver it to the processor instead of closing the activity. */
	void setCatchBackKey(boolean catchBack);
}
