/*
 * Lazily created singleton around one PublisherInterstitialAd. setAdView must run first: it builds
 * the ad for a unit id and installs a listener. That listener clears the loading flag on success
 * or failure and requests the next ad after each close. loadAd sends a request only when ads are
 * on, none is in flight and none is already loaded. showInterstitial shows a loaded ad, or else
 * falls back to requesting one.
 */
package org.cocos2dx.googlesdk.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2dx.googlesdk.GLog;

public class InterstitialAd {
    public static String Tag = "InterstitialAd";

    private static InterstitialAd m_interAd = null;

    public static InterstitialAd getInstance() {
        if (m_interAd == null) {
            m_interAd = new InterstitialAd();
        }
        return m_interAd;
    }


    private PublisherInterstitialAd mInterstitialAd = null;

    /**
     * Cleared for good by disableAd, since nothing sets it back; after that, both loading and
     * showing stop.
     */
    private boolean adIsOn = true;
    /**
     * Prevents a second request while one is pending; set in loadAd and cleared only by the
     * listener's loaded or failed callbacks.
     */
    private boolean mAdIsLoading;

    public void setAdView(String unit_id, Context contxt) {
        mInterstitialAd = new PublisherInterstitialAd(contxt);
        mInterstitialAd.setAdUnitId(unit_id);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a replacement right after the shown ad is dismissed, so the next show
                // normally finds one ready.
                loadAd();
                GLog.i(Tag, "onAdClosed");
            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                GLog.i(Tag, "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
                GLog.i(Tag, "onAdFailedToLoad");
            }
        });
    }

    public void loadAd() {
        // Example: while a request is in flight mAdIsLoading is true, so this call returns without
        // sending a duplicate.
        if (adIsOn && mInterstitialAd != null && !mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void showInterstitial() {
        GLog.i(Tag, "showInterstitial :" + mInterstitialAd);

        if (adIsOn) {

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            } else {
                GLog.e(Tag, "interstitial load fail");
                // A failed show is turned into a load attempt, subject to the same conditions in
                // loadAd.
                loadAd();
            }
        }
    }

    public void disableAd() {
        adIsOn = false;
    }
}
