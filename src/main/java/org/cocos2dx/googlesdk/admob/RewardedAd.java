/*
 * Lazily created singleton that owns the SDK's RewardedVideoAd and acts as its listener. setAdView
 * must run first: it fetches the video ad for the context, registers this object for callbacks and
 * stores the unit id. A flag keeps at most one load request pending; the loaded and failed
 * callbacks clear it, and closing an ad starts the next load. Loaded and reward events are passed
 * on to m_rewardedAdInterface when one is set.
 */
package org.cocos2dx.googlesdk.admob;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.googlesdk.GLog;

public class RewardedAd implements RewardedVideoAdListener {
    private String TAG = "RewardedAd";

    private static RewardedAd m_rewardedAd = null;
    /**
     * Serializes the check-and-set of the loading flag in loadRewardedVideoAd; the callbacks clear
     * the flag without taking this lock.
     */
    private final Object mLock = new Object();
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Replaced by setAdView; the load request uses whatever value it holds at that moment.
     */
    private String AD_UNIT_ID = "INSERT_AD_UNIT_HERE";

    public static RewardedAd getInstance()
    {
        if(m_rewardedAd == null)
        {
            m_rewardedAd = new RewardedAd();
        }
        return m_rewardedAd;
    }

    /**
     * Optional receiver for load and reward events; while it is null those events are only logged.
     */
    public RewardedInterface m_rewardedAdInterface = null;

    private boolean adIsOn = true;
    private boolean mIsRewardedVideoLoading = false;

    public void setAdView(Context context,String ad_id) {

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        AD_UNIT_ID = ad_id;
        mRewardedVideoAd.setUserId(AD_UNIT_ID);
    }

    /**
     * Loads a new rewarded video ad.
     */
    public void loadRewardedVideoAd() {
        synchronized (mLock) {
            // Skips the request when one is pending or a video is already loaded; for example, a
            // second call right after the first returns here.
            if (!mIsRewardedVideoLoading && !mRewardedVideoAd.isLoaded()) {
                mIsRewardedVideoLoading = true;

                // Set an extra parameter to disable preloading.
                Bundle extras = new Bundle();
                extras.putBoolean("_noRefresh", true);

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                mRewardedVideoAd.loadAd(AD_UNIT_ID, adRequest);
            }
        }
    }


    public void showRewardedVideo() {
        // Does nothing when no video is loaded; unlike the interstitial path, it does not start a
        // load.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        GLog.i(TAG, "onRewardedVideoAdLeftApplication.......");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        GLog.i(TAG, "onRewardedVideoAdClosed.......");
        // Starts the next load after each close, so a video is ready for the following show.
        loadRewardedVideoAd();

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        mIsRewardedVideoLoading = false;
        GLog.i(TAG, "onRewardedVideoAdFailedToLoad.......");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        mIsRewardedVideoLoading = false;
        GLog.i(TAG, "onRewardedVideoAdLoaded.......");
        if (m_rewardedAdInterface != null) {
            m_rewardedAdInterface.rewardAdLoaded();

        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        GLog.i(TAG, "onRewardedVideoAdOpened.......");
    }

    @Override
    public void onRewarded(RewardItem reward) {
        GLog.i(TAG, "onRewarded reward.getAmount():" + reward.getAmount());
        if (m_rewardedAdInterface != null) {
            // Passes on the amount the SDK reports for this reward.
            m_rewardedAdInterface.rewardAmount(reward.getAmount());

        }
    }

    @Override
    public void onRewardedVideoStarted() {
        GLog.i(TAG, "onRewardedVideoStarted.......");
    }
}
