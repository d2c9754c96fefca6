/*
 * Static entry points that drive the banner, interstitial and rewarded singletons. loadGoogleAd
 * and loadGoogleVideoAd bind each singleton to its view, unit id or context and start a first
 * load. The other methods act on those same instances afterwards, so they depend on that setup
 * having run.
 */
package org.cocos2dx.googlesdk.admob;

import android.content.Context;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdHelper {
    /**
     * Checked only by showInterstitialAd; rewarded ads are shown regardless of it.
     */
    public static boolean m_hasAd = true;

    public static void loadGoogleAd(PublisherAdView pad,String unitId, Context context)  {

        BannerAd mGoogleBanner = BannerAd.getInstance();
        mGoogleBanner.setAdView(pad);
        mGoogleBanner.loadAd();

        InterstitialAd mInterstitialAd = InterstitialAd.getInstance();
        // The interstitial gets a new PublisherInterstitialAd built from unitId, while the banner
        // reuses the passed view.
        mInterstitialAd.setAdView(unitId, context);
        mInterstitialAd.loadAd();
    }

    public static void loadGoogleVideoAd(String rewardId, Context context)  {

        RewardedAd mRewardedAd = RewardedAd.getInstance();
        mRewardedAd.setAdView(context,rewardId);
        mRewardedAd.loadRewardedVideoAd();

    }

    public static void loadBannerAd() {
        BannerAd mGoogleBanner = BannerAd.getInstance();
        mGoogleBanner.loadAd();
    }

    public static void loadInterstitialAd() {

        InterstitialAd mInterstitialAd = InterstitialAd.getInstance();
        mInterstitialAd.loadAd();
    }

    public static void showInterstitialAd() {
        if(m_hasAd) {
            InterstitialAd mInterstitialAd = InterstitialAd.getInstance();
            mInterstitialAd.showInterstitial();
        }
    }

    public static void showRewardedAd() {

        RewardedAd mRewardedAd = RewardedAd.getInstance();
        mRewardedAd.showRewardedVideo();
    }

    /**
     * Rewarded ads are not switched off here, so showRewardedAd still shows a loaded video after
     * this call.
     */
    public static void disableAd() {
        BannerAd mGoogleBanner = BannerAd.getInstance();
        mGoogleBanner.disableAd();

        InterstitialAd mInterstitialAd = InterstitialAd.getInstance();
        mInterstitialAd.disableAd();
    }

}
