/*
 * Tracks user milestones and reports them as analytics events: a login event, a streak of five
 * consecutive daily visits, and ten viewed posts. Each instance keeps its own streak and report
 * state.
 */
package ru.brilaro.android.utils;

import com.briletec.utils.AnalyticsTracker;

import java.util.concurrent.TimeUnit;

public class AchievementTracker {

    public static void reportLogin() {
        AnalyticsTracker.logEvent("login");
    }

    private long lastVisitDay = 0;
    private int consecutiveDays = 0;

    public void updateDailyStreak() {
        long millis = System.currentTimeMillis();
        // Truncates to the start of the current day counted from the epoch, so days roll over at
        // UTC midnight rather than at local midnight.
        long currentDay = millis - (millis % TimeUnit.DAYS.toMillis(1));

        // A gap of two or more days, including the first call when lastVisitDay is 0, restarts the
        // count at one, counting the current day.
        if (currentDay - lastVisitDay >= TimeUnit.DAYS.toMillis(2)) {
            lastVisitDay = currentDay;
            consecutiveDays = 1;
        } else if (currentDay - lastVisitDay >= TimeUnit.DAYS.toMillis(1)) {
            lastVisitDay = currentDay;
            consecutiveDays++;
        }

        // After the fifth day the event fires and both fields reset to zero, so the next visit
        // restarts the count at one through the gap branch.
        if (consecutiveDays >= 5) {
            AnalyticsTracker.logEvent("five_days_in_a_row");
            lastVisitDay = 0;
            consecutiveDays = 0;
        }
    }

    /**
     * Latches after the first report, so this instance logs the event only once, however often the
     * count crosses ten.
     */
    private transient boolean tenPostsReported = false;

    public void checkPostsViewed(int postsViewed) {
        if (!tenPostsReported && postsViewed >= 10) {
            tenPostsReported = true;
            AnalyticsTracker.logEvent("ten_posts_viewed");
        }
    }
}
