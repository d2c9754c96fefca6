// Stand-in for the Google Mobile Ads SDK's rewarded video: a load fills at once; a show opens,
// starts, rewards amount and closes; callbacks come on the main looper.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public int amount = 10;
    public int loads, shows;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
        listener = rewardedVideoAdListener;
    }

    public void setUserId(String userId) {
    }

    /**
     * The unit id and request are ignored and every load fills; no failure callback ever comes.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loads++;
        handler.post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shows++;
        loaded = false;
        final int reward = amount;
        handler.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(() -> reward);
            listener.onRewardedVideoAdClosed();
        });
    }
}
