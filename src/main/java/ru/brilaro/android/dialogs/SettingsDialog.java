/*
 * Lets the user pick a value for one of three settings with a seek bar; each position indexes a
 * fixed table chosen by DialogType. show stores the type and current value in the arguments and
 * keeps the listener in a plain field. onCreateDialog turns the value into a bar index, sets the
 * bar's maximum to the table length minus one and shows the label. OK passes the type and the
 * table entry at the current position to ConfirmListener, when one is set. The bar position is
 * saved across recreation, but the listener field is not.
 */
package ru.brilaro.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;

import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class SettingsDialog extends DialogFragment {
    /**
     * Index 0 is labelled with comment_rating_any instead of its number.
     */
    private static final int[] COMMENT_RATING = {0, -4, -3, -2, -1};
    private static final int[] POST_RATING = {-15, -10, -5, 0, 5, 10, 15};
    /**
     * Index 9 holds 0, but its label shows 10 (see onProgressChanged); with progress 9 the text
     * reads 10 and the confirmed value is 0.
     */
    private static final int[] NESTED_COMMENT_LEVEL = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

    private TextView tvTitle;
    private TextView tvValue;
    private AppCompatSeekBar sbValue;
    private View btnOk;
    private View btnCancel;
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private SeekBar.OnSeekBarChangeListener valueChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // progress is an index into the table of the current type.
            switch (getType()) {
                case COMMENT:
                    if (progress == 0)
                        tvValue.setText(R.string.comment_rating_any);
                    else
                        tvValue.setText(getString(R.string.rating_value, COMMENT_RATING[progress]));
                    break;
                case POST:
                    tvValue.setText(getString(R.string.rating_value, POST_RATING[progress]));
                    break;
                case NESTED_COMMENT:
                    // Position 9 is labelled 10 rather than its stored 0.
                    tvValue.setText(getString(R.string.levels_count, progress == 9 ? 10 : NESTED_COMMENT_LEVEL[progress]));
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissAllowingStateLoss();
        }
    };
    /**
     * Without a listener, OK only dismisses.
     */
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (confirmListener != null)
                confirmListener.onConfirm(getType(), getResultValue());
            dismissAllowingStateLoss();
        }
    };

    /**
     * Table lengths are 7 for POST, 10 for NESTED_COMMENT and 5 for COMMENT; 0 for any other type.
     */
    private int getMaxProgress() {
        switch (getType()) {
            case POST:
                return POST_RATING.length;
            case NESTED_COMMENT:
                return NESTED_COMMENT_LEVEL.length;
            case COMMENT:
                return COMMENT_RATING.length;
            default:
                return 0;
        }
    }

    /**
     * Returns -1 only when no case matches.
     */
    private int getResultValue() {
        switch (getType()) {
            case POST:
                return POST_RATING[sbValue.getProgress()];
            case NESTED_COMMENT:
                return NESTED_COMMENT_LEVEL[sbValue.getProgress()];
            case COMMENT:
                return COMMENT_RATING[sbValue.getProgress()];
        }
        return -1;
    }

    private DialogType getType() {
        // Requires the arguments set by show; without them this throws.
        return (DialogType) getArguments().getSerializable("type");
    }

    /**
     * Reverse lookup from setting value to bar index, e.g. POST value 5 gives index 4. A value not
     * in the table gives 0, so NESTED_COMMENT 10 maps to index 0, whose value is 1.
     */
    private int getValueProgress() {
        int value = getArguments().getInt("value");

        switch (getType()) {
            case POST:
                for (int i = 0; i < POST_RATING.length; i++)
                    if (value == POST_RATING[i])
                        return i;
                break;
            case NESTED_COMMENT:
                for (int i = 0; i < NESTED_COMMENT_LEVEL.length; i++)
                    if (value == NESTED_COMMENT_LEVEL[i])
                        return i;
                break;
            case COMMENT:
                for (int i = 0; i < COMMENT_RATING.length; i++)
                    if (value == COMMENT_RATING[i])
                        return i;
                break;
        }
        return 0;
    }

    private void setTitle() {
        switch (getType()) {
            case POST:
                tvTitle.setText(getString(R.string.settings_posts_rating));
                break;
            case NESTED_COMMENT:
                tvTitle.setText(getString(R.string.nested_comments_title));
                break;
            case COMMENT:
                tvTitle.setText(getString(R.string.settings_comments_rating));
                break;
        }
    }

    public static void show(Activity activity, DialogType type, int value, ConfirmListener confirmListener) {
        SettingsDialog dialog = new SettingsDialog();

        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putInt("value", value);

        dialog.setArguments(args);
        dialog.setConfirmListener(confirmListener);
        DialogUtils.show(activity, dialog);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.settingsDialogTheme));
        dialog.setContentView(R.layout.dialog_settings);

        tvTitle = dialog.findViewById(R.id.tvTitle);
        sbValue = dialog.findViewById(R.id.sbValue);
        tvValue = dialog.findViewById(R.id.tvValue);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);
        setTitle();

        // The listener is attached before setProgress, and the explicit call below sets the label
        // even when the progress does not change.
        sbValue.setOnSeekBarChangeListener(valueChangeListener);
        sbValue.setMax(getMaxProgress() - 1);
        // The saved "value" is a bar index, while the argument "value" is a setting value that
        // still has to be looked up.
        sbValue.setProgress(savedInstanceState != null ? savedInstanceState.getInt("value") : getValueProgress());
        valueChangeListener.onProgressChanged(sbValue, sbValue.getProgress(), false);

        btnCancel.setOnClickListener(cancelClickListener);
        btnOk.setOnClickListener(okClickListener);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the index, not the table entry, to match what onCreateDialog restores.
        outState.putInt("value", sbValue.getProgress());
    }

    public interface ConfirmListener {
        void onConfirm(DialogType type, int value);
    }

    public enum DialogType {
        COMMENT,
        POST,
        NESTED_COMMENT,
    }
}
