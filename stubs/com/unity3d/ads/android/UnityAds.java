// Stand-in for the Unity Ads SDK: it keeps the activity and game id it was given.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
    public static Activity activity;
    public static String gameId;

    /**
     * The listener is ignored and never called.
     */
    public static void init(Activity activity, String gameId, Object listener) {
        UnityAds.activity = activity;
        UnityAds.gameId = gameId;
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void changeActivity(Activity activity) {
        UnityAds.activity = activity;
    }
}
