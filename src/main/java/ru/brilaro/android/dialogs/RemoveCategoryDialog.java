/*
 * A dialog that asks where the items of a category being removed should go. show() copies the
 * category list without the removed entry and passes it with the removed id as arguments. The
 * adapter adds a header item with id -1 and tracks the selection, which is saved across
 * recreation. OK sends a local broadcast with both ids, and Cancel or a tap on the surrounding
 * frame just closes the dialog.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.controls.BoundedLinearLayout;
import com.briletec.decorations.MaterialScrollDecoration;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.RemoveCategoryAdapter;
import ru.brilaro.android.model.CountItem;
import ru.brilaro.android.utils.AppUtils;

public class RemoveCategoryDialog extends DialogFragment {

    public final static String ACTION_REMOVE_CATEGORY = "ru.brilaro.android.dialogs.RemoveCategoryDialog.ACTION_REMOVE_CATEGORY";

    /**
     * -1 is both the header item's id and the default selection, so receivers get moveTo = -1 when
     * the user keeps the header choice.
     */
    public final static Integer ACTION_REMOVE = -1;

    private View frame;
    private View btnCancel;
    private View btnOk;
    private View cvDialog;
    private BoundedLinearLayout bllContent;
    private RecyclerView rvActions;

    private int maxWidth;

    private RemoveCategoryAdapter adapter;

    private ArrayList<CountItem> getCategories() {
        return (ArrayList<CountItem>) getArguments().getSerializable("categories");
    }

    private int getRemoveId() {
        return getArguments().getInt("id");
    }

    public static void show(Context context, ArrayList<CountItem> categories, int removeId) {
        RemoveCategoryDialog removeCategoryDialog = new RemoveCategoryDialog();
        Bundle bundle = new Bundle();
        // The caller's list is copied, so only the copy loses the entry. Only the first entry with
        // a matching id is removed.
        ArrayList<CountItem> updatedCategories = new ArrayList<>(categories);
        for (int i = 0; i < updatedCategories.size(); i++) {
            if (updatedCategories.get(i).getId() == removeId) {
                updatedCategories.remove(i);
                break;
            }
        }
        bundle.putSerializable("categories", updatedCategories);
        bundle.putInt("id", removeId);
        removeCategoryDialog.setArguments(bundle);
        DialogUtils.showDialog(context, removeCategoryDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.fullScreenFloatingDialog));
        dialog.setContentView(R.layout.dialog_remove_categories);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        frame = dialog.findViewById(R.id.frame);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnOk = dialog.findViewById(R.id.btn_ok);
        cvDialog = dialog.findViewById(R.id.cv_dialog);
        rvActions = dialog.findViewById(R.id.rv_actions);
        bllContent = dialog.findViewById(R.id.bll_content);
        // The content height is capped at a third of the screen, e.g. 640 px on a 1920 px tall
        // display.
        bllContent.setBoundedHeight(getActivity().getResources().getDisplayMetrics().heightPixels / 3);
        rvActions.addItemDecoration(new MaterialScrollDecoration());

        adapter = new RemoveCategoryAdapter(getContext(), getCategories());
        adapter.setHeader(ACTION_REMOVE);
        // The saved-state "id" holds the selected target, not the removed id kept under "id" in
        // the arguments; the two are separate bundles.
        adapter.setSelectedId(savedInstanceState != null ? savedInstanceState.getInt("id", ACTION_REMOVE) : ACTION_REMOVE);
        rvActions.setAdapter(adapter);

        maxWidth = ViewUtils.dpToPx(getActivity(), 300);

        frame.setOnClickListener(cancelClickListener);
        btnOk.setOnClickListener(okClickListener);
        btnCancel.setOnClickListener(cancelClickListener);

        // The width is known only after layout, so the check is posted. If it is wider than 300 dp
        // it is clamped and laid out again.
        cvDialog.post(new Runnable() {
            @Override
            public void run() {
                if (cvDialog.getWidth() > maxWidth) {
                    cvDialog.getLayoutParams().width = maxWidth;
                    cvDialog.requestLayout();
                }
            }
        });

        return dialog;
    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Receivers of ACTION_REMOVE_CATEGORY get "id" as the removed category and "moveTo" as
            // the chosen target, or -1 for the header.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_REMOVE_CATEGORY)
                    .putExtra("id", getRemoveId())
                    .putExtra("moveTo", adapter.getSelectedId()));
            dismiss();
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", adapter.getSelectedId());
    }
}
