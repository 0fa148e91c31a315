/*
 * Lets the user pick one end of a date range and write it into a DateRangeHolder after checking
 * it. showDatePicker opens a dialog on the bound's current date, or on a fresh calendar when that
 * is unset. onDateSet then fills selectedDate and rejects dates that Search.isValidSearchDate
 * refuses. It also rejects dates that fall on the wrong side of the opposite bound. Accepted dates
 * go through DateBound.setDate, which also fills a missing opposite bound. showDatePicker must run
 * before onDateSet, because it creates the selectedDate that onDateSet writes into.
 */
package ru.brilaro.android.controls;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import androidx.annotation.StringRes;

import com.briletec.dialogs.AlertFragment;
import com.briletec.dialogs.DatePickerDialogEx;
import com.briletec.utils.UrlUtils;

import java.util.Calendar;

import ru.brilaro.android.R;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.utils.AppUtils;

public class DateRangePickerListener implements DatePickerDialog.OnDateSetListener {

    public interface DateRangeHolder {
        void setFrom(Calendar calendar);
        Calendar getTo();
        void setTo(Calendar calendar);
        Calendar getFrom();
    }

    /**
     * Each constant knows its getter and setter in the holder and its opposite bound. It also
     * holds the compareTo result that counts as a wrong order, the dialog title and the error
     * message for a wrong order.
     */
    public enum DateBound {
        FROM(1, R.string.start_date, R.string.DateRangeIntersection) {
            @Override
            public void setDate(DateRangeHolder params, Calendar date) {
                // Setting FROM while TO is empty fills TO with UrlUtils.createCalendar(), so the
                // holder has both bounds after any pick.
                params.setFrom(date);
                if (params.getTo() == null)
                    params.setTo(UrlUtils.createCalendar());
            }

            @Override
            public Calendar getDate(DateRangeHolder params) {
                return params.getFrom();
            }

            @Override
            public DateBound opposite() {
                return TO;
            }
        },
        TO(-1, R.string.end_date, R.string.DateRangeIncorrect) {
            @Override
            public void setDate(DateRangeHolder params, Calendar date) {
                // Setting TO while FROM is empty fills FROM with Search.getMinDate().
                params.setTo(date);
                if (params.getFrom() == null)
                    params.setFrom(Search.getMinDate());
            }

            @Override
            public Calendar getDate(DateRangeHolder params) {
                return params.getTo();
            }

            @Override
            public DateBound opposite() {
                return FROM;
            }
        };

        /**
         * String resource shown by validateRange when isOrderValid fails for this bound.
         */
        int errorResId;
        /**
         * The compareTo result of (picked date, opposite bound) that marks a wrong order: 1 for
         * FROM (start after end), -1 for TO (end before start).
         */
        int compareValue;
        int title;

        DateBound(int compareValue, @StringRes int title, @StringRes int error) {
            this.compareValue = compareValue;
            this.title = title;
            this.errorResId = error;
        }

        public abstract void setDate(DateRangeHolder params, Calendar date);

        public abstract DateBound opposite();

        public abstract Calendar getDate(DateRangeHolder params);

        /**
         * Equal dates are valid for both bounds. For example, with FROM the picked date compared
         * to a later TO gives -1, and -1 != 1, so the order is valid.
         */
        public boolean isOrderValid(Calendar calendar, Calendar calendar1) {
            return calendar.compareTo(calendar1) != compareValue;
        }
    }

    private Calendar selectedDate = null;
    private final Context context;
    private final Activity activity;
    private final DateRangeHolder holder;
    private final DateBound bound;

    public DateRangePickerListener(Activity activity, Context context,
                                   DateBound bound, DateRangeHolder holder) {
        this.activity = activity;
        this.context = context;
        this.bound = bound;
        this.holder = holder;
    }

    public void showDatePicker() {
        // A new Calendar is made for each dialog, so this pick does not write into any Calendar
        // the holder kept from an earlier pick.
        selectedDate = UrlUtils.createCalendar();
        Calendar current = bound.getDate(holder);
        if (current == null)
            current = UrlUtils.createCalendar();

        // The last argument passes the earliest search date in milliseconds along with the bound's
        // title and the starting day.
        new DatePickerDialogEx(context, this, bound.title,
                current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH),
                Search.getMinDate().getTimeInMillis()).show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.DAY_OF_MONTH, day);

        // Dates outside the search range get a message naming the earliest allowed date in short
        // format, and the holder is left unchanged.
        if (!Search.isValidSearchDate(selectedDate)) {
            AlertFragment.create().setMessage(activity.getString(R.string.DateIncorrect,
                    AppUtils.shortDateFormat.format(Search.getMinDate().getTime()))).show(activity);
        } else if (validateRange())
            bound.setDate(holder, selectedDate);
    }

    private boolean validateRange() {
        // With no opposite bound there is nothing to order against, so any date passes.
        Calendar second = bound.opposite().getDate(holder);
        if (second == null)
            return true;

        if (!bound.isOrderValid(selectedDate, second)) {
            AlertFragment.create().setMessage(bound.errorResId).show(activity);
            return false;
        } else {
            return true;
        }
    }
}
