/*
 * A dialog for choosing a tag. Short input is matched against the locally stored tag history, and
 * longer input goes to the server for autocomplete after a pause in typing. Results fill a
 * TagCursorAdapter that backs the drop-down, and its items are saved and restored across
 * recreation. OK or the Done key accepts the tapped suggestion or an item whose name matches the
 * typed text. It records that tag in history and passes it to the TagListener, or shows an error
 * when nothing matches.
 */
package ru.brilaro.android.dialogs;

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
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.server.data.ApiResult;
import com.briletec.server.ApiRequest;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.TagCursorAdapter;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.tag.Tag;
import ru.brilaro.android.model.tag.Tags;
import ru.brilaro.android.model.tag.TagsCount;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.HistoryUtils;
import ru.brilaro.android.utils.AppUtils;

public class AddTagDialog extends DialogFragment {
    /**
     * Milliseconds of typing pause before an autocomplete request is sent. Each keystroke restarts
     * the wait.
     */
    private static final int LOAD_TAGS_DELAY = 500;
    /**
     * Input shorter than this (0 or 1 characters) uses local history instead of the server.
     */
    private static final int LENGTH_BORDER = 2;

    private TextInputLayout ilTag = null;
    private AutoCompleteTextViewEx atvTag = null;
    private View btnOk, btnCancel;

    private TagListener listener = null;
    private TagCursorAdapter adapter;

    /**
     * Set when a drop-down item is tapped. OK prefers it over looking up the typed text.
     */
    private Tag selectedTag = null;

    private Handler handler = new Handler();
    private boolean shouldRemoveCompanies;

    public static void show(Context context, TagListener listener, boolean shouldRemoveCompanies) {
        AddTagDialog dialog = new AddTagDialog();
        dialog.setListener(listener);
        dialog.setShouldRemoveCompanies(shouldRemoveCompanies);
        DialogUtils.show(context, dialog);
    }

    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    public void setShouldRemoveCompanies(boolean shouldRemoveCompanies) {
        this.shouldRemoveCompanies = shouldRemoveCompanies;
    }

    private final View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the field with short text reloads the history, so the drop-down can open
            // before anything is typed. If the adapter has no items at all, nothing is shown.
            if (atvTag.getText().length() < LENGTH_BORDER) {
                adapter.setItems(Settings.getInstance().getTagsHistory());
            }

            if (adapter.getItems() == null) return;

            adapter.filter(atvTag.getText().toString());
            atvTag.showDropDown();
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This branch leaves any pending request queued. That request re-checks the length
            // when it runs, so deleting back to one character keeps it from firing.
            if (s.length() < LENGTH_BORDER) {
                adapter.setItems(Settings.getInstance().getTagsHistory());
                adapter.filter(s.toString());
                return;
            }

            // Dropping any queued runnable before posting means only the last edit within 500 ms
            // triggers a request.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the field again rather than s, so the query is the text at send time.
                    // The activity check skips the call once the screen is finishing.
                    if (getActivity() != null && !getActivity().isFinishing() && atvTag.getText().toString().length() >= LENGTH_BORDER) {
                        getTagsListener.cancelLoad();
                        BrilaroApi.getTagsAutocomplete(atvTag.getText().toString(), AppUtils.getUserId(), getTagsListener);
                    }
                }
            }, LOAD_TAGS_DELAY);
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    private BrilaroCallListener getTagsListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult error) {
            super.onError(error);
            // On failure the suggestions are emptied rather than left over from an older query.
            // showError below has an empty body.
            adapter.setItems(new Tags());
            adapter.filter(atvTag.getText().toString());
        }

        @Override
        protected void showError(ApiRequest request, ApiResult error) { }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            TagsCount response = result.getData(TagsCount.class);
            // A response without TagsCount data leaves the current suggestions as they are.
            if (response == null) return;

            Tags items = response.getTags(shouldRemoveCompanies);
            adapter.setItems((items == null ? new Tags(): items));
            adapter.filter(atvTag.getText().toString());
        }
    };

    private AdapterView.OnItemClickListener tagItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View item, int position, long id) {
            selectedTag = (Tag) adapter.getItemAt(position);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before the text watcher is attached below, so no request can go out through
        // it earlier.
        getTagsListener.register();

        // Restores the suggestion list saved under "tags" in onSaveInstanceState. On first
        // creation the adapter starts from null.
        ArrayList tags = null;
        if (savedInstanceState != null)
            tags = (ArrayList) savedInstanceState.getSerializable("tags");

        // The adapter is built here, after onCreateDialog has found atvTag. The watcher is added
        // only now because all of its callbacks use the adapter.
        adapter = new TagCursorAdapter(getActivity(), tags);
        atvTag.setAdapter(adapter);
        atvTag.setOnItemClickListener(tagItemClickListener);
        atvTag.addTextChangedListener(textWatcher);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.inputDialogTheme));
        dialog.setContentView(R.layout.dialog_add_tag);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        ilTag = dialog.findViewById(R.id.ilTag);
        atvTag = dialog.findViewById(R.id.atvTag);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(okClickListener);
        btnCancel.setOnClickListener(cancelClickListener);
        atvTag.setOnEditorActionListener(editorActionListener);
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so filtering can start from
        // the first character.
        atvTag.setThreshold(0);
        atvTag.setOnClickListener(textClickListener);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        ViewUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tags", adapter.getItems());
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The Done key runs the same path as the OK button and consumes the event. Other
            // actions are left to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                okClickListener.onClick(btnOk);
                return true;
            }

            return false;
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tag selectedTag = null;

            if (AddTagDialog.this.selectedTag != null) {
                selectedTag = AddTagDialog.this.selectedTag;
            } else {
                // Without a tapped suggestion, the typed text must match the name of an item the
                // adapter currently holds.
                selectedTag = (Tag) adapter.findItemByName(atvTag.getText().toString());
            }

            if (selectedTag == null) {
                ilTag.setError(getString(R.string.error_select_tag));
            } else {
                // The dialog closes before the tag goes into history and the listener is called.
                // dismissAllowingStateLoss allows this even after state was saved.
                dismissAllowingStateLoss();
                HistoryUtils.addTagToHistory(selectedTag);
                ilTag.setError(null);
                if (listener != null) {
                    listener.onTagSelected(selectedTag);
                }
            }
        }
    };

    public interface TagListener {
        void onTagSelected(Tag tag);
    }
}
