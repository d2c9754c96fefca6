// Stand-in for the AdColony SDK: it keeps what it was given.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {
    public static Activity activity;
    public static boolean paused;

    /**
     * Keeps only the activity; ids and options are dropped.
     */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        AdColony.activity = activity;
    }

    public static void resume(Activity activity) {
        AdColony.activity = activity;
        paused = false;
    }

    public static void pause() {
        paused = true;
    }
}
