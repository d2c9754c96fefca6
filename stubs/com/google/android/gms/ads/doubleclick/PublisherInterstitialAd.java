// Stand-in for the Google Mobile Ads SDK's interstitial: a load fills at once, a show opens and
// closes the ad; callbacks come on the main looper. last is the one made last.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    public static PublisherInterstitialAd last;
    public int loads, shows;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        last = this;
    }

    /**
     * The id is ignored, so loads work without one, where the SDK throws if none is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        loads++;
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shows++;
        loaded = false;
        handler.post(listener::onAdClosed);
    }
}
