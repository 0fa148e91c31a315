/*
 * Collects a category name in a dialog and, when it passes validation, announces it through an
 * in-process broadcast. The static show methods put the existing categories into the fragment
 * arguments, plus the category being renamed for a rename. Every later step reads these values
 * back from the arguments rather than from fields. onCreateDialog binds the views and, in rename
 * mode, pre-fills the name and swaps the title. The OK listener rejects blank or already-used
 * names, then sends ACTION_CATEGORY with the trimmed name, adding the old item's id when renaming.
 * Closing the dialog hides the soft keyboard.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.utils.DialogUtils;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.model.CountItem;
import ru.brilaro.android.utils.AppUtils;

public class CategoryDialog extends DialogFragment {
    /**
     * Receivers should match on this constant. The "category" extra holds the trimmed name, and
     * "id" is present only for renames.
     */
    public final static String ACTION_CATEGORY = "ru.brilaro.android.dialogs.AddCategoryDialog.ACTION_CATEGORY";

    private TextView tvTitle;
    private TextInputLayout ilCategory = null;
    private EditText etCategory;
    private View btnCancel;
    private View btnOk;

    /**
     * The OK listener loops over this list directly, so it must be non-null by the time OK is
     * pressed.
     */
    private ArrayList<CountItem> getCategoriesInfo() {
        return (ArrayList<CountItem>) getArguments().getSerializable("categories");
    }

    private CountItem getCategory() {
        return (CountItem) getArguments().getSerializable("category");
    }

    /**
     * Rename mode needs both the key and a non-null value; showForAdd never writes the key, so add
     * mode comes from its absence.
     */
    private boolean isRename() {
        return getArguments().containsKey("category") && getCategory() != null;
    }

    public static void showForAdd(Context context, ArrayList<CountItem> categoriesInfo) {
        // Adding is a rename with no target: a null category leaves the "category" key out of the
        // arguments, which isRename reads as add mode.
        showForRename(context, categoriesInfo, null);
    }

    public static void showForRename(Context context, ArrayList<CountItem> categoriesInfo, CountItem category) {
        CategoryDialog dialog = new CategoryDialog();

        Bundle args = new Bundle();
        args.putSerializable("categories", categoriesInfo);
        if (category != null)
            args.putSerializable("category", category);

        dialog.setArguments(args);

        DialogUtils.showDialog(context, dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(),
                R.attr.alertDialogTheme));

        dialog.setContentView(R.layout.dialog_category);
        // getWindow can return null, so the keyboard request is guarded; when a window exists, the
        // keyboard opens with the dialog so typing can start at once.
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        tvTitle = dialog.findViewById(R.id.tvTitle);
        ilCategory = dialog.findViewById(R.id.ilCategory);
        etCategory = dialog.findViewById(R.id.etCategory);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(okClickListener);
        btnCancel.setOnClickListener(cancelClickListener);

        if (isRename()) {
            // Pre-filling only on a fresh creation keeps the EditText's restored text, which is
            // what the user last typed, from being overwritten after recreation.
            if (savedInstanceState == null)
                etCategory.setText(getCategory().getName());

            tvTitle.setText(R.string.change_category);
        }

        return dialog;
    }

    private OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private OnClickListener okClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Input that is empty or only whitespace shows an error on the input layout and leaves
            // the dialog open.
            if (etCategory.getText().toString().trim().isEmpty()) {
                ilCategory.setError(getString(R.string.empty_category_title));
                return;
            }

            // Names are compared after lower-casing and trimming, so " Food" clashes with "food".
            // If the list includes the category being renamed, submitting its unchanged name is
            // rejected too.
            for (CountItem item : getCategoriesInfo())
                if (item.getName().toLowerCase().trim().equals(etCategory.getText().toString().toLowerCase().trim())) {
                    ilCategory.setError(getString(R.string.category_exists));
                    return;
                }

            Intent intent = new Intent(ACTION_CATEGORY);
            if (isRename())
                intent.putExtra("id", getCategory().getId());

            intent.putExtra("category", etCategory.getText().toString().trim());

            // Delivery stays inside the app's process, and the dialog closes right after sending
            // whether or not any receiver is registered.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            dismiss();
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The soft keyboard was forced visible in onCreateDialog, so it is hidden again here
        // rather than left open over the activity.
        ViewUtils.hideKeyboard(getActivity());
    }
}
