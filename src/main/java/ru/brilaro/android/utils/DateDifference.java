/*
 * Splits the span between two dates into years, months, weeks, days, hours and minutes, and
 * renders it as localized plural phrases. between fills the parts largest-first from a single
 * mutating Calendar, and format then chooses which parts to show.
 */
package ru.brilaro.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.brilaro.android.R;

public class DateDifference {

    private int years = 0;
    private int months = 0;
    private int weeks = 0;
    private int days = 0;
    private int hours = 0;
    private int minutes = 0;

    public static DateDifference between(Date pastDate, Date currentDate) {
        DateDifference result = new DateDifference();

        // A reversed range yields all zeros, which format renders as a zero-minute phrase.
        if (pastDate.after(currentDate)) {
            return result;
        }

        Calendar tempStartDate = Calendar.getInstance();
        tempStartDate.setTime(pastDate);

        Calendar tempEndDate = Calendar.getInstance();
        tempEndDate.setTime(currentDate);

        // The order matters because countUnits advances tempStartDate, so each unit counts only
        // the remainder left by the larger ones. From Jan 1 10:00 to Feb 10 12:30 this gives 0
        // years, 1 month, 1 week (Feb 8), 2 days, 2 hours and 30 minutes. Seconds are dropped.
        result.years = countUnits(tempStartDate, tempEndDate, Calendar.YEAR);
        result.months = countUnits(tempStartDate, tempEndDate, Calendar.MONTH);
        // Adding WEEK_OF_MONTH or DAY_OF_WEEK moves the Calendar by one week or one day.
        result.weeks = countUnits(tempStartDate, tempEndDate, Calendar.WEEK_OF_MONTH);
        result.days = countUnits(tempStartDate, tempEndDate, Calendar.DAY_OF_WEEK);
        result.hours = countUnits(tempStartDate, tempEndDate, Calendar.HOUR_OF_DAY);
        result.minutes = countUnits(tempStartDate, tempEndDate, Calendar.MINUTE);
        return result;
    }

    /**
     * Mutates startDate. It steps forward until reaching end, then backs off one unit if it
     * passed end, leaving start not after end. Equal dates give 0.
     */
    private static int countUnits(Calendar startDate, Calendar endDate, int calendarUnit) {
        int diff = 0;
        while (startDate.before(endDate)) {
            startDate.add(calendarUnit, 1);
            diff++;
        }
        if (startDate.after(endDate)) {
            startDate.add(calendarUnit, -1);
            diff--;
        }
        return diff;
    }

    /**
     * Day-or-larger parts are listed when nonzero. Hours appear only when all of them are zero,
     * and minutes only when hours are zero as well, so a minute phrase is always produced as a
     * fallback.
     */
    public String format(Context ctx) {
        List<String> result = new ArrayList<>();
        if (years > 0) {
            result.add(ctx.getResources().getQuantityString(R.plurals.date_difference_years, years, years));
        }
        if (months > 0) {
            result.add(ctx.getResources().getQuantityString(R.plurals.date_difference_months, months, months));
        }
        if (weeks > 0) {
            result.add(ctx.getResources().getQuantityString(R.plurals.date_difference_weeks, weeks, weeks));
        }
        if (days > 0) {
            result.add(ctx.getResources().getQuantityString(R.plurals.date_difference_days, days, days));
        }
        if (result.isEmpty()) {
            if (hours > 0) {
                result.add(ctx.getResources().getQuantityString(R.plurals.date_difference_hours, hours, hours));
            } else {
                result.add(ctx.getResources().getQuantityString(R.plurals.date_difference_minutes, minutes, minutes));
            }
        }

        return TextUtils.join(" ", result);
    }
}
