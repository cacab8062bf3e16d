/* Stand-in for BaseGameUtils' GameHelper sign-in helper. */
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
    public boolean mSetupDone;
    public boolean mConnecting;
    public boolean mExpectingResolution;
    public boolean mSignInCancelled;
    public Activity mActivity;
    public Context mAppContext;
    public GoogleApiClient.Builder mGoogleApiClientBuilder;
    public Games.GamesOptions mGamesApiOptions = new Games.GamesOptions();
    public GoogleApiClient mGoogleApiClient;
    public int mRequestedClients = 1;   // 1 games, 2 plus, 8 drive
    public boolean mConnectOnStart = true;
    public boolean mUserInitiatedSignIn;
    public ConnectionResult mConnectionResult;
    public SignInFailureReason mSignInFailureReason;
    public boolean mDebugLog;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public GameHelperListener mListener;
    public int mMaxAutoSignInAttempts = 3;

    /**
     * BaseGameUtils' constructor also takes the clients to use; here that mask stays at games (1).
     */
    public GameHelper(Activity activity) {
        mActivity = activity;
        mAppContext = activity.getApplicationContext();
    }

    public GoogleApiClient getApiClient() { return mGoogleApiClient; }

    /** The listener has no methods, so the result is logged. */
    public void notifyListener(boolean success) {
        Log.i("GameHelper", "sign-in " + (success ? "SUCCESS" : mSignInFailureReason != null ? "FAILURE (error)" : "FAILURE (no error)"));
    }

    public void assertConfigured(String operation) {
        if (!mSetupDone) {
            String error = "GameHelper error: Operation attempted without setup: " + operation + ".";
            logError(error);
            throw new IllegalStateException(error);
        }
    }

    public void giveUp(SignInFailureReason reason) {
        mConnectOnStart = false;
        mSignInFailureReason = reason;
        mConnecting = false;
        notifyListener(false);
    }

    public void connect() {
        if (mGoogleApiClient.isConnected()) {
            debugLog("Already connected.");
            return;
        }
        debugLog("Starting connection.");
        mConnecting = true;
        mGoogleApiClient.connect();
    }

    public void debugLog(String msg) {
        if (mDebugLog) Log.d("GameHelper", "GameHelper: " + msg);
    }

    public int getSignInCancellations() {
        return mAppContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE)
                .getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    public static void logWarn(String msg) { Log.w("GameHelper", "!!! GameHelper WARNING: " + msg); }

    /** Stand-in results carry no resolution, so give up. */
    public void resolveConnectionResult() {
        debugLog("resolveConnectionResult: no resolution for error " + mConnectionResult.errorCode + ", giving up.");
        giveUp(new SignInFailureReason(mConnectionResult.errorCode, -100));
    }

    public static void logError(String msg) { Log.e("GameHelper", "*** GameHelper ERROR: " + msg); }

    @Override
    public void onConnected(Bundle hint) {
        // The hint is ignored; BaseGameUtils reads a pending invitation and turn-based match from
        // it before succeeding.
        debugLog("onConnected: connected!");
        mSignInFailureReason = null;
        mConnectOnStart = true;
        mUserInitiatedSignIn = false;
        mConnecting = false;
        notifyListener(true);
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
