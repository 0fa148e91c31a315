/*
 * Shows a dialog with an auto-complete field for picking an item of the AddedItemType stored in
 * the arguments, and passes the picked item to a listener. Each edit clears the current selection.
 * After a 500 ms pause with at least three characters, the type loads suggestions through a
 * BrilaroCallListener and writes the result into the cursor adapter. Add uses the item clicked in
 * the list, or else one the adapter finds by name, and shows the type's error when neither exists.
 * Subclasses can override addAction before calling addItem. The adapter is built in
 * onActivityCreated, and its suggestions are saved with the instance state.
 */
package ru.brilaro.android.dialogs.addeddata;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.ItemsCursorAdapter;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;

public class AddItemDialog extends DialogFragment
{
    public interface ItemSelectedListener
    {
        void onItemSelected(AddedItem item, AddedItemType type);
    }

    /**
     * Debounce delay in milliseconds, and the minimum text length before suggestions are
     * requested.
     */
    private static final int LOAD_DELAY = 500;
    private static final int LENGTH_BORDER = 3;

    private ContentLoadingProgressBar vProgress;
    private TextView tvTitle;
    private TextInputLayout ilAddedItem;
    private AutoCompleteTextViewEx atvAddedItem;
    private View btnCancel;
    private View btnAdd;

    /**
     * Created on the constructing thread's looper; it holds at most one pending suggestion request
     * at a time.
     */
    private Handler handler = new Handler();

    private boolean showProgress = false;

    private ItemsCursorAdapter adapter;
    private ItemSelectedListener listener;

    /**
     * Item clicked in the drop-down; cleared on each text change and otherwise filled by the Add
     * handler's lookup by name.
     */
    private Object selectedItem;
    private boolean shouldRemoveCompanies;

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            //do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            selectedItem = null;
            // Pending requests are removed before a new one is scheduled, so only the last edit in
            // a 500 ms window loads; e.g. quickly typing "abcd" gives one request, for "abcd".
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::requestSuggestions, LOAD_DELAY);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            //do nothing
        }

        private void requestSuggestions()
        {
            // Skipped when the activity is gone or finishing, or when the text is shorter than
            // three characters.
            if (getActivity() == null || getActivity().isFinishing() || atvAddedItem.getText().toString().length() < LENGTH_BORDER)
                return;

            // The previous load is cancelled before a new one starts with the current text.
            getAddedItemsListener.cancelLoad();
            getItemType().loadSuggestions(atvAddedItem.getText().toString(), getAddedItemsListener);
        }
    };

    /**
     * Registered in onActivityCreated. A failed load shows no error; the adapter filters its
     * existing contents by the current text instead. On success the type fills the adapter from
     * the result, passing the text and the company-removal flag.
     */
    private BrilaroCallListener getAddedItemsListener = new BrilaroCallListener(this, false)
    {
        @Override
        protected void showError(ApiRequest request, ApiResult error)
        {
            //suggestion loading errors are not shown
        }

        @Override
        protected void onError(ApiResult result)
        {
            super.onError(result);
            adapter.filter(atvAddedItem.getText().toString());
        }

        @Override
        public void onSuccess(ApiResult result)
        {
            super.onSuccess(result);
            getItemType().setSuggestions(adapter, result, atvAddedItem.getText().toString(), shouldRemoveCompanies);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            selectedItem =  adapter.getItemAt(position);
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // The keyboard's Done action takes the same path as the Add button.
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                addClickListener.onClick(btnAdd);
                return true;
            }

            return false;
        }
    };

    private View.OnClickListener cancelClickListener = v -> dismissAllowingStateLoss();

    private View.OnClickListener addClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // A clicked item takes priority; otherwise the adapter looks up the typed text by
            // name. The result stays in selectedItem, which addItem reads.
            selectedItem = selectedItem != null ? selectedItem : adapter.findItemByName(atvAddedItem.getText().toString());
            if (selectedItem == null)
                ilAddedItem.setError(getItemType().getSelectError(getContext()));
            else
            {
                ilAddedItem.setError(null);
                addAction(selectedItem);
            }
        }
    };

    /**
     * Subclass hook; the default adds at once. The argument is the same object as the selectedItem
     * field.
     */
    protected void addAction(Object selectedItem)
    {
        addItem();
    }

    /**
     * Final, so it always ends by dismissing. dismissAllowingStateLoss lets it run even after the
     * state has been saved.
     */
    protected final void addItem()
    {
        if (listener != null && selectedItem != null)
            listener.onItemSelected(getItemType().getFromObject(selectedItem), getItemType());

        dismissAllowingStateLoss();
    }

    /**
     * The type goes into the arguments so that getItemType can read it back; the flag and the
     * listener are set only on this instance.
     */
    public static void show(Context context, AddedItemType addedItemType, ItemSelectedListener listener, boolean shouldRemoveCompanies)
    {
        AddItemDialog dialog = new AddItemDialog();

        Bundle arguments = new Bundle();
        arguments.putSerializable("addedItemType", addedItemType);
        dialog.setArguments(arguments);
        dialog.setShouldRemoveCompanies(shouldRemoveCompanies);
        dialog.setListener(listener);

        DialogUtils.showDialog(context, dialog);
    }

    protected AddedItemType getItemType()
    {
        // Returns null when no arguments are set.
        return getArguments() != null ? (AddedItemType) getArguments().get("addedItemType") : null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateDialog has found atvAddedItem. The type may restore suggestions from
        // savedInstanceState, the counterpart of saveSuggestions in onSaveInstanceState.
        getAddedItemsListener.register();
        adapter = getItemType().createSuggestionsAdapter(getContext(), savedInstanceState);
        atvAddedItem.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.inputDialogTheme));
        dialog.setContentView(R.layout.dialog_add_item);

        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        vProgress = dialog.findViewById(R.id.v_progress);
        tvTitle = dialog.findViewById(R.id.tv_title);
        ilAddedItem = dialog.findViewById(R.id.il_added_item);
        atvAddedItem = dialog.findViewById(R.id.atv_added_item);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnAdd = dialog.findViewById(R.id.btn_add);

        vProgress.show();
        tvTitle.setText(getItemType().getTitle(getContext()));
        ilAddedItem.setHint(getItemType().getHint(getContext()));
        btnAdd.setOnClickListener(addClickListener);
        btnCancel.setOnClickListener(cancelClickListener);

        // Threshold 0 lets the drop-down open with no typed text, but loading still waits for
        // three characters.
        atvAddedItem.setThreshold(0);
        atvAddedItem.setOnEditorActionListener(editorActionListener);
        atvAddedItem.setOnItemClickListener(itemClickListener);
        atvAddedItem.addTextChangedListener(textWatcher);

        if (dialog.getWindow() != null)
        {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Focus goes to the field together with the visible soft-input mode, so the keyboard
            // opens on it.
            atvAddedItem.requestFocus();
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Hides the keyboard that the dialog asked to be shown.
        ViewUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        getItemType().saveSuggestions(adapter, outState);
    }

    public void setListener(ItemSelectedListener listener)
    {
        this.listener = listener;
    }

    public void setShouldRemoveCompanies(boolean shouldRemoveCompanies)
    {
        this.shouldRemoveCompanies = shouldRemoveCompanies;
    }

    protected void showError(CharSequence errorMessage)
    {
        ilAddedItem.setError(errorMessage);
    }

    /**
     * Does nothing when the state is unchanged. While progress shows, Add and the field are
     * disabled, and the bar fades in over 200 ms and fades out when progress ends.
     */
    protected void showProgress(boolean state)
    {
        if (showProgress == state)
            return;

        showProgress = state;

        btnAdd.setEnabled(!showProgress);
        atvAddedItem.setEnabled(!showProgress);

        vProgress.animate()
                .alpha(showProgress ? 1 : 0)
                .setDuration(200)
                .start();
    }
}
