/* Stand-in for Play services' ConnectionResult (type of GameHelper.n); c = error code. */
package com.google.android.gms.common;

public class ConnectionResult {
    public int c;
}
