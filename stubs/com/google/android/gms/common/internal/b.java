/* Stand-in for Play services' Preconditions, named as AndroidLauncher calls it (a = checkNotNull). */
package com.google.android.gms.common.internal;

public final class b {
    public static Object a(Object o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }
}
