/*
 * Logs the request and result codes of any saved-games activity result forwarded to it, and does
 * nothing more with them.
 */
package org.cocos2dx.googlesdk.gpservice;

import android.content.Intent;

import org.cocos2dx.googlesdk.GLog;

/**
 * Receives the results of saved-games requests; nothing starts one yet.
 */
public class GPSaveData {
    public static String Tag = "GPSaveData";

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        GLog.i(Tag, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
    }
}
