/*
 * Date picker dialog that reports a date only when OK is pressed, and limits the choice to dates
 * from a given minimum up to now. The constructor gives the superclass no listener and uses
 * reflection to take the superclass's picker and calendar. It then installs its own OK and Cancel
 * buttons, re-initialises the picker with this dialog as its change listener, and sets the date
 * bounds. The caller's callback runs only from the OK button, with the picker's current values.
 */
package com.briletec.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.DatePicker;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DatePickerDialogEx extends DatePickerDialog {

    protected DatePicker mDatePicker;
    /**
     * Starts as this class's own instance and is replaced by the superclass's calendar when
     * reflection finds it.
     */
    protected Calendar mCalendar;

    private final int mInitialYear;
    private final int mInitialMonth;
    private final int mInitialDay;
    private final int mTitleId;

    public DatePickerDialogEx(Context context, OnDateSetListener callback, int title, int year, int monthOfYear, int dayOfMonth, long minDate) {
        // A null listener keeps the superclass from reporting a date itself; the caller's callback
        // is wired to the OK button in initializePicker instead.
        super(context, null, year, monthOfYear, dayOfMonth);

        mTitleId = title;
        mInitialYear = year;
        mInitialMonth = monthOfYear;
        mInitialDay = dayOfMonth;
        mCalendar = Calendar.getInstance();
        // Must run before initializePicker and mDatePicker.init, because both use mDatePicker,
        // which is only set here.
        pullDatePickerRefFromSuper();
        initializePicker(context, callback);

        // Passes this dialog as the change listener, so changes reach the empty onDateChanged
        // below and update nothing else.
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        mDatePicker.setMinDate(minDate);
        // The maximum is the current moment, so no future date can be picked; both bounds are in
        // epoch milliseconds.
        mDatePicker.setMaxDate(System.currentTimeMillis());
        updateTitle(mInitialYear, mInitialMonth, mInitialDay);
        setOnShowListener((dialog) -> {
            setTitle();
        });
    }

    private void initializePicker(Context context, final OnDateSetListener callBack) {
        final Resources res = context.getResources();
        setCancelable(true);
        setTitle();
        setIcon(0);
        setButton(DialogInterface.BUTTON_POSITIVE, res.getText(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Clearing focus lets a value still being typed into the picker be taken before
                // the year, month and day are read.
                mDatePicker.clearFocus();
                callBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            }
        });
        // The negative button falls back to DatePickerDialog's own click handling.
        setButton(DialogInterface.BUTTON_NEGATIVE, res.getText(android.R.string.cancel), this);
    }

    // Reads the picker and calendar held in private fields of DatePickerDialog via reflection.
    private void pullDatePickerRefFromSuper() {
        // Only the direct superclass's own declared fields are searched; a field that is not found
        // leaves the matching field of this class unchanged.
        Field[] fields = DatePickerDialogEx.class.getSuperclass().getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals("mDatePicker")) {
                f.setAccessible(true);
                try {
                    mDatePicker = (DatePicker) f.get(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (f.getName().equals("mCalendar")) {
                f.setAccessible(true);
                try {
                    mCalendar = (Calendar) f.get(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
    }

    /**
     * Month is zero-based, as Calendar.MONTH expects.
     */
    private void updateTitle(int year, int month, int day) {
        this.mCalendar.set(Calendar.YEAR, year);
        this.mCalendar.set(Calendar.MONTH, month);
        this.mCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    private void setTitle() {
    }

}
