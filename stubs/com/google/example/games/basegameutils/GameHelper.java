/* Stand-in for BaseGameUtils' GameHelper sign-in helper, named as AndroidLauncher calls it. */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public boolean a;                   // setup done
    public boolean b_3;                 // connecting
    public boolean c_3;                 // expecting resolution
    public boolean d;                   // sign-in cancelled
    public Activity e;
    public Context f;                   // application context
    public GoogleApiClient.Builder g;
    public Games.GamesOptions h = new Games.GamesOptions();
    public GoogleApiClient j;
    public int k = 1;                   // requested clients: 1 games, 2 plus, 8 drive
    public boolean l = true;            // connect on start
    public boolean m;                   // user-initiated sign-in
    public ConnectionResult n;
    public SignInFailureReason o;
    public boolean q;                   // debug log
    public Handler r = new Handler(Looper.getMainLooper());
    public GameHelperListener v;
    public int w = 3;                   // max auto sign-in attempts

    public GameHelper(Activity activity) {
        e = activity;
        f = activity.getApplicationContext();
    }

    /** getApiClient */
    public GoogleApiClient a() { return j; }

    /** notifyListener: the listener has no methods, so the result is logged. */
    public void a(boolean success) {
        Log.i("GameHelper", "sign-in " + (success ? "SUCCESS" : o != null ? "FAILURE (error)" : "FAILURE (no error)"));
    }

    /** assertConfigured */
    public void a(String operation) {
        if (!a) {
            String error = "GameHelper error: Operation attempted without setup: " + operation + ".";
            d(error);
            throw new IllegalStateException(error);
        }
    }

    /** giveUp */
    public void a(SignInFailureReason reason) {
        l = false;
        o = reason;
        b_3 = false;
        a(false);
    }

    /** connect */
    public void b() {
        if (j.d()) {
            b("Already connected.");
            return;
        }
        b("Starting connection.");
        b_3 = true;
        j.b();
    }

    /** debugLog */
    public void b(String msg) {
        if (q) Log.d("GameHelper", "GameHelper: " + msg);
    }

    /** getSignInCancellations */
    public int c() {
        return f.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE)
                .getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    /** logWarn */
    public static void c(String msg) { Log.w("GameHelper", "!!! GameHelper WARNING: " + msg); }

    /** resolveConnectionResult: stand-in results carry no resolution, so give up. */
    public void d() {
        b("resolveConnectionResult: no resolution for error " + n.c + ", giving up.");
        a(new SignInFailureReason(n.c, -100));
    }

    /** logError */
    public static void d(String msg) { Log.e("GameHelper", "*** GameHelper ERROR: " + msg); }

    @Override
    public void onConnected(Bundle hint) {
        b("onConnected: connected!");
        o = null;
        l = true;
        m = false;
        b_3 = false;
        a(true);
    }

    public interface GameHelperListener {
    }

    public static class SignInFailureReason {
        public final int serviceErrorCode, activityResultCode;

        public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
            this.serviceErrorCode = serviceErrorCode;
            this.activityResultCode = activityResultCode;
        }
    }
}
