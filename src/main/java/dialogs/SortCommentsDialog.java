/*
 * Builds a dialog whose radio group both shows and changes the stored my-comments sort. The
 * Settings singleton supplies the initial check and is where a new choice is written and saved.
 */
package dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.brilaro.android.R;
import ru.brilaro.android.fragments.UserCommentsFragment;
import ru.brilaro.android.model.comment.MyCommentsSort;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.AppUtils;

/**
 * Sort order of "my comments": by date or by rating. Picking one saves it to the settings, tells
 * the comment lists to reload (UserCommentsFragment.ACTION_UPDATE) and closes the dialog.
 */
public class SortCommentsDialog extends DialogFragment {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is resolved from the activity's dialogFullscreen attribute, so the dialog
        // follows whichever theme the activity uses.
        final Dialog dialog = new Dialog(requireActivity(), AppUtils.resolveAttrResourceId(requireActivity(), R.attr.dialogFullscreen));
        dialog.setContentView(R.layout.dialog_my_comments_sort);

        RadioGroup rgSort = dialog.findViewById(R.id.rgMyCommentSort);
        // Only TIME checks the date button; TOPICAL and any other stored value check
        // rbSortByRating.
        rgSort.check(Settings.getInstance().getMyCommentsSort() == MyCommentsSort.TIME ? R.id.rbSortByDate : R.id.rbSortByRating);
        // The listener is attached after check, so setting the initial selection does not fire it
        // or send a broadcast when the dialog opens.
        rgSort.setOnCheckedChangeListener((group, checkedId) -> {
            MyCommentsSort sort = checkedId == R.id.rbSortByDate ? MyCommentsSort.TIME : MyCommentsSort.TOPICAL;
            Settings settings = Settings.getInstance();
            // Picking the sort that is already stored only closes the dialog, with no save and no
            // broadcast, so the lists do not reload.
            if (settings.getMyCommentsSort() != sort) {
                settings.setMyCommentsSort(sort);
                settings.save();
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(UserCommentsFragment.ACTION_UPDATE));
            }
            dismiss();
        });
        // The close button dismisses the dialog without touching the settings.
        dialog.findViewById(R.id.btnSortClose).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
