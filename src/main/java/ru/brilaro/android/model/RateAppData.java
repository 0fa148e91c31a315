/*
 * Holds the rate-prompt state: whether the prompt was deferred and when, whether it was shown, and
 * a count of comment visits. Only commentsVisitsCountToRate carries @Expose. A Gson instance built
 * to require @Expose reads and writes just that field, while other Gson instances ignore the
 * annotation.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.Expose;

public class RateAppData {

    private boolean rateAppLater = false;
    private boolean shownRateApp = false;
    private long rateAppLaterDate = 0;
    @Expose
    private int commentsVisitsCountToRate = 0;

    public int getCommentsVisitsCountToRate() {
        return commentsVisitsCountToRate;
    }
    public void setCommentsVisitsCountToRate(int commentsVisitsCountToRate) {
        this.commentsVisitsCountToRate = commentsVisitsCountToRate;
    }

    public boolean isRateAppLater() {
        return rateAppLater;
    }
    public void setRateAppLater(boolean rateAppLater) {
        this.rateAppLater = rateAppLater;
    }

    public long getRateAppLaterDate() {
        return rateAppLaterDate;
    }
    public void setRateAppLaterDate(long rateAppLaterDate) {
        this.rateAppLaterDate = rateAppLaterDate;
    }

    public boolean isShownRateApp() {
        return shownRateApp;
    }
    public void setShownRateApp(boolean shownRateApp) {
        this.shownRateApp = shownRateApp;
    }
}
