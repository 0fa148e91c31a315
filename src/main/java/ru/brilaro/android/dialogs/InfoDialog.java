/*
 * Shows a short message in a small dialog placed near a given screen point, reading the message
 * and coordinates from the fragment arguments. onCreateDialog sizes the window to its content,
 * anchors it to the top-start corner and turns the stored location into window offsets.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class InfoDialog extends DialogFragment {
    private TextView tvMessage;

    private CharSequence getMessage() {
        return getArguments().getCharSequence("message");
    }

    private int getX() {
        return getArguments().getInt("locationX");
    }

    private int getY() {
        return getArguments().getInt("locationY");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getContext(),
                R.themeattr.infoDialogTheme));

        dialog.setContentView(R.layout.dialog_info);

        tvMessage = dialog.findViewById(R.id.tvMessage);

        tvMessage.setText(getMessage());

        // The params object is edited in place and applied at the end with setAttributes.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.START);

        // shift up by the action bar height so the dialog lands at the given screen location
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
            params.y = -TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());

        // Example: with a 56px action bar, locationY 400 and a 20px offset, params.y becomes -56 +
        // 400 - 20 = 324. If the attribute does not resolve, the sum adds to whatever y the
        // attributes already held.
        params.y += getY() - getContext().getResources().getDimensionPixelSize(R.dimen.info_dialog_y_offset);
        // Unlike y, x has no action bar term: only the dimen offset is subtracted from locationX.
        params.x = getX() - getContext().getResources().getDimensionPixelSize(R.dimen.info_dialog_x_offset);

        dialog.getWindow().setAttributes(params);

        return dialog;
    }
}
