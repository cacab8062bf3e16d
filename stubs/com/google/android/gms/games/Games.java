/* Stand-in for Play games services' Games; keeps unlocks and scores. */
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
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Api API = new Api(SCOPE_GAMES);
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class GamesOptions {
    }

    public static final class Achievements {
        public final Set<String> unlocked = new LinkedHashSet<>();

        public void unlock(GoogleApiClient client, String id) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            unlocked.add(id);
            Log.i("Games", "achievement unlocked: " + id);
        }

        /** The achievements screen. */
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        /** Leaderboard id -> best score submitted. */
        public final Map<String, Long> scores = new HashMap<>();

        public void submitScore(GoogleApiClient client, String id, long score) {
            // Keeps the highest score locally; in Play games services a leaderboard can rank lower
            // scores as better.
            scores.merge(id, score, Math::max);
            Log.i("Games", "score " + score + " submitted to " + id);
        }

        /** The leaderboard screen. */
        public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
        }
    }
}
