// Stand-in for the Unity Ads SDK: it keeps what it was given.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
    public static Activity activity;
    public static String gameId;
    public static boolean debugMode, testMode;

    public static void init(Activity activity, String gameId, Object listener) {
        UnityAds.activity = activity;
        UnityAds.gameId = gameId;
    }

    public static void setDebugMode(boolean debugMode) {
        UnityAds.debugMode = debugMode;
    }

    public static void setTestMode(boolean testMode) {
        UnityAds.testMode = testMode;
    }

    public static void changeActivity(Activity activity) {
        UnityAds.activity = activity;
    }
}
