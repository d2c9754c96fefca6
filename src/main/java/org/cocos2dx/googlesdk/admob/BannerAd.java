/*
 * Holds one process-wide banner view and sends ad requests into it until disableAd is called.
 * setAdView attaches the view. Before that, loadAd and disableAd touch no view. Once adIsOn is
 * false, loadAd sends no more requests, even though a view is attached.
 */
package org.cocos2dx.googlesdk.admob;

import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.cocos2dx.googlesdk.GLog;

public class BannerAd {
    public static String Tag = "BannerAd";

    private static BannerAd m_bannerAd = null;

    public static BannerAd getInstance() {
        if (m_bannerAd == null) {
            m_bannerAd = new BannerAd();
        }
        return m_bannerAd;
    }

    private PublisherAdView mAdView = null;

    private boolean adIsOn = true;

    public void setAdView(PublisherAdView adView) {
        mAdView = adView;
    }

    public void loadAd() {
        GLog.i(Tag, "loadAd adIsOn:" + adIsOn);
        // Both checks are needed: a missing view is skipped without error, and a disabled banner
        // stays unloaded even when a view exists.
        if (adIsOn && mAdView != null) {
            mAdView.loadAd(new PublisherAdRequest.Builder().build());
        }
    }

    /**
     * Nothing turns the banner on again, and its view leaves the screen.
     */
    public void disableAd() {
        adIsOn = false;
        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
        }
    }
}
