/* Stand-in for libGDX's Graphics on Android: the game's view and its frame loop, see README. */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Graphics;

public class AndroidGraphics implements Graphics, Runnable {
	static final String TAG = "AndroidApplication";
	private final ApplicationListener listener;
	private final AndroidInput input;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long last;
	private float delta;
	private int width = -1, height = -1;
	/** the game's view: its size, and the touches on it */
	public final View view;

	public AndroidGraphics(Context context, ApplicationListener listener, AndroidInput input) {
		this.listener = listener;
		this.input = input;
		// A plain View; libGDX draws into a GLSurfaceView.
		view = new View(context) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				input.touch(event);
				return true;
			}
		};
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	/** The view's size once laid out, the display's before. */
	public int getWidth() {
		return view.isLaidOut() ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return view.isLaidOut() ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
	}

	public float getDeltaTime() {
		return delta;
	}

	void start() {
		Log.i(TAG, "resume");
		handler.removeCallbacks(this);
		last = SystemClock.uptimeMillis();
		handler.postDelayed(this, 16);
	}

	void stop() {
		Log.i(TAG, "pause");
		handler.removeCallbacks(this);
	}

	/** One frame: resize when the size changed, then render. */
	@Override
	public void run() {
		// Frames run on the main thread from a Handler every 16 ms, where libGDX renders on its
		// own GL thread.
		handler.postDelayed(this, 16);
		long now = SystemClock.uptimeMillis();
		delta = (now - last) / 1000f;
		last = now;
		if (getWidth() != width || getHeight() != height) {
			width = getWidth();
			height = getHeight();
			Log.i(TAG, "resize " + width + "x" + height);
			listener.resize(width, height);
		}
		listener.render();
	}
}
