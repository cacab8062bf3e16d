/* Stand-in for BaseGameUtils' GameHelperUtils. */
package com.google.example.games.basegameutils;

public final class GameHelperUtils {
    public static String activityResponseCodeToString(int responseCode) {
        switch (responseCode) {
            case -1: return "RESULT_OK";
            case 0: return "RESULT_CANCELED";
            case 10001: return "RESULT_RECONNECT_REQUIRED";
            case 10002: return "RESULT_SIGN_IN_FAILED";
            // BaseGameUtils names more codes before this fallback.
            default: return String.valueOf(responseCode);
        }
    }
}
