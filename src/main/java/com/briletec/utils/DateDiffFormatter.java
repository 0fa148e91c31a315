package com.briletec.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Says how much time lies between two dates in words, e.g. "2 hours 5 minutes", with the plural
 * resources given for each unit. Units without a plural resource are not used; a year counts as
 * 365 days and a month as 30.
 */
public class DateDiffFormatter {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final long diff;
    private int yearsPlurals;
    private int monthsPlurals;
    private int daysPlurals;
    private int hoursPlurals;
    private int minutesPlurals;
    private boolean shortForm;

    private DateDiffFormatter(long diff) {
        this.diff = Math.max(0, diff);
    }

    public static DateDiffFormatter between(Date from, Date to) {
        return new DateDiffFormatter(to.getTime() - from.getTime());
    }

    public DateDiffFormatter setYearsPlurals(int pluralsRes) {
        yearsPlurals = pluralsRes;
        return this;
    }

    public DateDiffFormatter setMonthsPlurals(int pluralsRes) {
        monthsPlurals = pluralsRes;
        return this;
    }

    public DateDiffFormatter setDaysPlurals(int pluralsRes) {
        daysPlurals = pluralsRes;
        return this;
    }

    public DateDiffFormatter setHoursPlurals(int pluralsRes) {
        hoursPlurals = pluralsRes;
        return this;
    }

    public DateDiffFormatter setMinutesPlurals(int pluralsRes) {
        minutesPlurals = pluralsRes;
        return this;
    }

    /** The short form names only the largest unit. */
    public DateDiffFormatter setShortForm(boolean shortForm) {
        this.shortForm = shortForm;
        return this;
    }

    /**
     * Names the largest non-zero unit and the units right after it, at most maxParts of them (one
     * in the short form); zero units after the first are left out. When no unit is reached and
     * minParts is above 0, the smallest unit is given as 0.
     */
    public String format(Context context, int minParts, int maxParts) {
        long[] sizes = {365 * DAY, 30 * DAY, DAY, HOUR, MINUTE};
        int[] plurals = {yearsPlurals, monthsPlurals, daysPlurals, hoursPlurals, minutesPlurals};
        int limit = shortForm ? 1 : maxParts;
        List<String> parts = new ArrayList<>();
        long rest = diff;
        boolean started = false;
        int taken = 0;
        int smallest = 0;
        for (int i = 0; i < sizes.length; i++) {
            if (plurals[i] == 0) continue;
            smallest = plurals[i];
            if (taken >= limit) break;
            int count = (int) (rest / sizes[i]);
            rest -= count * sizes[i];
            if (count > 0 || started) {
                started = true;
                taken++;
                if (count > 0) parts.add(context.getResources().getQuantityString(plurals[i], count, count));
            }
        }
        if (parts.isEmpty() && minParts > 0 && smallest != 0) {
            parts.add(context.getResources().getQuantityString(smallest, 0, 0));
        }
        return android.text.TextUtils.join(" ", parts);
    }
}
