/*
 * A dialog that asks for a keyword of at least three characters, not counting one asterisk, and
 * passes it to a KeywordListener. The text watcher clears the error on each edit. It also removes
 * an asterisk as soon as another character is typed after it, so a typed asterisk can only stay at
 * the end. OK checks the length, calls the listener if one is set and closes the dialog. Cancel
 * only closes it, and every dismissal hides the keyboard.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class AddKeywordDialog extends DialogFragment {
    private TextInputLayout ilKeyword = null;
    private EditText etKeyword = null;
    private View btnOk, btnCancel;

    /**
     * Set by show or setListener and not kept in saved state, so a dialog the system rebuilds has
     * no listener unless setListener is called again.
     */
    private KeywordListener addKeywordListener = null;

    public static void show(Context context, KeywordListener listener) {
        AddKeywordDialog dialog = new AddKeywordDialog();
        dialog.addKeywordListener = listener;
        DialogUtils.show(context, dialog);
    }

    public void setListener(KeywordListener listener) {
        addKeywordListener = listener;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ilKeyword.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing "ab*c" gives length 4 with '*' at index 2, so range 2..3 is deleted,
            // leaving "abc". That edit re-enters this watcher, which then sees 'b' and stops.
            if (s != null && s.length() > 1 && s.charAt(s.length() - 2) == '*')
                s.delete(s.length() - 2, s.length() - 1);
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.inputDialogTheme));
        dialog.setContentView(R.layout.dialog_add_keyword);

        ilKeyword = dialog.findViewById(R.id.ilKeyword);
        etKeyword = dialog.findViewById(R.id.etKeyword);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(actionClickListener);
        btnCancel.setOnClickListener(cancelClickListener);
        etKeyword.addTextChangedListener(textWatcher);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            etKeyword.requestFocus();
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every way out, OK, Cancel or back, since the window asked for the keyboard to be
        // visible.
        ViewUtils.hideKeyboard(getActivity());
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // k takes one asterisk, if any, out of the length check. Example: "ab*" counts as 2
            // and is rejected, while "abc*" counts as 3 and passes.
            int k = 0;
            if (etKeyword.getText().toString().contains("*"))
                k = 1;

            if (etKeyword.getText().length() - k < 3) {
                ilKeyword.setError(getString(R.string.error_keyword_short));
            } else {
                ilKeyword.setError(null);

                if (addKeywordListener != null) {
                    addKeywordListener.onKeywordAdded(etKeyword.getText().toString());
                }

                // The listener gets the raw text, asterisk included, before closing.
                // dismissAllowingStateLoss still closes the dialog after the activity's state has
                // been saved.
                dismissAllowingStateLoss();
            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAllowingStateLoss();
        }
    };

    public interface KeywordListener {
        void onKeywordAdded(String keyword);
    }
}
