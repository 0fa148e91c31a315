/*
 * Times how long manual and automatic night mode have stayed on, and reports an AppMetrica event
 * once a mode has been on for a full day. Each field holds the time its mode was turned on, or -1
 * while it is off. The constructor and the two change callbacks set the fields, and events are
 * only sent when reportNightModeDays is called.
 */
package ru.brilaro.android.utils;

import io.appmetrica.analytics.AppMetrica;

import java.util.concurrent.TimeUnit;

public class NightModeTracker {
    private long nightModeOnSince;
    private long autoNightModeOnSince;

    public NightModeTracker(boolean nightModeOn, boolean autoNightModeOn) {
        nightModeOnSince = nightModeOn ? System.currentTimeMillis() : -1;
        autoNightModeOnSince = autoNightModeOn ? System.currentTimeMillis() : -1;
    }

    /** Starts (or stops) timing the manual night mode. */
    public void onThemeChanged(boolean nightModeOn) {
        nightModeOnSince = nightModeOn ? System.currentTimeMillis() : -1;
    }

    /** Starts (or stops) timing the automatic night mode. */
    public void onAutoThemeChanged(boolean autoNightModeOn) {
        autoNightModeOnSince = autoNightModeOn ? System.currentTimeMillis() : -1;
    }

    public void reportNightModeDays() {
        long now = System.currentTimeMillis();
        // The manual event is skipped while auto mode is on, so at most one event is sent per
        // call. For example, a mode switched on 25 hours before the call is reported, but one
        // switched on 23 hours before is not.
        if (autoNightModeOnSince == -1 && nightModeOnSince != -1 && now - nightModeOnSince >= TimeUnit.DAYS.toMillis(1)) {
            AppMetrica.reportEvent("NightModeOn1Day");
            // Resetting to -1 means each event is sent at most once until its mode is switched on
            // again.
            nightModeOnSince = -1;
        }
        if (autoNightModeOnSince != -1 && now - autoNightModeOnSince >= TimeUnit.DAYS.toMillis(1)) {
            AppMetrica.reportEvent("AutoNightModeOn1Day");
            autoNightModeOnSince = -1;
        }
    }
}
