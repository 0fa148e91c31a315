package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class AddLinkDialog extends DialogFragment {
    private TextInputLayout ilLink = null;
    private EditText etLink = null;
    private View btnOk, btnCancel;

    private LinkListener addLinkListener = null;

    public static void show(Context context, LinkListener listener) {
        AddLinkDialog dialog = new AddLinkDialog();
        dialog.addLinkListener = listener;
        DialogUtils.show(context, dialog);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ilLink.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only show sets the listener, and it is not saved, so a restored dialog would have none.
        // It is dismissed rather than left open.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.inputDialogTheme));
        dialog.setContentView(R.layout.dialog_add_link);

        ilLink = dialog.findViewById(R.id.ilLink);
        etLink = dialog.findViewById(R.id.etLink);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(actionClickListener);
        btnCancel.setOnClickListener(actionClickListener);
        etLink.addTextChangedListener(textWatcher);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ViewUtils.hideKeyboard(getActivity());
    }

    /**
     * Validation runs only for OK with a listener set. Cancel, or OK without a listener, falls
     * through to dismiss. An invalid link returns early and keeps the dialog open with the error
     * shown.
     */
    private View.OnClickListener actionClickListener = view -> {
        String link = etLink.getText().toString();

        if (view.getId() == R.id.btnOk && addLinkListener != null) {
            if (!Patterns.WEB_URL.matcher(link).matches()) {
                ilLink.setError(getString(R.string.invalid_link));
                return;
            } else {
                if (!URLUtil.isNetworkUrl(link)) {
                    addLinkListener.onLinkAdded("https://" + link);
                } else addLinkListener.onLinkAdded(link);
            }
        }

        dismiss();
    };

    public interface LinkListener {
        void onLinkAdded(String link);
    }
}
