// Stand-in for the Google Play Games client: screen calls give intents for the games service's
// screens; scores, unlocks and increments are kept here.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Games {
    public static final Object API = "Games.API";
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static class LeaderboardsApi {
        public final Map<String, Long> submitted = new HashMap<>();

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            // Keeps the last score, even a lower one; the service keeps the best.
            submitted.put(leaderboardId, score);
        }
    }

    public static class AchievementsApi {
        public final List<String> unlocked = new ArrayList<>();
        public final Map<String, Integer> steps = new HashMap<>();

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        public void unlock(GoogleApiClient client, String id) {
            // Repeated ids are listed again.
            unlocked.add(id);
        }

        public void increment(GoogleApiClient client, String id, int numSteps) {
            // Steps only add up; reaching the total unlocks nothing.
            steps.merge(id, numSteps, Integer::sum);
        }
    }
}
