/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.instream.player.ad.error;

public class InstreamAdPlayerError {
    private final Reason reason;
    private final Throwable underlyingError;

    public InstreamAdPlayerError(Reason reason, Throwable underlyingError) {
        this.reason = reason;
        this.underlyingError = underlyingError;
    }

    public Reason getReason() {
        return reason;
    }

    public Throwable getUnderlyingError() {
        return underlyingError;
    }

    public enum Reason {
        UNKNOWN
    }
}
