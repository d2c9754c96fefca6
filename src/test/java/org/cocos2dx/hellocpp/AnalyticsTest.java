/*
 * Checks that Glanalyze sends event hits only once creataAnlyze has built the tracker. The event
 * sent before creation never appears, and the two later events arrive in order. Each hit carries
 * type "event", category, action, label and the tracking id.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.*;

import com.google.android.gms.analytics.Tracker;

import java.util.List;
import java.util.Map;

import org.cocos2dx.googlesdk.analyze.Glanalyze;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AnalyticsTest extends HelloCppTest {
    @Test
    public void setTrackerEventSendsAnEventHitOnceCreated() {
        Glanalyze glanalyze = new Glanalyze();
        glanalyze.setTrackerEvent("early", "tap", "ignored");
        Glanalyze.creataAnlyze(RuntimeEnvironment.getApplication(), "UA-TEST-1");
        glanalyze.setTrackerEvent("game", "start", "level1");
        glanalyze.setTrackerEvent("shop", "open", "noads");
        Tracker tracker = Glanalyze.tracker();
        assertEquals(List.of(Map.of("&t", "event", "&ec", "game", "&ea", "start", "&el", "level1", "&tid", "UA-TEST-1"),
                Map.of("&t", "event", "&ec", "shop", "&ea", "open", "&el", "noads", "&tid", "UA-TEST-1")), tracker.sent);
    }
}
