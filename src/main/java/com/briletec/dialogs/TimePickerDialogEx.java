/*
 * Time picker dialog whose OK button reports the picked time through its own handler instead of
 * the platform's. The constructor passes a null listener to super, then fetches the parent's
 * private mTimePicker field by reflection. It then installs an OK handler that clears focus and
 * reads hour and minute with the getter suited to the API level. initPicker must run before the
 * button is clicked; if reflection fails, timePicker stays null and OK only closes the dialog.
 */
package com.briletec.dialogs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.TimePicker;

import java.lang.reflect.Field;

@SuppressWarnings("deprecation")
public class TimePickerDialogEx extends TimePickerDialog
{
	private TimePicker timePicker = null;
	
	/**
	 * getHour and getMinute on TimePicker exist from API 23 (M); older devices use the deprecated
	 * getCurrentHour and getCurrentMinute.
	 */
	private int getHour()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			return timePicker.getHour();

		return timePicker.getCurrentHour();
	}
	
	private int getMinute()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			return timePicker.getMinute();

		return timePicker.getCurrentMinute();
	}
	
	public TimePickerDialogEx(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView)
	{
		// The null listener keeps the parent from firing its own time-set callback, so only the OK
		// handler below reports the time.
		super(context, null, hourOfDay, minute, is24HourView);
		initPicker();
		initializePicker(context, callBack);
	}
	
	private void initPicker()
	{
		try
		{
			Field field = TimePickerDialog.class.getDeclaredField("mTimePicker");
			field.setAccessible(true);
			timePicker = (TimePicker)field.get(this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initializePicker(Context context, final OnTimeSetListener callBack)
	{
		setCancelable(true);
		setIcon(0);
		
		setButton(BUTTON_POSITIVE, context.getResources().getText(android.R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
                // timePicker stays null when the reflective lookup failed, and the click then
                // reports nothing.
                if (timePicker == null)
                    return;
                
                // Clearing focus first lets a value still being typed into a picker field be taken
                // before the hour and minute are read. callBack must be non-null here.
                timePicker.clearFocus();
				callBack.onTimeSet(timePicker, getHour(), getMinute());
			}
		});

		// Cancel uses the dialog itself as listener, and no time is reported.
		setButton(BUTTON_NEGATIVE, context.getResources().getText(android.R.string.cancel), this);
	}

	/**
	 * The empty override means picker changes cause no dialog-side updates. The value is only read
	 * when OK is pressed.
	 */
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
	{		
	}
}
