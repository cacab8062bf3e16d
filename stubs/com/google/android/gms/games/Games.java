/* Stand-in for Play games services' Games, named as AndroidLauncher calls it
   (c API, b_3 SCOPE_GAMES, g Achievements, j Leaderboards); keeps unlocks and scores. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final Scope b_3 = new Scope("https://www.googleapis.com/auth/games");
    public static final Api c = new Api(b_3);
    public static final Achievements g = new Achievements();
    public static final Leaderboards j = new Leaderboards();

    public static final class GamesOptions {
    }

    public static final class Achievements {
        public final Set<String> unlocked = new LinkedHashSet<>();

        /** unlock */
        public void a(GoogleApiClient client, String id) {
            if (!client.d()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            unlocked.add(id);
            Log.i("Games", "achievement unlocked: " + id);
        }

        /** The achievements screen. */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        /** Leaderboard id -> best score submitted. */
        public final Map<String, Long> scores = new HashMap<>();

        /** submitScore */
        public void a(GoogleApiClient client, String id, long score) {
            scores.merge(id, score, Math::max);
            Log.i("Games", "score " + score + " submitted to " + id);
        }

        /** The leaderboard screen. */
        public Intent a(GoogleApiClient client, String id) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
        }
    }
}
