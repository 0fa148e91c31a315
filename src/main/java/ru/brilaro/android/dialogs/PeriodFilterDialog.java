/*
 * Presents a full-screen dialog of period choices for the best-posts filter and stores the chosen
 * code in the shared Settings singleton. onCreateDialog first restores the custom range from saved
 * state or parses the stored range, then checks the button for the stored code and wires the
 * listeners. Only the custom choice enables the two date buttons; each button opens a
 * DateRangePickerListener that writes its result back through a DateRangeHolder. On apply the code
 * is stored and the optional listener is told; settings are saved and an update broadcast is sent
 * only when the code changed or, for the custom range, when either bound changed. Scroll shadows
 * and the size clamp are posted so they run after layout.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import androidx.fragment.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.briletec.utils.ViewUtils;

import java.text.ParseException;
import java.util.Calendar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.DateRangePickerListener;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.AppUtils;

public class PeriodFilterDialog extends DialogFragment
{
    /**
     * Receives the period code chosen on apply, or -1 when the checked button matches no case in
     * the switch.
     */
    public interface OnPeriodSelectedListener
    {
        void onPeriodSelected(int position);
    }

    protected View dismissArea;

    protected RadioGroup periodGroup;

    protected View cancelButton;
    protected View applyButton;

    protected RadioButton dayButton;
    protected RadioButton anyTimeButton;
    protected RadioButton weekButton;
    protected RadioButton monthButton;
    protected RadioButton customRangeButton;

    protected View contentView;

    private View fromDateButton;
    private RadioButton randomButton;
    private View toDateButton;

    private TextView fromDateText;
    private TextView toDateText;

    private View topShadow;
    private View bottomShadow;
    private NestedScrollView scrollView;

    /**
     * Upper bounds in pixels for the content view; computed in onCreateDialog and enforced by
     * clampContentSize after layout.
     */
    protected int maxWidth;
    protected int maxHeight;

    /**
     * Bounds of the custom range. Each stays null until it is picked, restored or parsed, and
     * apply rejects the custom choice while either one is null.
     */
    private Calendar dateFrom = null;
    private Calendar dateTo = null;

    private OnPeriodSelectedListener listener;

    /**
     * The scroll listener reads periodGroup and scrollView when it fires, and those fields are
     * only assigned in onCreateDialog, so it can only work once they are set.
     */
    public PeriodFilterDialog()
    {
        dateButtonClickListener = v -> onDateButtonClick(v);
        scrollChangeListener = new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                // The group's height minus the scroll view's height is the largest scroll offset;
                // e.g. a 900 px group in a 600 px view gives 300, and the bottom shadow hides when
                // scrollY reaches 300.
                updateScrollShadows(scrollY, periodGroup.getHeight() - scrollView.getHeight());
            }
        };
    }

    private View.OnClickListener dismissClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            dismiss();
        }
    };

    private View.OnClickListener applyClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The old values are read before the switch overwrites them, so the change test after
            // the switch can compare against them.
            Settings settings = Settings.getInstance();
            int oldTime = settings.getBestTime();
            String oldDateFrom = settings.getBestFrom();
            String oldDateTo = settings.getBestTo();
            int newTime = -1;

            // Codes 0..5 are PostTab's BEST_* values and must match the switch in onCreateDialog
            // that checks the stored code's button.
            switch (periodGroup.getCheckedRadioButtonId())
            {
                case R.id.period_day:
                    settings.setBestTime(0);
                    settings.setIsRandom(false);
                    newTime = 0;
                    break;
                case R.id.period_any:
                    settings.setBestTime(3);
                    settings.setIsRandom(false);
                    newTime = 3;
                    break;
                case R.id.period_week:
                    settings.setBestTime(1);
                    settings.setIsRandom(false);
                    newTime = 1;
                    break;
                case R.id.period_month:
                    settings.setBestTime(2);
                    settings.setIsRandom(false);
                    newTime = 2;
                    break;
                case R.id.period_custom:
                    // The custom choice needs both bounds; without them a snackbar asks for a
                    // range, and the dialog stays open with the settings untouched.
                    if (dateFrom == null || dateTo == null)
                    {
                        Snackbar.make(dismissArea, R.string.period_snack_set_date_range, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    settings.setIsRandom(false);
                    settings.setBestTime(4);
                    settings.setBestFrom(AppUtils.dateDashFormat.format(dateFrom.getTime()));
                    settings.setBestTo(AppUtils.dateDashFormat.format(dateTo.getTime()));
                    newTime = 4;
                    break;
                case R.id.period_random:
                    settings.setBestTime(5);
                    settings.setIsRandom(true);
                    // Random writes its marker into bestFrom and leaves bestTo unchanged;
                    // onCreateDialog does not parse the range when the stored code is 5.
                    settings.setBestFrom("random");
                    newTime = 5;
                    break;
            }

            // The listener is called whether or not anything changed, and before the decision to
            // save.
            if (listener != null)
                listener.onPeriodSelected(newTime);

            // Saves only on a real change. Example: stored code 4 with the same two date strings
            // selected again fails both tests, so nothing is saved or broadcast. Stored code 1
            // changed to 2 passes the first test.
            if (oldTime != settings.getBestTime() || (settings.getBestTime() == 4 && (!TextUtils.equals(oldDateFrom, settings.getBestFrom()) || !TextUtils.equals(oldDateTo, settings.getBestTo()))))
            {
                settings.save();
                // The update action is broadcast through the app-local broadcast manager after
                // save() has run.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ru.brilaro.android.screens.PostsPagerFragment.ACTION_UPDATE"));
            }

            dismiss();
        }
    };

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            // Only the custom range choice enables the date buttons; the XOR skips setEnabled when
            // a button is already in the wanted state.
            boolean enabled = checkedId == R.id.period_custom;

            if (fromDateButton.isEnabled() ^ enabled)
                fromDateButton.setEnabled(enabled);

            if (toDateButton.isEnabled() ^ enabled)
                toDateButton.setEnabled(enabled);
        }
    };

    private View.OnClickListener dateButtonClickListener;

    /**
     * The picker reads the current bounds through this holder and writes picked bounds back into
     * it. Each setter also refreshes its label with the after or before prefix.
     */
    private DateRangePickerListener.DateRangeHolder dateSelectionListener = new DateRangePickerListener.DateRangeHolder()
    {
        @Override
        public void setFrom(Calendar value)
        {
            dateFrom = value;
            setDateText(fromDateText, getString(R.string.muse_after), value);
        }

        @Override
        public void setTo(Calendar value)
        {
            dateTo = value;
            setDateText(toDateText, getString(R.string.muse_before), value);
        }

        @Override
        public Calendar getFrom()
        {
            return dateFrom;
        }

        @Override
        public Calendar getTo()
        {
            return dateTo;
        }
    };

    private NestedScrollView.OnScrollChangeListener scrollChangeListener;

    private void onDateButtonClick(View v)
    {
        // The picker gets the activity wrapped in the dialog theme. A click on date_from edits the
        // FROM bound, and a click on any other view edits TO.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.dialogTheme));
        new DateRangePickerListener(
                getActivity(),
                themeWrapper,
                v.getId() == R.id.date_from ? DateRangePickerListener.DateBound.FROM : DateRangePickerListener.DateBound.TO,
                dateSelectionListener).showDatePicker();
    }

    /**
     * Posted from onCreateDialog because view heights are zero until the first layout pass.
     */
    private void syncScrollShadows()
    {
        updateScrollShadows(scrollView.getScrollY(), periodGroup.getHeight() - scrollView.getHeight());
    }

    // Keeps the content within the maximum dialog size
    private void clampContentSize()
    {
        // Only shrinks, never enlarges, and requests a new layout only when a bound was exceeded;
        // it relies on measured sizes, so it runs from a post.
        boolean needRedraw = false;

        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (contentView.getWidth() > maxWidth)
        {
            needRedraw = true;
            lp.width = maxWidth;
        }

        if (contentView.getHeight() > maxHeight)
        {
            needRedraw = true;
            lp.height = maxHeight;
        }

        if (needRedraw)
            contentView.requestLayout();
    }

    private void updateScrollShadows(int scrollY, int maxY)
    {
        // The top shadow hides only at offset 0, and the bottom shadow hides only when scrollY
        // equals maxY exactly.
        topShadow.setVisibility(scrollY == 0 ? View.GONE : View.VISIBLE);
        bottomShadow.setVisibility(scrollY == maxY ? View.GONE : View.VISIBLE);
    }

    private void setDateText(TextView textView, String prefix, Calendar date)
    {
        // Builds the label from the prefix, a space and the date in the short format.
        textView.setText(
                new StringBuilder(prefix)
                        .append(" ")
                        .append(AppUtils.shortDateFormat.format(date.getTime())));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Themed from the dialogTheme attribute and stretched to the whole window, so dismissArea
        // around the content can receive taps outside it.
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.dialogTheme));
        dialog.setContentView(R.layout.dialog_period_filter);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dismissArea = dialog.findViewById(R.id.dismiss_area);
        periodGroup = dialog.findViewById(R.id.period_radios);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
        applyButton = dialog.findViewById(R.id.apply);
        dayButton = dialog.findViewById(R.id.period_day);
        anyTimeButton = dialog.findViewById(R.id.period_any);
        weekButton = dialog.findViewById(R.id.period_week);
        monthButton = dialog.findViewById(R.id.period_month);
        customRangeButton = dialog.findViewById(R.id.period_custom);

        contentView = dialog.findViewById(R.id.content);

        fromDateButton = dialog.findViewById(R.id.date_from);
        randomButton = dialog.findViewById(R.id.period_random);
        toDateButton = dialog.findViewById(R.id.date_to);

        fromDateText = dialog.findViewById(R.id.date_from_text);
        toDateText = dialog.findViewById(R.id.date_to_text);

        topShadow = dialog.findViewById(R.id.top_shadow);
        bottomShadow = dialog.findViewById(R.id.bottom_shadow);
        scrollView = dialog.findViewById(R.id.scroll_view);

        scrollView.setOnScrollChangeListener(scrollChangeListener);
        // Posted so the first shadow state uses laid-out heights rather than zeros.
        scrollView.post(this::syncScrollShadows);

        // Saved state takes precedence over Settings, so dates picked but not yet applied survive
        // recreation.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey("dateFrom"))
            {
                dateFrom = (Calendar) savedInstanceState.getSerializable("dateFrom");
                setDateText(fromDateText, getString(R.string.muse_after), dateFrom);
            }

            if (savedInstanceState.containsKey("dateTo"))
            {
                dateTo = (Calendar) savedInstanceState.getSerializable("dateTo");
                setDateText(toDateText, getString(R.string.muse_before), dateTo);
            }
        }
        else if (!TextUtils.isEmpty(Settings.getInstance().getBestFrom()) && !TextUtils.isEmpty(Settings.getInstance().getBestTo()) && Settings.getInstance().getBestTime() != 5)
        {
            // This branch runs only without saved state, when both stored strings are non-empty
            // and the code is not 5 (random, whose bestFrom holds a marker rather than a date).
            dateFrom = Calendar.getInstance();
            dateTo = Calendar.getInstance();

            try
            {
                dateFrom.setTime(AppUtils.dateDashFormat.parse(Settings.getInstance().getBestFrom()));
                dateTo.setTime(AppUtils.dateDashFormat.parse(Settings.getInstance().getBestTo()));
                setDateText(fromDateText, getString(R.string.muse_after), dateFrom);
                setDateText(toDateText, getString(R.string.muse_before), dateTo);
            }
            catch (ParseException e)
            {
                // A stored range that fails to parse is cleared and saved, and both bounds go back
                // to null, so the custom choice needs new dates.
                e.printStackTrace();
                Settings settings = Settings.getInstance();
                settings.setBestFrom("");
                settings.setBestTo("");
                settings.save();
                dateFrom = null;
                dateTo = null;
            }
        }

        fromDateButton.setOnClickListener(dateButtonClickListener);
        toDateButton.setOnClickListener(dateButtonClickListener);

        periodGroup.setOnCheckedChangeListener(checkedChangeListener);

        // The listener is registered first, so checking the stored code's button updates the date
        // buttons; an unknown code leaves no button checked.
        switch (Settings.getInstance().getBestTime())
        {
            case 0:
                dayButton.setChecked(true);
                break;
            case 1:
                weekButton.setChecked(true);
                break;
            case 2:
                monthButton.setChecked(true);
                break;
            case 3:
                anyTimeButton.setChecked(true);
                break;
            case 4:
                customRangeButton.setChecked(true);
                break;
            case 5:
                randomButton.setChecked(true);
                break;
        }

        // Set directly as well, because no change event fires when no button gets checked.
        fromDateButton.setEnabled(customRangeButton.isChecked());
        toDateButton.setEnabled(customRangeButton.isChecked());

        // Width is the smaller of 400 dp and 90% of the screen width; e.g. a 1080 px screen at
        // density 3 gives min(1200, 972) = 972 px. Height is 90% of the screen height.
        maxWidth = Math.min(ViewUtils.dpToPx(getActivity(), 400), (int) (0.9f * getResources().getDisplayMetrics().widthPixels));
        maxHeight = (int) (0.9f * getResources().getDisplayMetrics().heightPixels);

        dismissArea.setOnClickListener(dismissClickListener);
        applyButton.setOnClickListener(applyClickListener);
        cancelButton.setOnClickListener(dismissClickListener);

        // Posted so the clamp compares against sizes from the first layout.
        contentView.post(this::clampContentSize);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Only bounds that are set are saved, which matches the containsKey checks in
        // onCreateDialog.
        if (dateFrom != null)
            outState.putSerializable("dateFrom", dateFrom);

        if (dateTo != null)
            outState.putSerializable("dateTo", dateTo);
    }

    public void setListener(OnPeriodSelectedListener listener)
    {
        this.listener = listener;
    }
}
