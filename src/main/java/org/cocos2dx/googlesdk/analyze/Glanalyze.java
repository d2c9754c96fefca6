/*
 * Holds one Google Analytics instance and tracker in static fields. creataAnlyze creates them for
 * a tracking id and turns on exception reporting, advertising-id collection and automatic activity
 * tracking. Until it runs, the accessors return null and setTrackerEvent only logs.
 */
package org.cocos2dx.googlesdk.analyze;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Glanalyze {

    private static GoogleAnalytics analytics;
    private static Tracker tracker;


    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return tracker;
    }

    public static void creataAnlyze(Context context,String uaID) {
        analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(uaID);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }


    /**
     * Instance method, yet it reports through the shared static tracker, so every Glanalyze object
     * sends to the same one.
     */
    public void setTrackerEvent(String categary, String action, String label) {

        Log.i("Glanalyze", "setTrackerEvent: categary:" + categary + " action:" + action + " label:"  + label);
        if(tracker != null)
        {
            tracker.send(new HitBuilders.EventBuilder(categary, action).setLabel(label).build());
        }


    }


}
