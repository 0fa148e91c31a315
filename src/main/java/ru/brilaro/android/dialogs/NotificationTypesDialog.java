/*
 * Dialog fragment with bell and push checkboxes for one notification setting identified by an id.
 * show packs the id, title, type string and current NotificationSettingTypes into the arguments.
 * onCreateDialog builds the views, wires the buttons and hides controls according to the type;
 * onActivityCreated then fills the title and checkbox states from the arguments. OK sends the id
 * and the new choices through LocalBroadcastManager and then dismisses; cancel only dismisses.
 */
package ru.brilaro.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.notification.NotificationSettingTypes;
import ru.brilaro.android.utils.AppUtils;

public class NotificationTypesDialog extends DialogFragment {

    private AppCompatTextView tvTitle;
    private AppCompatCheckBox cbBell;
    private AppCompatCheckBox cbPush;

    /**
     * Receivers of this action read the "id" extra and the "notificationSettingTypes" extra.
     */
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent("ru.brilaro.android.fragments.settings.SettingsPostsFragment.ACTION_SET_SETTINGS_NOTIFICATION");
            intent.putExtra("id", getTypesId());
            // A new object is built from the checkboxes' current state, including any hidden box,
            // which keeps the value set from the arguments.
            intent.putExtra("notificationSettingTypes", new NotificationSettingTypes(cbBell.isChecked(), cbPush.isChecked()));
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
            dismissAllowingStateLoss();
        }
    };

    private View.OnClickListener cancelClickListener = view -> dismissAllowingStateLoss();

    @NonNull
    private String getNotificationType() {
        // Missing arguments or a null or empty string fall back to "other", which matches no case
        // in setElementsInDialogWindow, so both checkboxes stay visible.
        String notificationType = "other";
        Bundle args = getArguments();
        if (args != null)
            notificationType = args.getString("notificationType");
        if (TextUtils.isEmpty(notificationType))
            notificationType = "other";

        return notificationType;
    }

    private String getTitle() {
        Bundle args = getArguments();
        if (args != null)
            return args.getString("title");
        return null;
    }

    /**
     * Null without arguments or without a stored value; setData then leaves the checkboxes as the
     * layout defines them.
     */
    private NotificationSettingTypes getTypes() {
        Bundle args = getArguments();
        if (args != null)
            return (NotificationSettingTypes) args.getSerializable("notificationSettingTypes");
        return null;
    }

    /**
     * Yields 0 when there are no arguments.
     */
    private int getTypesId() {
        Bundle args = getArguments();
        if (args != null)
            return args.getInt("id");
        return 0;
    }

    /**
     * Needs the views from onCreateDialog, which is why it is called from onActivityCreated.
     */
    private void setData() {
        tvTitle.setText(getTitle());
        NotificationSettingTypes types = getTypes();
        if (types == null)return;

        cbBell.setChecked(types.isBell());
        cbPush.setChecked(types.isPush());
    }

    private void setElementsInDialogWindow(@Nullable AppCompatCheckBox cbBell, @Nullable AppCompatCheckBox cbPush, @NonNull AppCompatTextView okElement) {
        // Both checkboxes must be present in the layout; otherwise this throws.
        if (cbBell == null || cbPush == null) throw new IllegalArgumentException("View have to be initialised") ;
        switch (getNotificationType()) {
            // These types fall through to donation_technical, so only the push checkbox is shown.
            case "moderator_user_action":
            case "comment_incoming":
            case "story_reply":
            case "moderator_story_action":
            case "community_story_reject":
            case "comment_mention":
                //push is available
            case "donation_technical":
                cbBell.setVisibility(View.GONE);
                break;
            // Hides both checkboxes and OK, so only cancel is left.
            case "brilaro_news": {
                cbBell.setVisibility(View.GONE);
                cbPush.setVisibility(View.GONE);
                okElement.setVisibility(View.GONE);
                break;
            }
            // Same handling as brilaro_news.
            case "community_manage": {
                cbBell.setVisibility(View.GONE);
                cbPush.setVisibility(View.GONE);
                okElement.setVisibility(View.GONE);
                break;
            }

        }
    }

    public static void show(Activity activity, int id, String title, String notificationType, NotificationSettingTypes types) {
        NotificationTypesDialog dialog = new NotificationTypesDialog();

        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("title", title);
        args.putString("notificationType", notificationType);
        args.putSerializable("notificationSettingTypes", types);

        dialog.setArguments(args);
        DialogUtils.show(activity, dialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setData();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is resolved from a theme attribute instead of a fixed style id.
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.settingsDialogTheme));
        dialog.setContentView(R.layout.dialog_notification_types);

        tvTitle = dialog.findViewById(R.id.tvTitle);
        cbBell = dialog.findViewById(R.id.tvBell);
        cbPush = dialog.findViewById(R.id.tvPushNotification);
        AppCompatTextView tvCancel = dialog.findViewById(R.id.btnCancel);
        AppCompatTextView tvOk = dialog.findViewById(R.id.btnOk);

        tvOk.setOnClickListener(okClickListener);
        tvCancel.setOnClickListener(cancelClickListener);

        // Runs before setData, so visibility is decided before the checkbox values are filled in.
        setElementsInDialogWindow(cbBell, cbPush, tvOk);
        return dialog;
    }
}
