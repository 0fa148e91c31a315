/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    /** Code of the answer every load gets here: no ad to show. */
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static AdRequestError noFill() {
        return new AdRequestError(NO_FILL, "No fill: ads are not served in this build");
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
