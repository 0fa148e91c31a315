/*
 * Shows a one-time full-screen notice about the ignore feature, marking it as shown in Settings
 * when the dialog is created.
 */
package ru.brilaro.android.dialogs.ignore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;

public class IgnoreDiscoveryDialog extends DialogFragment {

    public static void show(Context context) {
        DialogUtils.showDialog(context, new IgnoreDiscoveryDialog());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The flag is saved as soon as the dialog is built, before the user closes it, so the
        // notice counts as shown even if it is dismissed another way.
        Settings.getInstance().setShownIgnoreDiscovery(true);
        Settings.getInstance().save();
        Dialog d = new Dialog(getContext(), R.style.full_screen_dialog);
        d.setContentView(R.layout.dialog_ignore_discovery);
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        d.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the cancel callback before dismissing, so closing with the button behaves
                // like a back-press cancel.
                onCancel(getDialog());
                dismiss();
            }
        });
        return d;
    }
}
