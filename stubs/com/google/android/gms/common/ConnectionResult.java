/* Stand-in for Play services' ConnectionResult (type of GameHelper.mConnectionResult). */
package com.google.android.gms.common;

public class ConnectionResult {
    public int errorCode;
}
