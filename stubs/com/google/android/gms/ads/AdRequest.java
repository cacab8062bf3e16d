/* Stand-in for AdMob's AdRequest and its Builder, named as AndroidLauncher calls them (a = build). */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest a() { return new AdRequest(); }
    }
}
