/* Stand-in for Play services' Preconditions. */
package com.google.android.gms.common.internal;

public final class Preconditions {
    /**
     * Returns Object, not the argument's own type as the Play services method does.
     */
    public static Object checkNotNull(Object o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }
}
