// Stand-in for the Google Mobile Ads SDK's banner view: it counts the ads it was asked to load.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    public int loads;

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only counts; nothing is fetched or shown.
     */
    public void loadAd(PublisherAdRequest request) {
        loads++;
    }
}
