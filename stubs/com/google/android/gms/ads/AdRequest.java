// Stand-in for the Google Mobile Ads SDK's ad request.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras = new Bundle();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            request.extras.putBundle(adapter.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
