/*
 * Shows a swipe-to-refresh list of popular tags loaded from the server and keeps it across state
 * saves. The first load and every swipe go through getPopularTagsListener. It drives the refresh
 * indicator, replaces the adapter contents on success, and shows a footer item for an empty list
 * or for an error when nothing else is shown. The tags, the refresh flag and any footer are
 * written in onSaveInstanceState and read back in onActivityCreated, which skips the request when
 * tags were restored. While the fragment is resumed, a local broadcast scrolls the list to the
 * top.
 */
package ru.brilaro.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.server.data.ApiResult;
import com.briletec.server.ApiRequest;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.TagsAdapter;
import ru.brilaro.android.decorations.PaddingBackgroundDecoration;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.model.tag.Tag;
import ru.brilaro.android.model.tag.TagsData;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class PopularTagsFragment extends Fragment {

    private SwipeRefreshLayout srlTags;
    private RecyclerView rvTags;
    private TagsAdapter adapter = null;
    /**
     * When true, onSaveInstanceState records the refresh flag as false, so the indicator is not
     * restored.
     */
    private boolean customSave = false;
    /**
     * Latest tag list from the server or saved state; null means nothing was loaded, which makes
     * onActivityCreated request it.
     */
    private ArrayList<Tag> tags = null;

    //region ------initializations------
    private final BroadcastReceiver scrollToStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when this fragment is the one visible to the user and the list already has
            // items.
            if (getUserVisibleHint()) {
                if (rvTags != null && adapter != null && !adapter.isEmpty()) {
                    rvTags.scrollToPosition(0);
                }
            }
        }
    };

    // Слушатель обновлений списка
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        // Отправляем запрос к серверу. При получении ответа он оповестит нас.
        BrilaroApi.getPopularTags(AppUtils.getUserId(), this.getPopularTagsListener);
    };

    private final BrilaroStatusCallListener getPopularTagsListener = new BrilaroStatusCallListener(this, false) {
        @Override
        public void onStart() {
            super.onStart();
            // A footer left by an earlier empty or error result is dropped before the new load.
            removeFooter();
            // After a swipe the indicator is already on; otherwise it is turned on through post,
            // which runs later on the UI thread.
            if (!srlTags.isRefreshing()) {
                srlTags.post(this::showRefreshing);
            }
        }

        private void showRefreshing() {
            srlTags.setRefreshing(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);

            // The indicator stops even when the response carries no tags, and in that case the
            // list is left as it was.
            srlTags.setRefreshing(false);
            TagsData tagsData = result.getData(TagsData.class);

            if (tagsData != null && tagsData.getTags() != null) {
                tags = tagsData.getTags();
                // Contents are replaced with a copy, so adding or removing adapter items does not
                // change tags, which is what gets saved.
                adapter.clear();
                adapter.addAll(new ArrayList<>(tags));
                rvTags.setAdapter(adapter);

                if (tags.isEmpty()) {
                    showFooterView(getString(R.string.list_empty_tags), 0);
                }
            }

        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            // With nothing on screen the error is passed to processServerError; otherwise the base
            // display is used and the list stays.
            if (adapter == null || adapter.getItems().isEmpty()) {
                processServerError(result);
            } else {
                super.showError(request, result);
            }
        }

        @Override
        protected void showServerError(ServerError serverError) {

            // Unknown errors get the generic text and other types show their own text; both use
            // the error's image.
            if (serverError.getServerErrorType() == ErrorType.Unknown) {
                showFooterView(getString(R.string.notify_text__unknown_error), serverError.getImageResId());
            } else {
                showFooterView(serverError.getText(), serverError.getImageResId());
            }

        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            srlTags.setRefreshing(false);
        }
    };

    //endregion

    private void removeFooter() {
        // Removes only a footer in the last position, e.g. with [tag, tag, footer] the item at
        // index 2 goes.
        if (adapter.getItemCount() > 0 && adapter.getItem(adapter.getItemCount() - 1) instanceof FooterItem) {
            adapter.removeItem(adapter.getItemCount() - 1);
        }
    }

    private void showFooterView(CharSequence text, @DrawableRes int image) {
        if (adapter != null) {
            FooterItem item = new FooterItem("", text, "", image);
            ArrayList<Object> items = new ArrayList<>();
            items.add(item);
            // animateTo receives a list holding only the footer, so the shown tags are replaced by
            // it; nothing happens before the adapter exists.
            adapter.animateTo(items);
        }
    }

    public boolean isCustomSave() {
        return customSave;
    }

    public void setCustomSave(boolean customSave) {
        this.customSave = customSave;
    }

    //region ------Overrides------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPopularTagsListener.register();

        srlTags.setColorSchemeResources(R.color.pink);
        srlTags.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(getContext(), R.attr.listProgressBackground));
        srlTags.setOnRefreshListener(refreshListener);

        adapter = new TagsAdapter(getContext(), new ArrayList<>());

        if (savedInstanceState != null) {
            srlTags.post(() -> srlTags.setRefreshing(savedInstanceState.getBoolean("progress", false)));
            if ((tags = (ArrayList<Tag>) savedInstanceState.getSerializable("tags")) != null) {
                adapter.addAll(new ArrayList<>(tags));
            }
            // A saved footer only decides whether one is shown; the empty-tags text appears when a
            // footer was saved and no tags were restored.
            if (savedInstanceState.getParcelable("KEY_FOOTER") != null && (tags == null || tags.isEmpty())) {

                showFooterView(getString(R.string.list_empty_tags), 0);
            }
        }

        rvTags.setAdapter(adapter);
        rvTags.addItemDecoration(new PaddingBackgroundDecoration(getContext()));
        PostLayoutUtils.applyHorizontalPadding(rvTags);

        // Fetches only when no tags were restored, so a saved empty list counts as loaded and is
        // not requested again.
        if (tags == null)
            BrilaroApi.getPopularTags(AppUtils.getUserId(), getPopularTagsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_tags, container, false);

        srlTags = view.findViewById(R.id.fragment_popular_tags__srl);
        rvTags = view.findViewById(R.id.rv_popular_tags);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The receiver is registered only between onResume and onPause, so scroll broadcasts reach
        // only a resumed fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollToStartReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(scrollToStartReceiver, new IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (adapter != null) {
            // tags may still be null and is saved as such, so a restore then triggers a new
            // request.
            outState.putSerializable("tags", tags);
        }

        outState.putBoolean("progress", !isCustomSave() && srlTags != null && srlTags.isRefreshing());

        if (adapter != null) {
            // Each FooterItem is written under the same key, so if several were present the last
            // one is kept.
            for (Object o : adapter.getItems()) {
                if (o instanceof FooterItem) {
                    outState.putParcelable("KEY_FOOTER", (FooterItem) o);
                }
            }
        }
    }

}
