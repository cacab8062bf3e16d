/* Stand-in for libGDX's AndroidApplication: the activity that runs the game, see README. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class AndroidApplication extends Activity {
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;

	/** Installs the Gdx statics, runs create and returns the game's view. */
	public View initializeForView(ApplicationListener l, AndroidApplicationConfiguration config) {
		listener = l;
		input = new AndroidInput();
		graphics = new AndroidGraphics(this, l, input);
		Gdx.app = new AndroidApp(this);
		Gdx.graphics = graphics;
		Gdx.audio = new AndroidAudio();
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.gl = new AndroidGL20();
		Log.i(AndroidGraphics.TAG, "create");
		// create runs here at once; libGDX runs it on the GL thread once the surface exists, and
		// this ignores config.
		l.create();
		return graphics.view;
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public void initialize(ApplicationListener l, AndroidApplicationConfiguration config) {
		setContentView(initializeForView(l, config));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (graphics != null) graphics.start();
	}

	@Override
	protected void onPause() {
		if (graphics != null) {
			graphics.stop();
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (listener != null) {
			Log.i(AndroidGraphics.TAG, "dispose");
			listener.dispose();
		}
		super.onDestroy();
	}

	/** Keys reach the input processor whatever has the focus. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return input != null && input.key(event) || super.dispatchKeyEvent(event);
	}
}
