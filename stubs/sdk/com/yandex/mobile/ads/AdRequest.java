/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads;

/** Request of the older API; nothing is ever requested. */
public final class AdRequest {
    private AdRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
