/*
 * Hosts the libGDX game MulchGame inside an Android activity, and serves the game's platform
 * callbacks (Listener and GameListener): ads, Play Games achievements and leaderboards, a rate
 * prompt, language detection and screenshot sharing. onCreate builds the game view with an ad
 * banner layered along the bottom and updates the launch counters that the rate prompt reads. It
 * also sets up the GameHelper's API client by writing the helper's fields directly. onStart and
 * onStop connect and disconnect that client, beginUserInitiatedSignIn and onActivityResult drive
 * the sign-in flow, and each Play Games call first checks isSignedIn. Calls that touch views are
 * posted to the UI thread, because Android views may only be changed there.
 */
package com.talbelix.mulch.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ByteArray;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.talbelix.core.Listener;
import com.talbelix.core.GameListener;
import com.talbelix.core.SaveManager;
import com.talbelix.core.Session;
import com.talbelix.gameplay.LevelController;
import com.talbelix.mulch.MulchGame;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelperUtils;
import com.google.android.gms.common.internal.Preconditions;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

/**
 * Implements both game callback interfaces, so onCreate hands this same instance to MulchGame for
 * both constructor arguments.
 */
public class AndroidLauncher extends AndroidApplication implements Listener, GameListener {

    /**
     * Banner created in onCreate and added at the bottom of the layout; it starts invisible and is
     * only shown or hidden from runnables posted to the UI thread.
     */
    AdView adView;

    /** GameHelper object used to wrap the connections with play services. */
    private GameHelper gameHelper;
    /** Starts a user-initiated sign-in on the UI thread. */
    private void beginUserInitiatedSignIn() {
        // The catch only covers posting the runnable; exceptions thrown later inside run() on the
        // UI thread are not caught here.
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    gameHelper.debugLog("beginUserInitiatedSignIn: resetting attempt count.");
                    // Clearing the stored cancellation count under this key undoes the increments
                    // made in onActivityResult when the user cancels, and setting mConnectOnStart
                    // makes later onStart calls connect again.
                    SharedPreferences.Editor editor = gameHelper.mAppContext
                            .getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE)
                            .edit();
                    editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
                    editor.commit();
                    gameHelper.mSignInCancelled = false;
                    gameHelper.mConnectOnStart = true;
                    // There are three outcomes: when already connected, success is reported at
                    // once; a connection in progress is left alone with only a warning; otherwise
                    // a new or resumed flow starts.
                    if (gameHelper.mGoogleApiClient.isConnected()) {
                        GameHelper.logWarn("beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
                        gameHelper.notifyListener(true);
                    } else if (gameHelper.mConnecting) {
                        GameHelper.logWarn("beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");
                    } else {
                        gameHelper.debugLog("Starting USER-INITIATED sign-in flow.");
                        gameHelper.mUserInitiatedSignIn = true;
                        // A saved ConnectionResult means an earlier attempt is waiting on
                        // resolution, so that attempt is resumed instead of opening a fresh
                        // connection.
                        if (gameHelper.mConnectionResult != null) {
                            gameHelper.debugLog("beginUserInitiatedSignIn: continuing pending sign-in flow.");
                            gameHelper.mConnecting = true;
                            gameHelper.resolveConnectionResult();
                        } else {
                            gameHelper.debugLog("beginUserInitiatedSignIn: starting new sign-in flow.");
                            gameHelper.mConnecting = true;
                            gameHelper.connect();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Gdx.app.log("Mulch", "Sign in failed: " + e.getMessage() + ".");
        }
    }
    /** Checks whether the user is currently signed in. */
    private boolean isSignedIn() {
        // The null check lets this return false before onCreate has built the client.
        return (gameHelper.mGoogleApiClient != null && gameHelper.mGoogleApiClient.isConnected());
    }
    @Override
    public void unlockAchievement(int id) {
        // Unlocking is silently skipped while signed out; unlike the show methods, it does not
        // start sign-in.
        if(isSignedIn()) {
            String ach = "";
            // Maps the game's LevelController achievement constants to the Play Games achievement
            // IDs stored as string resources.
            switch (id) {
                case LevelController.Achievement.LEVEL_5:
                    ach = getString(R.string.achievement_level_5_unlocked);
                    break;
                case LevelController.Achievement.LEVEL_10:
                    ach = getString(R.string.achievement_level_10_unlocked);
                    break;
                case LevelController.Achievement.LEVEL_15:
                    ach = getString(R.string.achievement_level_15_unlocked);
                    break;
                case LevelController.Achievement.PERFECT_1:
                    ach = getString(R.string.achievement_1_perfect);
                    break;
                case LevelController.Achievement.PERFECT_5:
                    ach = getString(R.string.achievement_5_perfects);
                    break;
                case LevelController.Achievement.PERFECT_10:
                    ach = getString(R.string.achievement_10_perfects);
                    break;
                case LevelController.Achievement.BONUS_25:
                    ach = getString(R.string.achievement_25_bonus_combo);
                    break;
                case LevelController.Achievement.BONUS_50:
                    ach = getString(R.string.achievement_50_bonus_combo);
                    break;
                case LevelController.Achievement.COMBO_BREAKER:
                    ach = getString(R.string.achievement_combo_breaker);
                    break;
                case LevelController.Achievement.IMMORTAL:
                    ach = getString(R.string.achievement_immortal);
                    break;
            }
            Games.Achievements.unlock(gameHelper.getApiClient(), ach);
        }
    }
    @Override
    public void submitScore(int score) {
        // Scores submitted while signed out are dropped, not queued.
        if (isSignedIn()) {
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_mulch), score);
        }
    }
    @Override
    public void showAds() {
        //Show Ads
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Each call makes the banner visible and builds a fresh AdRequest, so repeated
                // calls issue repeated ad loads.
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });
    }
    @Override
    public void submitScoreAndShowLeaderboard(int score) {
        if (isSignedIn()) {
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_mulch), score);
            // Request code 1 is not 9001, so onActivityResult only logs the return from the
            // leaderboard screen as not meant for it.
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_mulch)), 1);
        } else {
            // While signed out, this starts sign-in instead, and this score is not submitted.
            beginUserInitiatedSignIn();
        }
    }
    @Override
    public void hideAds() {
        //Hide Ads
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Only hides the banner; the view and its loaded ad stay in the layout, so showAds
                // can reveal it again.
                adView.setVisibility(View.INVISIBLE);
            }
        });
    }
    @Override
    public void showRateDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Captured so that the click listeners below can build and start intents from the
                // activity itself.
                AndroidLauncher app = AndroidLauncher.this;
                // Ask after 6 launches and 3 days since the first launch
                if (!RateHelper.prefs.getBoolean("dontshowagain") &&
                        RateHelper.dismissed == false &&
                        RateHelper.launchCount >= 6 && System.currentTimeMillis() >= RateHelper.firstLaunchDate + 259200000L) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(app, R.style.MyAlertDialogStyle);
                    dialog.setTitle(SaveManager.bundle.get("rate_title"));
                    dialog.setMessage(SaveManager.bundle.get("rate_message"));
                    dialog.setPositiveButton(SaveManager.bundle.get("rate_yes"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,    int which) {
                            // Setting dontshowagain makes the check above fail on every later
                            // call, and it also stops onCreate from counting further launches.
                            if (RateHelper.prefs != null) {
                                RateHelper.prefs.putBoolean("dontshowagain", true);
                                RateHelper.prefs.flush();
                            }
                            // Opens the app's store page through a market URI.
                            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mulch.android")));
                            dialog.dismiss();
                        }
                    });
                    dialog.setNeutralButton(SaveManager.bundle.get("rate_remind_later"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // dismissed is static and kept in memory only: it hides the prompt
                            // until onCreate next runs, which resets it to false while
                            // dontshowagain is unset.
                            RateHelper.dismissed = true;
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton(SaveManager.bundle.get("rate_no"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining is stored the same way as accepting, so the prompt does
                            // not return.
                            if (RateHelper.prefs != null) {
                                RateHelper.prefs.putBoolean("dontshowagain", true);
                                RateHelper.prefs.flush();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }
    @Override
    public void showAchievements() {
        // While signed out, this starts sign-in instead of opening the achievements screen.
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }
    @Override
    public void showLeaderboard() {
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_mulch)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }
    @Override
    public int getDeviceLanguage() {
        // Only the language part of the default locale is compared, so zh-TW and zh-CN both map to
        // chinese, and any unlisted language falls back to english.
        String deviceLanguage = Locale.getDefault().getLanguage();
        int language;
        if(deviceLanguage.equals("ko")) {
            language = SaveManager.Language.korean;
        } else if(deviceLanguage.equals("zh")) {
            language = SaveManager.Language.chinese;
        } else if(deviceLanguage.equals("es")) {
            language = SaveManager.Language.spanish;
        } else {
            language = SaveManager.Language.english;
        }
        return language;
    }

    @Override
    public void shareScreenshot() {
        // Reads the current framebuffer, saves it as Mulch/finalScore.png in external storage,
        // then offers it to a share chooser. The save and the share sit in separate try blocks, so
        // a failed save is only logged, and the share still runs with whatever file is at that
        // path.
        try {
            // Flip the pixmap upside down
            int w = Gdx.graphics.getWidth();
            int h = Gdx.graphics.getHeight();
            // Pack alignment 1 makes glReadPixels write rows of exactly w*4 bytes with no padding,
            // which the row offsets below rely on.
            Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
            // Four bytes per RGBA pixel: a 1080×1920 screen needs 8,294,400 bytes.
            final ByteBuffer pixelBuffer = BufferUtils.newByteBuffer(w * h * 4);
            Gdx.gl.glReadPixels(0, 0, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixelBuffer);
            final int numBytes = w * h * 4;
            byte[] lines = new byte[numBytes];
            final int numBytesPerLine = w * 4;
            // glReadPixels returns the bottom row first, so row i of lines is taken from source
            // row h-i-1; with h=3, row 0 comes from row 2 and row 2 from row 0.
            for (int i = 0; i < h; i++) {
                pixelBuffer.position((h - i - 1) * numBytesPerLine);
                pixelBuffer.get(lines, i * numBytesPerLine, numBytesPerLine);
            }

            // The reordered bytes are copied straight into an RGBA8888 pixmap of the same size, so
            // its pixel buffer holds the image top row first.
            Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
            BufferUtils.copy(lines, pixmap.getPixels(), lines.length);
            FileHandle fh;
            final String screenshotPath = "Mulch/finalScore.png";
            fh = Gdx.files.external(screenshotPath);
            try {
                // Sizes the writer's initial buffer at 1.5 bytes per pixel, for example 3,110,400
                // bytes for 1080×1920.
                PixmapIO.PNG writer = new PixmapIO.PNG((int) (pixmap.pixmap.width * pixmap.pixmap.height * 1.5f));
                try {
                    // flipY stays false because the rows were already reversed above; setting it
                    // would flip the image back.
                    writer.flipY = false;
                    // write(false) overwrites any earlier screenshot at the same path.
                    OutputStream output = fh.write(false);
                    try {
                        DataOutputStream dos = new DataOutputStream(output);
                        // Writes the PNG layout by hand: the signature, then IHDR, one IDAT
                        // holding all deflated rows, and IEND; each endChunk completes the
                        // buffered chunk and writes it to dos.
                        dos.write(PixmapIO.PNG.SIGNATURE);
                        writer.buffer.writeInt(1229472850); // IHDR
                        writer.buffer.writeInt(pixmap.pixmap.width);
                        writer.buffer.writeInt(pixmap.pixmap.height);
                        writer.buffer.writeByte(8); // Bit depth.
                        // Color type 6 at bit depth 8 means 8-bit RGBA, which matches the 4 bytes
                        // per pixel written below.
                        writer.buffer.writeByte(6); // Color type.
                        writer.buffer.writeByte(0); // Compression method.
                        writer.buffer.writeByte(0); // Filter method.
                        writer.buffer.writeByte(0); // Interlace method.
                        writer.buffer.endChunk(dos);
                        writer.buffer.writeInt(1229209940); // IDAT
                        // Resetting the deflater starts a fresh compressed stream for this image's
                        // IDAT data.
                        writer.deflater.reset();
                        //save pixmap
                        int lineLen = pixmap.pixmap.width * 4;
                        // Three row buffers of lineLen bytes hold the filtered output, the current
                        // row and the previous row; a new prevLine starts as zeros, so the first
                        // row is filtered against an all-zero row above it.
                        byte[] lineOut, curLine, prevLine;
                        if (writer.lineOutBytes == null) {
                            lineOut = (writer.lineOutBytes = new ByteArray(lineLen)).items;
                            curLine = (writer.curLineBytes = new ByteArray(lineLen)).items;
                            prevLine = (writer.prevLineBytes = new ByteArray(lineLen)).items;
                        } else {
                            // Reused buffers are grown as needed, and the part of prevLine used by
                            // the last image is zeroed, so the first row again sees a zero row
                            // above.
                            lineOut = writer.lineOutBytes.ensureCapacity(lineLen);
                            curLine = writer.curLineBytes.ensureCapacity(lineLen);
                            prevLine = writer.prevLineBytes.ensureCapacity(lineLen);
                            int oldLen = writer.lastLineLen;
                            for (int i = 0; i < oldLen; i++)
                                prevLine[i] = 0; // TODO is this necessary? LIBGDXFIX check!!!!!!!!!!!!!!!!!
                        }
                        writer.lastLineLen = lineLen;
                        byte[] tmp;
                        ByteBuffer pixels = pixmap.getPixels();
                        // The buffer position is saved and restored after the loop, so reading
                        // rows does not leave the pixmap's buffer moved.
                        int oldPosition = pixels.position();
                        boolean rgba8888 = pixmap.getFormat() == Pixmap.Format.RGBA8888;
                        for (int y = 0, height = pixmap.pixmap.height; y < height; y++) {
                            int py = y;
                            if (writer.flipY) py = height - y - 1;
                            // RGBA8888 rows are copied as they are; other formats are read pixel
                            // by pixel, and each packed int is split into four bytes from the
                            // highest byte down.
                            if (rgba8888) {
                                pixels.position(py * lineLen);
                                pixels.get(curLine, 0, lineLen);
                            } else {
                                for (int px = 0, x = 0; px < pixmap.pixmap.width; px++) {
                                    int pixel = Gdx2DPixmap.getPixel(pixmap.pixmap.basePtr, px, py);
                                    curLine[x++] = (byte) ((pixel >> 24) & 0xff);
                                    curLine[x++] = (byte) ((pixel >> 16) & 0xff);
                                    curLine[x++] = (byte) ((pixel >> 8) & 0xff);
                                    curLine[x++] = (byte) (pixel & 0xff);
                                }
                            }
                            // The first pixel has no left neighbour, so with a and c taken as zero
                            // the Paeth choice is the byte above, and its output is just current
                            // minus above.
                            lineOut[0] = (byte) (curLine[0] - prevLine[0]);
                            lineOut[1] = (byte) (curLine[1] - prevLine[1]);
                            lineOut[2] = (byte) (curLine[2] - prevLine[2]);
                            lineOut[3] = (byte) (curLine[3] - prevLine[3]);
                            // Paeth filter: a is the same channel one pixel left, b the byte
                            // above, c the byte above-left; the predictor is whichever of a, b, c
                            // is closest to a+b-c, with ties favouring a, then b. Example: a=10,
                            // b=20, c=15 gives p=15, pa=5, pb=5, pc=0, so c=15 is kept and the
                            // output is curLine[x]-15.
                            for (int x = 4; x < lineLen; x++) {
                                int a = curLine[x - 4] & 0xff;
                                int b = prevLine[x] & 0xff;
                                int c = prevLine[x - 4] & 0xff;
                                int p = a + b - c;
                                int pa = p - a;
                                if (pa < 0) pa = -pa;
                                int pb = p - b;
                                if (pb < 0) pb = -pb;
                                int pc = p - c;
                                if (pc < 0) pc = -pc;
                                if (pa <= pb && pa <= pc) c = a;
                                else if (pb <= pc) c = b;
                                // The byte cast wraps the difference modulo 256, as PNG filtering
                                // expects.
                                lineOut[x] = (byte) (curLine[x] - c);
                            }
                            // Every row's data is preceded by its own filter-type byte in the
                            // compressed stream.
                            writer.deflaterOutput.write(4); // Paeth filter.
                            writer.deflaterOutput.write(lineOut, 0, lineLen);
                            // Swapping references makes this row the previous row for the next
                            // pass without copying.
                            tmp = curLine;
                            curLine = prevLine;
                            prevLine = tmp;
                        }
                        pixels.position(oldPosition);
                        // finish flushes the remaining compressed data into the buffer before the
                        // IDAT chunk is closed.
                        writer.deflaterOutput.finish();
                        writer.buffer.endChunk(dos);
                        writer.buffer.writeInt(1229278788); // IEND
                        writer.buffer.endChunk(dos);
                        output.flush();
                    } finally {
                        StreamUtils.closeQuietly(output);
                    }
                } finally {
                    writer.dispose();
                }

            } catch (IOException ex) {
                // The wrapped exception is caught by the outer catch below, which only logs it.
                throw new GdxRuntimeException("Error writing PNG: " + fh, ex);
            } finally {
                // The pixmap is disposed on every path because it holds native memory.
                pixmap.dispose();
            }
        } catch (Exception ex) {

            Gdx.app.log("", "Failed saving Screenshot");
        }

        try {

            // create the intent with the file as attachment
            File currentFile = new File(Gdx.files.getExternalStoragePath() + "/Mulch/finalScore.png");
            currentFile.deleteOnExit();
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(currentFile));
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // launch the intent chooser
            startActivity(Intent.createChooser(intent, SaveManager.bundle.get("share_score")));

        } catch (Exception ex) {

            Gdx.app.log("", "Failed sharing screenshot");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        // Only request code 9001 (logged as RC_RESOLVE) is handled; the leaderboard and
        // achievement screens use code 1 and fall into the ignoring branch.
        gameHelper.debugLog("onActivityResult: req=" + (requestCode == 9001 ?
                "RC_RESOLVE" : String.valueOf(requestCode)) + ", resp=" +
                GameHelperUtils.activityResponseCodeToString(responseCode));

        if (requestCode == 9001) {
            // We're coming back from an activity that was launched to resolve a
            // connection problem. For example, the sign-in UI.
            gameHelper.mExpectingResolution = false;
            // Results are acted on only while a connection attempt is in progress; onStop clears
            // mConnecting, so a result arriving after a stop is ignored.
            if (gameHelper.mConnecting) {
                // RESULT_OK and 10001 (logged as RECONNECT_REQUIRED) both reconnect the same
                // client.
                if (responseCode == Activity.RESULT_OK) {
                    gameHelper.debugLog("onAR: Resolution was RESULT_OK, so connecting current client again.");
                    gameHelper.connect();
                } else if (responseCode == 10001) {
                    gameHelper.debugLog("onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
                    gameHelper.connect();
                } else if (responseCode == Activity.RESULT_CANCELED) {
                    // User cancelled.
                    gameHelper.debugLog("onAR: Got a cancellation result, so disconnecting.");
                    // Cancelling turns off connect-on-start, so later onStart calls report failure
                    // instead of connecting, until beginUserInitiatedSignIn sets it again.
                    gameHelper.mSignInCancelled = true;
                    gameHelper.mConnectOnStart = false;
                    gameHelper.mUserInitiatedSignIn = false;
                    gameHelper.mSignInFailureReason = null;
                    gameHelper.mConnecting = false;
                    gameHelper.mGoogleApiClient.disconnect();

                    // Count one more sign-in cancellation
                    int oldCancellations = gameHelper.getSignInCancellations();
                    // The incremented count is written back under the same key that
                    // beginUserInitiatedSignIn resets to 0.
                    int newCancellations = gameHelper.getSignInCancellations() + 1;

                    // Both counts are read before this write, so old and new differ by one; for
                    // example, a stored 2 becomes 3.
                    SharedPreferences.Editor editor = gameHelper.mAppContext
                            .getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE)
                            .edit();
                    editor.putInt("KEY_SIGN_IN_CANCELLATIONS", newCancellations);
                    editor.commit();
                    gameHelper.debugLog("onAR: # of cancellations " + oldCancellations + " --> " +
                            newCancellations + ", max " + gameHelper.mMaxAutoSignInAttempts);

                    // The listener is the anonymous GameHelperListener set in onCreate, which
                    // overrides nothing.
                    gameHelper.notifyListener(false);
                } else {
                    gameHelper.debugLog("onAR: responseCode=" +
                            GameHelperUtils.activityResponseCodeToString(responseCode) + ", so giving up.");
                    // Any other response code gives up, using the pending connection result's
                    // error code.
                    gameHelper.giveUp(new GameHelper.SignInFailureReason(
                            gameHelper.mConnectionResult.errorCode, responseCode));
                }
            } else {
                // we're not connecting, so we won't react to the activity result.
                gameHelper.debugLog("onActivityResult: ignoring because we are not connecting.");
            }
        } else {
            gameHelper.debugLog("onActivityResult: request code not meant for us. Ignoring.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Asks for a 1-bit stencil buffer on the GL surface.
        config.stencil = 1;
        // initializeForView returns the game's view instead of setting it as content, so it can be
        // wrapped in the layout below together with the ad banner.
        View gameView = initializeForView(new MulchGame(this, this), config);
        adView = new AdView(this);
        adView.setVisibility(View.INVISIBLE);
        adView.setBackgroundColor(Color.BLACK);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        // Launch counting for the rate prompt: once dontshowagain is set, the count and
        // first-launch date stop changing. These are Session statics, the same fields that
        // showRateDialog reads through RateHelper.
        Session.prefs = Gdx.app.getPreferences("MulchRate");
        if(!Session.prefs.getBoolean("dontshowagain")) {
            Session.dismissed = false;
            // A missing key reads as 0, so the first counted launch stores 1.
            Session.launchCount = Session.prefs.getLong("launch_count") + 1;
            Session.prefs.putLong("launch_count", Session.launchCount);
            Session.firstLaunchDate = Session.prefs.getLong("date_firstlaunch");
            // 0 means no date has been stored yet, so the current time is saved once and kept on
            // later launches.
            if ( Session.firstLaunchDate == 0 ) {
                Session.firstLaunchDate = System.currentTimeMillis();
                Session.prefs.putLong("date_firstlaunch", Session.firstLaunchDate.longValue());
            }
            Session.prefs.flush();
        }
        RelativeLayout layout = new RelativeLayout(this);
        // -1 is MATCH_PARENT for both sizes, so the game fills the layout, and the banner added
        // after it is drawn over its bottom edge.
        layout.addView(gameView, -1, -1);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, adParams);
        setContentView(layout);

        // Create the GameHelper.
        gameHelper = new GameHelper(this);
        // Debug logging is switched on; the stored maximum of 0 auto sign-in attempts is read here
        // only by the cancellation log in onActivityResult.
        gameHelper.mDebugLog = true;
        gameHelper.debugLog("Debug log enabled.");
        gameHelper.mMaxAutoSignInAttempts = 0;

        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {};

        // Set up the helper and build its API client
        if (gameHelper.mSetupDone) {
            GameHelper.logError("GameHelper: you cannot call GameHelper.setup() more than once!");
            throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
        }
        // The steps below perform GameHelper's setup by hand: store the listener, build a client
        // builder with the requested APIs unless one exists, build the client, then mark setup as
        // done so that a second pass throws.
        gameHelper.mListener = gameHelperListener;
        gameHelper.debugLog("Setup: requested clients: " + gameHelper.mRequestedClients);
        if (gameHelper.mGoogleApiClientBuilder == null) {
            if (gameHelper.mSetupDone) {
                GameHelper.logError("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
                throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
            }
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(gameHelper.mActivity, gameHelper, gameHelper);
            // mRequestedClients is a bit mask: bit 1 adds the Games API and scope, bit 2 adds
            // Plus, and bit 8 adds Drive's app folder.
            if ((gameHelper.mRequestedClients & 1) != 0) {
                // The Games API is registered by writing into the builder's API map and scope sets
                // directly, after checking that both the API and its options are non-null.
                Api gamesApi = Games.API;
                Games.GamesOptions gamesOptions = gameHelper.mGamesApiOptions;
                Preconditions.checkNotNull(gamesApi, "Api must not be null");
                Preconditions.checkNotNull(gamesOptions, "Null options are not permitted for this Api");
                builder.apis.put(gamesApi, gamesOptions);
                List scopes = gamesApi.clientBuilder.getImpliedScopes();
                builder.impliedScopes.addAll(scopes);
                builder.requiredScopes.addAll(scopes);
                builder.addScope(Games.SCOPE_GAMES);
            }
            if ((gameHelper.mRequestedClients & 2) != 0) {
                builder.addApi(Plus.API);
                builder.addScope(Plus.SCOPE_PLUS_LOGIN);
            }
            if ((gameHelper.mRequestedClients & 8) != 0) {
                builder.addScope(Drive.SCOPE_APPFOLDER);
                builder.addApi(Drive.API);
            }
            gameHelper.mGoogleApiClientBuilder = builder;
        }
        // The builder is dropped once the client is built, and mSetupDone makes a second pass
        // through this block throw IllegalStateException.
        gameHelper.mGoogleApiClient = gameHelper.mGoogleApiClientBuilder.build();
        gameHelper.mGoogleApiClientBuilder = null;
        gameHelper.mSetupDone = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity and application context are attached on every start because onStop clears
        // mActivity.
        gameHelper.mActivity = AndroidLauncher.this;
        gameHelper.mAppContext = getApplicationContext();
        gameHelper.debugLog("onStart");
        gameHelper.assertConfigured("onStart");
        // mConnectOnStart decides between connecting now and reporting a failure; a cancelled
        // sign-in sets it false, and beginUserInitiatedSignIn sets it true.
        if (gameHelper.mConnectOnStart) {
            if (gameHelper.mGoogleApiClient.isConnected()) {

                Log.w("GameHelper", "GameHelper: client was already connected on onStart()");
            } else {
                gameHelper.debugLog("Connecting client.");
                gameHelper.mConnecting = true;
                gameHelper.mGoogleApiClient.connect();
            }
        } else {
            gameHelper.debugLog("Not attempting to connect becase mConnectOnStart=false");
            gameHelper.debugLog("Instead, reporting a sign-in failure.");
            // The failure is posted through the helper's handler with a 1000 ms delay rather than
            // reported inside onStart.
            gameHelper.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gameHelper.notifyListener(false);
                }
            }, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.debugLog("onStop");
        gameHelper.assertConfigured("onStop");
        // Disconnects on every stop and clears the in-progress flags, so an interrupted sign-in
        // does not resume by itself; the next onStart decides again from mConnectOnStart.
        if (gameHelper.mGoogleApiClient.isConnected()) {
            gameHelper.debugLog("Disconnecting client due to onStop");
            gameHelper.mGoogleApiClient.disconnect();
        } else {
            gameHelper.debugLog("Client already disconnected when we got onStop.");
        }
        gameHelper.mConnecting = false;
        gameHelper.mExpectingResolution = false;
        gameHelper.mActivity = null;
    }
}
