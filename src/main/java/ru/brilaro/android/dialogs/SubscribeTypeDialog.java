/*
 * Edits a subscription-type bitmask with three checkboxes: 1 for users, 2 for tags, 4 for
 * communities. The starting mask comes from the int argument "subscribeType". OK rebuilds the mask
 * from the checkboxes and sends it in a local broadcast under ACTION_CHANGE_SUBSCRIBE_TYPE. The
 * dialog needs an arguments bundle. A missing key reads as 0, which leaves every box unchecked.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class SubscribeTypeDialog extends DialogFragment {

    public static final String ACTION_CHANGE_SUBSCRIBE_TYPE = "ru.brilaro.android.dialogs.SubscribeTypeDialog.ACTION_CHANGE_SUBSCRIBE_TYPE";

    private View btnCancel, btnOk;
    private CheckBox cbUsers, cbTags, cbCommunities;

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ACTION_CHANGE_SUBSCRIBE_TYPE);
            // Each checked box adds its bit. For example, users plus communities gives 1 + 4 = 5.
            int subscribeType = 0;
            if (cbUsers.isChecked()) subscribeType += 1;
            if (cbTags.isChecked()) subscribeType += 2;
            if (cbCommunities.isChecked()) subscribeType += 4;
            // An empty selection is turned into users only, and the checkbox is ticked to match,
            // so the broadcast never carries 0.
            if (subscribeType == 0) {
                cbUsers.setChecked(true);
                subscribeType += 1;
            }
            intent.putExtra("subscribeType", subscribeType);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            dismiss();
        }
    };

    private int getSubscribeType() {
        return getArguments().getInt("subscribeType");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.ThemeDialog));
        dialog.setContentView(R.layout.dialog_subscribe_type);
        cbUsers = dialog.findViewById(R.id.cb_users);
        cbTags = dialog.findViewById(R.id.cb_tags);
        cbCommunities = dialog.findViewById(R.id.cb_communities);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(okClickListener);
        btnCancel.setOnClickListener(cancelClickListener);
        // Decoded with the same bits. For example, 6 checks tags and communities and leaves users
        // unchecked.
        int subscribeType = getSubscribeType();
        cbUsers.setChecked((subscribeType & 1) > 0);
        cbTags.setChecked((subscribeType & 2) > 0);
        cbCommunities.setChecked((subscribeType & 4) > 0);
        return dialog;
    }
}
