/*
 * Builds the dialog in onCreateDialog and checks the button that matches the stored sort. OK then
 * compares the checked button with the stored sort and saves only when they differ. The listener
 * set through setOnSortSelectedListener runs after that, whether or not anything changed.
 */
package sorting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.brilaro.android.R;
import ru.brilaro.android.fragments.toolbar.PostsPagerFragment;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.utils.AppUtils;

/**
 * Sort order of the hot feed: by time or topical. A changed choice is saved to the settings and
 * the feeds are told to reload (PostsPagerFragment.ACTION_UPDATE).
 */
public class SortDialog extends DialogFragment {

    /**
     * Optional; null means no callback. When set, it receives the OK button's view.
     */
    private View.OnClickListener onSortSelectedListener;
    private RadioGroup rgSort;

    public void setOnSortSelectedListener(View.OnClickListener listener) {
        this.onSortSelectedListener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity(), AppUtils.resolveAttrResourceId(requireActivity(), R.attr.dialogFullscreen));
        dialog.setContentView(R.layout.dialog_sort);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Kept as a field because the OK handler reads the checked id later.
        rgSort = dialog.findViewById(R.id.rgSort);
        // Any stored value other than HOT_SORT_BY_TOPICAL checks the time button.
        boolean topical = Settings.getInstance().getHotSort() == PostTab.HOT_SORT_BY_TOPICAL;
        ((RadioButton) dialog.findViewById(topical ? R.id.btnTopical : R.id.btnTime)).setChecked(true);

        // Tapping the frame view dismisses without saving, just like Cancel.
        dialog.findViewById(R.id.frame).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            // With no button checked (id -1), this falls to HOT_SORT_BY_TIME.
            int sort = rgSort.getCheckedRadioButtonId() == R.id.btnTopical ? PostTab.HOT_SORT_BY_TOPICAL : PostTab.HOT_SORT_BY_TIME;
            Settings settings = Settings.getInstance();
            // Choosing the stored sort again skips the save and the broadcast, so the feeds are
            // not told to reload.
            if (settings.getHotSort() != sort) {
                settings.setHotSort(sort);
                settings.save();
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(PostsPagerFragment.ACTION_UPDATE));
            }
            // Runs before dismiss and even when the sort is unchanged.
            if (onSortSelectedListener != null) onSortSelectedListener.onClick(v);
            dismiss();
        });
        return dialog;
    }
}
