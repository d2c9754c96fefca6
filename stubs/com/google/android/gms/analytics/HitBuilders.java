// Stand-in for the Google Analytics hit builders: an event hit's parameters, as the
// Measurement Protocol names them.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    /**
     * Only category, action and label here; the SDK's builder also sets a value.
     */
    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder(String category, String action) {
            params.put("&t", "event");
            params.put("&ec", category);
            params.put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
