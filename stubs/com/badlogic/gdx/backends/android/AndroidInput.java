/* Stand-in for libGDX's Input on Android, see README. */
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput implements Input {
	/** the processor the screens set */
	public InputProcessor processor;
	private boolean catchBack;

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	/** Touches in view pixels, origin top-left. */
	void touch(MotionEvent e) {
		if (processor == null) return;
		int i = e.getActionIndex(), x = (int) e.getX(i), y = (int) e.getY(i);
		// Events go straight to the processor on the calling thread, unlike libGDX, which queues
		// them and delivers them on the render thread.
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				processor.touchDown(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				processor.touchDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				processor.touchUp(x, y);
				break;
		}
	}

	/** Delivers a key (Escape as 131; Back only when caught); true when delivered. */
	boolean key(KeyEvent e) {
		int code = e.getKeyCode();
		if (processor == null || code == KeyEvent.KEYCODE_BACK && !catchBack) return false;
		if (code == KeyEvent.KEYCODE_ESCAPE) code = 131;
		if (e.getAction() == KeyEvent.ACTION_DOWN) processor.keyDown(code);
		else if (e.getAction() == KeyEvent.ACTION_UP) processor.keyUp(code);
		else return false;
		return true;
	}
}
