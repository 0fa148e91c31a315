/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.common;

import java.util.List;

/** Request settings; nothing is ever requested, so they are not kept. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder setPreferredTheme(AdTheme theme) {
            return this;
        }

        public Builder setContextTags(List<String> tags) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
