/* Stand-in for AdMob's AdSize, named as AndroidLauncher calls it (g = SMART_BANNER). */
package com.google.android.gms.ads;

public final class AdSize {
    /** SMART_BANNER: full width (-1), automatic height (-2). */
    public static final AdSize g = new AdSize(-1, -2);

    public final int width, height;

    private AdSize(int width, int height) { this.width = width; this.height = height; }
}
