/*
 * Shows a sort picker for the community list and reports the user's choice as a local broadcast.
 * `show` packs the current sort and the community type into the fragment arguments, and the
 * getters read them back later. `onCreateDialog` builds the window, checks the radio button that
 * matches the current sort and wires the buttons. The OK listener turns the checked button back
 * into a `CommunitySort` and broadcasts `ACTION_SORT` only when the choice changed, so receivers
 * registered with `LocalBroadcastManager` for that action learn the new sort and its type.
 */
package ru.brilaro.android.dialogs.sort;

import android.app.Activity;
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

import com.briletec.utils.DialogUtils;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.communities.CommunitySort;
import ru.brilaro.android.model.communities.CommunityType;
import ru.brilaro.android.utils.AppUtils;

public class SortCommunitiesDialog extends DialogFragment {

    /**
     * Receivers must filter on this action and read the "sort" and "type" extras, which carry the
     * `CommunitySort` and `CommunityType` values.
     */
    public static final String ACTION_SORT = "ru.brilaro.android.dialogs.sort.SortCommunitiesDialog.ACTION_SORT";

    private View frame;
    private RadioGroup rgSort;
    private View btnCancel, btnOk;
    private RadioButton btnTopical, btnTime, btnSubscribers;
    private View cvDialog;
    private int maxWidth;

    /**
     * Reads the "sort" argument written by `show`, so it only works on instances created through
     * `show` or given the same Bundle keys.
     */
    private CommunitySort getSort() {
        return (CommunitySort) getArguments().getSerializable("sort");
    }

    private CommunityType getType() {
        return (CommunityType) getArguments().getSerializable("type");
    }

    /**
     * Arguments go through the fragment's Bundle instead of fields, so they survive the fragment
     * being recreated after a configuration change or process restart.
     */
    public static void show(Activity activity, CommunitySort sort, CommunityType type) {
        SortCommunitiesDialog dialog = new SortCommunitiesDialog();
        Bundle args = new Bundle();
        args.putSerializable("sort", sort);
        args.putSerializable("type", type);
        dialog.setArguments(args);
        DialogUtils.show(activity, dialog);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog theme is looked up from the `dialogFullscreen` attribute of the activity's
        // theme, so the look can change per app theme without touching this code.
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.dialogFullscreen));
        dialog.setContentView(R.layout.dialog_sort_communities);
        // The window fills the screen width but only as tall as its content; the card inside is
        // narrowed separately below.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        frame = dialog.findViewById(R.id.frame);
        rgSort = dialog.findViewById(R.id.rgSort);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnTopical = dialog.findViewById(R.id.btnTopical);
        btnTime = dialog.findViewById(R.id.btnTime);
        btnSubscribers = dialog.findViewById(R.id.btnSubscribers);
        cvDialog = dialog.findViewById(R.id.cvDialog);

        // 300 dp is converted to device pixels here because the width check below compares against
        // `getWidth()`, which is in pixels.
        maxWidth = ViewUtils.dpToPx(getActivity(), 300.0F);

        // Taps on the backdrop frame outside the card act like Cancel and close without
        // broadcasting.
        frame.setOnClickListener(cancelClickListener);
        btnOk.setOnClickListener(okClickListener);
        btnCancel.setOnClickListener(cancelClickListener);

        // Pre-checks the radio button for the sort the dialog was opened with; that same value is
        // what the OK listener compares against to decide whether anything changed.
        switch (getSort()) {
            case ACT:
                btnTopical.setChecked(true);
                break;
            case TIME:
                btnTime.setChecked(true);
                break;
            case SUBS:
                btnSubscribers.setChecked(true);
                break;
        }

        // Keep the dialog card no wider than maxWidth once it is laid out
        cvDialog.post(() -> {
            // The card is only ever narrowed, never widened; for example, on a 400 dp wide screen
            // at 2x density the card measures 800 px and is clamped to 600 px.
            if (cvDialog.getWidth() > maxWidth) {
                cvDialog.getLayoutParams().width = maxWidth;
                cvDialog.requestLayout();
            }
        });

        return dialog;
    }

    /**
     * Created by field initialisers when the fragment is constructed, so these listeners already
     * exist when `onCreateDialog` attaches them.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Defaults to `ACT` when `getCheckedRadioButtonId()` matches none of the three
            // buttons, for example -1 when nothing is checked.
            CommunitySort sort = CommunitySort.ACT;
            switch (rgSort.getCheckedRadioButtonId()) {
                case R.id.btnTopical:
                    sort = CommunitySort.ACT;
                    break;
                case R.id.btnTime:
                    sort = CommunitySort.TIME;
                    break;
                case R.id.btnSubscribers:
                    sort = CommunitySort.SUBS;
                    break;
            }
            // No broadcast is sent when the user confirms the sort that was already active, so
            // listeners do not reload for no change; the dialog closes either way.
            if (getSort() != sort)
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ACTION_SORT).putExtra("sort", sort).putExtra("type", getType()));
            dismiss();
        }
    };
}
