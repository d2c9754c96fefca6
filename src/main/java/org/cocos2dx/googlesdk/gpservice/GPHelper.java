/*
 * Keeps one helper per activity, which owns that activity's GPLogin and GPSaveData. The static
 * accessors all read the most recent instance. getInstance must run before any of them, because
 * they dereference m_gpHelper directly.
 */
package org.cocos2dx.googlesdk.gpservice;

import android.app.Activity;

/**
 * Google Play Games for one activity: its sign-in and its saved games.
 */
public class GPHelper {
    private static GPHelper m_gpHelper = null;

    /**
     * Makes a new helper when the activity is not the one the helper was made for.
     */
    public static GPHelper getInstance(Activity activity) {
        // Uses identity comparison: a different activity object, even of the same class, gets a
        // fresh helper and a fresh sign-in client.
        if (m_gpHelper == null || m_gpHelper.m_activity != activity) {
            m_gpHelper = new GPHelper(activity);
        }
        return m_gpHelper;
    }

    private final Activity m_activity;
    private final GPLogin m_gpLogin;
    private final GPSaveData m_gpSaveData;

    private GPHelper(Activity activity) {
        m_activity = activity;
        m_gpLogin = new GPLogin(activity);
        m_gpSaveData = new GPSaveData();
    }

    public static GPLogin getGpLogin() {
        // References taken from an earlier helper keep pointing at that helper's client after the
        // activity changes.
        return m_gpHelper.m_gpLogin;
    }

    public static GPSaveData getGPSaveData() {
        return m_gpHelper.m_gpSaveData;
    }

    public static void gpLogin() {
        m_gpHelper.m_gpLogin.login();
    }

    public static void gpDisLogin() {
        m_gpHelper.m_gpLogin.logout();
    }
}
