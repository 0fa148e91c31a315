/*
 * Shows a radio group of ignored-post kinds, preselected from the "type" argument, and broadcasts
 * the chosen kind when OK is pressed. getType and setType are the two directions of one mapping
 * between radio button ids and the kind strings, so a new kind must be added to both. Cancel and
 * OK both close the dialog with state loss allowed.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

/**
 * Picks which kind of ignored posts to show. The choice goes out through
 * "ru.brilaro.android.ACTION_SELECT" in a "type" extra.
 */
public class IgnoredPostsTypeDialog extends DialogFragment {

    private RadioGroup rgTypes;
    private AppCompatTextView btnCancel;
    private AppCompatTextView btnOk;


    /**
     * If no button is checked, no case matches and the broadcast carries a null "type" extra.
     */
    private String getType() {
        switch (rgTypes.getCheckedRadioButtonId()) {
            case R.id.rbUser:
                return "convoluted-user";
            case R.id.rbTag:
                return "convoluted-tag";
            case R.id.rbCommunity:
                return "convoluted-community";
            case R.id.rbKeyword:
                return "convoluted-keyword";
            case R.id.rbAll:
                return "all";
            default:
                return null;
        }
    }

    private void setType() {
        // Missing arguments, a missing key or a null value all become an empty string, which
        // matches no case and leaves the layout's own default checked state.
        String type = getArguments() != null ? getArguments().getString("type", "") : "";
        switch (type) {
            case "convoluted-user":
                rgTypes.check(R.id.rbUser);
                break;
            case "convoluted-tag":
                rgTypes.check(R.id.rbTag);
                break;
            case "convoluted-community":
                rgTypes.check(R.id.rbCommunity);
                break;
            case "convoluted-keyword":
                rgTypes.check(R.id.rbKeyword);
                break;
            case "all":
                rgTypes.check(R.id.rbAll);
                break;
        }
    }

    public static void show(Context context, String type) {
        IgnoredPostsTypeDialog dialog = new IgnoredPostsTypeDialog();

        Bundle args = new Bundle();
        // The value is stored with putSerializable but read back with getString; this works
        // because a String is Serializable and stays a String in the bundle.
        args.putSerializable("type", type);

        dialog.setArguments(args);

        DialogUtils.showDialog(context, dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(),
                R.attr.alertDialogTheme));

        dialog.setContentView(R.layout.dialog_ignored_posts_type);

        rgTypes = dialog.findViewById(R.id.rgTypes);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SELECT")
                        .putExtra("type", getType()));

                dismissAllowingStateLoss();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });


        // On recreation the radio buttons restore their own checked state, so preselecting again
        // would override the user's newer pick.
        if (savedInstanceState == null)
            setType();

        return dialog;
    }
}
