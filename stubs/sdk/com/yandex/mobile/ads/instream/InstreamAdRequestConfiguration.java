/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.instream;

/** Request settings; nothing is ever requested, so they are not kept. */
public final class InstreamAdRequestConfiguration {
    private InstreamAdRequestConfiguration() {
    }

    public static final class Builder {
        public Builder(String pageId) {
        }

        public InstreamAdRequestConfiguration build() {
            return new InstreamAdRequestConfiguration();
        }
    }
}
