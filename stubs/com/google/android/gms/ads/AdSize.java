/* Stand-in for AdMob's AdSize. */
package com.google.android.gms.ads;

public final class AdSize {
    /** full width (-1), automatic height (-2) */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public final int width, height;

    private AdSize(int width, int height) { this.width = width; this.height = height; }
}
