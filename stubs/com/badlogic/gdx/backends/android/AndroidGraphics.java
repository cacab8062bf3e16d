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

public class AndroidGraphics extends View implements Graphics, Runnable {
	static final String TAG = "AndroidApplication";
	private final ApplicationListener listener;
	private final AndroidInput input;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long last;
	private float delta;
	private int width = -1, height = -1;

	public AndroidGraphics(Context context, ApplicationListener listener, AndroidInput input) {
		super(context);
		this.listener = listener;
		this.input = input;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** The view's size once laid out, the display's before. */
	public int a() {
		return isLaidOut() ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	public int b() {
		return isLaidOut() ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	public float c() {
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
		handler.postDelayed(this, 16);
		long now = SystemClock.uptimeMillis();
		delta = (now - last) / 1000f;
		last = now;
		if (a() != width || b() != height) {
			width = a();
			height = b();
			Log.i(TAG, "resize " + width + "x" + height);
			listener.a(width, height);
		}
		listener.b();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		input.touch(event);
		return true;
	}
}
