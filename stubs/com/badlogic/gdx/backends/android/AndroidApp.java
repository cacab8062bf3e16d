/* Stand-in for libGDX's Application on Android (Gdx.a), see README. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.m;

public class AndroidApp implements a_2 {
	private final Activity activity;

	public AndroidApp(Activity activity) {
		this.activity = activity;
	}

	public m a(String name) {
		return new AndroidPreferences(activity.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public void a(String tag, String message) {
		Log.i(tag, message);
	}

	public a_3 c() {
		return a_3.a;
	}

	public void d() {
		Log.i(AndroidGraphics.TAG, "exit");
		activity.finish();
	}
}
