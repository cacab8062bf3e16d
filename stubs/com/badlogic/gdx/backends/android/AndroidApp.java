/* Stand-in for libGDX's Application on Android (Gdx.a), see README. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Preferences;

public class AndroidApp implements Application {
	private final Activity activity;

	public AndroidApp(Activity activity) {
		this.activity = activity;
	}

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(activity.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public void log(String tag, String message) {
		// Always logs; libGDX's skips this when the log level is below info.
		Log.i(tag, message);
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	public void exit() {
		Log.i(AndroidGraphics.TAG, "exit");
		activity.finish();
	}
}
