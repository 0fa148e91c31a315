/*
 * Shows a searchable list of tags with pull-to-refresh, loaded through BrilaroApi.getTopTags.
 * Three paths report to one status listener, which toggles the spinner, replaces the adapter
 * contents, or shows a single footer item for empty lists and errors: the first load, debounced
 * typing in the search box, and swipe-to-refresh. The listener sets refreshInProgress, and the
 * updateProgress runnable copies it to the spinner. onCreateView only binds views;
 * onActivityCreated builds the adapter, restores the search text, tags, spinner flag and footer,
 * and starts a first load if nothing came back. onSaveInstanceState writes those same keys.
 */
package ru.brilaro.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.TagsAdapter;
import ru.brilaro.android.decorations.PaddingBackgroundDecoration;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.model.tag.TagsData;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class AllTagsFragment extends Fragment {

    /**
     * Milliseconds the search text must stay unchanged before a query is sent.
     */
    private static final int SEARCH_DELAY = 1000;
    /**
     * Milliseconds to wait after a load ends before the spinner is synced to refreshInProgress.
     */
    private static final int PROGRESS_DELAY = 100;

    private RecyclerView rvTags;
    private EditText etSearch;
    /**
     * Stays null until onActivityCreated. The scroll receiver, showFooterView, showError and
     * onSaveInstanceState all check it before use.
     */
    private TagsAdapter adapter = null;
    private SwipeRefreshLayout srlTags;
    private View cvSearch;
    /**
     * Written by the load listener and restored from saved state. It reaches srlTags only through
     * updateProgress.
     */
    private boolean refreshInProgress = false;

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment. It holds
     * at most one pending debounced search.
     */
    private final Handler searchHandler = new Handler();
    /**
     * When true, onSaveInstanceState saves refreshInProgress as false, so a restored fragment
     * starts with the spinner hidden.
     */
    private boolean customSave = false;

    private final BroadcastReceiver scrollToStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Scrolls only when the fragment is flagged visible to the user and shows at least one
            // item; otherwise the broadcast is ignored.
            if (getUserVisibleHint() && rvTags != null && adapter != null && !adapter.isEmpty())
                rvTags.scrollToPosition(0);
        }
    };

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Reads the flag when it runs, not when it is posted. A delayed run therefore shows
            // whatever state is current at that moment.
            srlTags.setRefreshing(refreshInProgress);
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Restart the search only after the user stops typing
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler.postDelayed(this::loadTags, SEARCH_DELAY);
        }

        private void loadTags() {
            getTopTagsListener.cancelLoad();
            // The text is read and trimmed when the delay ends, so typing "  art " and pausing for
            // a second sends the query "art". The previous load is cancelled first, which the
            // swipe-refresh path does not do.
            BrilaroApi.getTopTags(etSearch.getText().toString().trim(), AppUtils.getUserId(), getTopTagsListener);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Uses the current search text, so pulling to refresh reloads the filtered list rather
            // than the full one.
            BrilaroApi.getTopTags(etSearch.getText().toString().trim(), AppUtils.getUserId(), getTopTagsListener);
        }
    };

    /**
     * Shared by the first load, search and refresh. It is registered in onActivityCreated before
     * any request is made.
     */
    private final BrilaroStatusCallListener getTopTagsListener = new BrilaroStatusCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            refreshInProgress = false;
            // The spinner update waits PROGRESS_DELAY (100 ms) and then reads refreshInProgress,
            // which is now false.
            srlTags.postDelayed(updateProgress, PROGRESS_DELAY);
        }

        @Override
        public void onStart(ApiRequest request) {
            super.onStart(request);
            // Clears a previous empty or error footer before new results arrive.
            removeFooter();
            refreshInProgress = true;
            // After a pull-to-refresh the spinner is already showing, so no update is posted.
            if (!srlTags.isRefreshing())
                srlTags.post(updateProgress);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            refreshInProgress = false;
            srlTags.postDelayed(updateProgress, PROGRESS_DELAY);
            final TagsData data = result.getData(TagsData.class);
            // A null data object or tag list skips clear and addAll. All three empty cases (null
            // data, null list, empty list) then fall into the footer branch below.
            if (data != null && data.getTags() != null) {
                adapter.clear();
                adapter.addAll(new ArrayList<>(data.getTags()));
            }
            if (data == null || data.getTags() == null || data.getTags()
                    .isEmpty()) {
                showFooterView(getString(R.string.empty_list_message), 0);
            }
        }

        @Override
        protected void showError(final ApiRequest request,
                final ApiResult result) {
            // With items on screen the base class reports the error. With no adapter or an empty
            // list, the error goes to processServerError instead.
            if (adapter != null && !adapter.getItems().isEmpty())
                super.showError(request, result);
            else {
                processServerError(result);
            }
        }

        @Override
        protected void showServerError(final ServerError error) {
            // Unknown errors show the generic empty-list error text, and other types show the
            // error's own text. Both cases use the error's image.
            if (error.getServerErrorType() == ErrorType.Unknown) {
                showFooterView(getString(R.string.empty_list_message_error), error.getImageResId());

            } else {
                showFooterView(error.getText(), error.getImageResId());
            }
        }
    };

    private final TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    };

    private void removeFooter() {
        // Only a footer in the last position is removed. An empty adapter is left untouched.
        if (this.adapter.getItemCount() > 0 && adapter.getItem(adapter.getItemCount() - 1) instanceof FooterItem)
            adapter.removeItem(adapter.getItemCount() - 1);
    }

    private void showFooterView(CharSequence message, @DrawableRes int imageResId) {
        if (adapter != null) {
            // The list passed to animateTo holds only this footer, with empty strings in the first
            // and third fields.
            final FooterItem footer = new FooterItem("", message, "", imageResId);
            final List<Object> list = new ArrayList<>();
            list.add(footer);
            adapter.animateTo(list);
        }
    }

    public boolean isCustomSave() {
        return customSave;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before any getTopTags call, including the first load at the end of this method.
        getTopTagsListener.register();
        srlTags.setColorSchemeResources(R.color.red);
        srlTags.setProgressBackgroundColorSchemeResource(
                AppUtils.resolveAttrResourceId(getContext(), R.attr.colorCardBackground));
        srlTags.setOnRefreshListener(refreshListener);
        PostLayoutUtils.applyHorizontalMargins(cvSearch);
        etSearch.setOnEditorActionListener(actionListener);
        // Reads back the keys that onSaveInstanceState writes: "search", "tags",
        // "refreshInProgress" and "KEY_FOOTER".
        if (savedInstanceState != null) {
            etSearch.setText(savedInstanceState.getString("search"));
            final ArrayList tags = (ArrayList) savedInstanceState.getSerializable(
                    "tags");
            adapter = new TagsAdapter(getContext(),
                    tags == null ? new ArrayList<>() : new ArrayList<>(tags));
            refreshInProgress = savedInstanceState.getBoolean("refreshInProgress");
            srlTags.post(updateProgress);
            final FooterItem footer = savedInstanceState.getParcelable("KEY_FOOTER");
            // A saved footer is rebuilt only when no tags were saved, and always with the plain
            // empty-list message and no image.
            if (footer != null && (tags == null || tags.isEmpty()))
                showFooterView(getString(R.string.empty_list_message), 0);
        } else {
            adapter = new TagsAdapter(getContext(), new ArrayList<>());
        }
        rvTags.setAdapter(adapter);
        rvTags.addItemDecoration(new PaddingBackgroundDecoration(getContext()));
        PostLayoutUtils.applyHorizontalPadding(rvTags);
        // Attach the watcher after the restored text is set, so restoring does not start a search
        etSearch.post(() -> etSearch.addTextChangedListener(textWatcher));
        // The first load runs only when there is no search text and the adapter is empty, so a
        // restored list or query is not fetched again here.
        if (TextUtils.isEmpty(etSearch.getText()) && adapter.getItems().isEmpty())
            BrilaroApi.getTopTags("", AppUtils.getUserId(), getTopTagsListener);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // Only binds views here; listeners, the adapter and decorations are attached in
        // onActivityCreated.
        View root = inflater.inflate(R.layout.fragment_all_tags, container, false);

        cvSearch = root.findViewById(R.id.cv_search);
        etSearch = root.findViewById(R.id.et_search);
        srlTags = root.findViewById(R.id.srl_tags);
        rvTags = root.findViewById(R.id.rv_tags);

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so scroll-to-start broadcasts are handled only
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(scrollToStartReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(scrollToStartReceiver,
                        new IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"));
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before onActivityCreated there is no view or list to save; the list is loaded again.
        if (adapter == null) return;
        outState.putString("search", etSearch.getText()
                .toString());
        outState.putSerializable("tags", adapter.getItems());
        // Saved as true only when a load was running and customSave is off.
        outState.putBoolean("refreshInProgress", !isCustomSave() && refreshInProgress);
        // Saves any footer in the list under KEY_FOOTER; if several are present, the last one
        // overwrites the others.
        for (Object item : adapter.getItems()) {
            if (item instanceof FooterItem) {
                outState.putParcelable("KEY_FOOTER", (FooterItem) item);
            }
        }
    }

    public void setCustomSave(boolean customSave) {
        this.customSave = customSave;
    }
}
