/*
 * Holds the text resources for each stage of an app-rating dialog: DEFAULT, plus one constant for
 * each score from 1 to 5. Scores 1 to 3 share the bad title and description with the write and
 * close buttons. Scores 4 and 5 share the good title and description with the good and close
 * buttons. Within each group only the rate label differs.
 */
package ru.brilaro.android.model;

import ru.brilaro.android.R;

public enum Rate {
    /**
     * DEFAULT uses the generic title and description, rate_5 as its action and rate_not_now as its
     * cancel label.
     */
    DEFAULT(
            R.string.title_rate_app,
            R.string.description_rate_app,
            R.string.rate_action,
            R.string.rate_5,
            R.string.rate_not_now
    ),
    RATE_1(
            R.string.title_rate_app_bad,
            R.string.description_rate_app_bad,
            R.string.rate_action_1,
            R.string.rate_write,
            R.string.rate_close
    ),
    RATE_2(
            R.string.title_rate_app_bad,
            R.string.description_rate_app_bad,
            R.string.rate_action_2,
            R.string.rate_write,
            R.string.rate_close
    ),
    RATE_3(
            R.string.title_rate_app_bad,
            R.string.description_rate_app_bad,
            R.string.rate_action_3,
            R.string.rate_write,
            R.string.rate_close
    ),
    RATE_4(
            R.string.title_rate_app_good,
            R.string.description_rate_app_good,
            R.string.rate_action_4,
            R.string.rate_good,
            R.string.rate_close
    ),
    RATE_5(
            R.string.title_rate_app_good,
            R.string.description_rate_app_good,
            R.string.rate_action_5,
            R.string.rate_good,
            R.string.rate_close
    );

    private int titleResId;
    private int descResId;
    private int rateResId;
    private int actionResId;
    private int cancelResId;

    /**
     * Arguments go title, description, rate label, action, cancel. The rate label is third here,
     * though getRateResId is the last getter.
     */
    Rate(int titleResId,
         int descResId,
         int rateResId,
         int actionResId,
         int cancelResId) {
        this.titleResId = titleResId;
        this.descResId = descResId;
        this.rateResId = rateResId;
        this.actionResId = actionResId;
        this.cancelResId = cancelResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDescResId() {
        return descResId;
    }

    public int getActionResId() {
        return actionResId;
    }

    public int getCancelResId() {
        return cancelResId;
    }

    public int getRateResId() {
        return rateResId;
    }
}
