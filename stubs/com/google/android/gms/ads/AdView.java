/* Stand-in for AdMob's AdView; keeps what reached it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest lastRequest;
    public int loads;

    public AdView(Context context) { super(context); }

    /**
     * Resetting is allowed here; AdMob throws IllegalStateException on a second call.
     */
    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdSize(AdSize size) { adSize = size; }

    /** No ad is fetched; the request is kept and counted. */
    public void loadAd(AdRequest request) {
        lastRequest = request;
        loads++;
        Log.i("AdView", "loadAd #" + loads + " for " + adUnitId);
    }
}
