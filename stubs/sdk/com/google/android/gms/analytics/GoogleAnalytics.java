/*
 * Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics): the registry serves only
 * 17.0.0's empty API jar, not its implementation. Hands out trackers that log their hits (Tracker).
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker for the configuration resource (an xml resource id). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
