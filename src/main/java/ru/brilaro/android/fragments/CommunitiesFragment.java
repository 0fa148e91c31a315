/*
 * A fragment that shows a searchable, sortable, paged list of communities in a RecyclerView with
 * pull-to-refresh. Two call listeners share the page, total and progress fields. A first-page
 * request from reload clears and replaces the list. A next-page request from the scroll listener
 * appends to it. Views are found in onCreateView and wired in onActivityCreated, which also
 * restores saved state and starts the first load. Sort and scroll-to-start broadcasts are only
 * received between onResume and onPause.
 */
package ru.brilaro.android.fragments;

import app.analytics.FeedType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunitiesAdapter;
import ru.brilaro.android.clickhouse.FilterType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.decorations.PaddingBackgroundDecoration;
import ru.brilaro.android.model.CommunitiesState;
import ru.brilaro.android.model.communities.CommunitiesData;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.communities.CommunitySort;
import ru.brilaro.android.model.communities.CommunityType;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class CommunitiesFragment extends Fragment {
    /**
     * Milliseconds to wait before the refresh spinner is synced to refreshInProgress after a
     * first-page response.
     */
    private static final int PROGRESS_DELAY = 100;

    /**
     * Debounce in milliseconds between the last keystroke in the search field and the reload it
     * triggers.
     */
    private static final int SEARCH_DELAY = 1000;
    private SwipeRefreshLayout srlCommunities;
    private EditText etSearch;
    private RecyclerView rvCommunities;
    private View cvSearch;
    private CommunitiesAdapter adapter = null;
    /**
     * True from the first-page listener's onStart until its onSuccess or onError. While set,
     * reload returns at once and the scroll listener requests no pages.
     */
    private boolean refreshInProgress = false;
    /**
     * Number of the last page requested. reload sets it to 0 and pre-increments, so the first
     * request asks for page 1. loadNextPage increments it before each request, and a failed next
     * page decrements it again so the same page is retried.
     */
    private int page = 0;
    private CommunitySort sort = CommunitySort.ACT;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private final Handler searchHandler = new Handler();
    /**
     * Starts at Integer.MAX_VALUE so the scroll listener can request pages before any response has
     * set the server's total.
     */
    private int total = Integer.MAX_VALUE;
    private boolean customSave = false;
    private final CommunitiesState communitiesState = new CommunitiesState();
    private boolean isNsfw = false;

    /**
     * The adapter's loading flag doubles as the in-flight marker for next-page requests, because
     * the scroll listener checks adapter.isLoading().
     */
    private void changeStateBottomProgress(boolean inProgress) {
        if (inProgress) {
            adapter.startLoading();
        } else {
            adapter.stopLoading();
        }
    }

    /**
     * getType and showFooterView index CommunityType.values() with this value, so the fragment
     * needs a position argument inside that array's range.
     */
    private int getPosition() {
        return getArguments() != null ? getArguments().getInt("position", -1) : -1;
    }

    private boolean isNsfw() {
        return getArguments() != null && getArguments().getBoolean("nsfw", false);
    }

    /**
     * Sends the trimmed search text and current sort, and asks for the page after the last one.
     * The result goes to the next-page listener, which appends it.
     */
    private void loadNextPage() {
        BrilaroApi.getFilteredCommunities(AppUtils.getUserId(), getType(), sort, etSearch.getText().toString().trim(), "", ++page,
            isNsfw, getNextPageCommunitiesBrilaroCallListener);
    }

    /**
     * Cancels any pending next-page request and hides its indicator first, so a late page cannot
     * be appended onto the new first page.
     */
    private void reload() {
        if (refreshInProgress) return;
        adapter.stopLoading();
        getNextPageCommunitiesBrilaroCallListener.cancelLoad();
        page = 0;
        BrilaroApi.getFilteredCommunities(AppUtils.getUserId(), getType(), sort, etSearch.getText().toString().trim(), "", ++page,
            isNsfw, getCommunitiesBrilaroCallListener);
    }

    /**
     * Chooses the empty-list message by tab type. For MINE with an empty search the "my" message
     * is shown, but with search text the general one is used. Other types get an empty text.
     */
    private void showFooterView() {
        String text = "";
        switch (CommunityType.values()[getPosition()]) {
            case ALL:
                text = getString(R.string.empty_communities);
                break;
            case MINE:
                text = etSearch.getText().toString().trim().isEmpty() ? getString(R.string.empty_communities_my)
                    : getString(R.string.empty_communities);
                break;

        }

        showFooterView(text, 0);
    }

    /**
     * Replaces the whole adapter content with a single footer item. It does nothing until
     * onActivityCreated has created the adapter.
     */
    private void showFooterView(CharSequence text, @DrawableRes int image) {
        if (adapter != null) {
            FooterItem item = new FooterItem("", text, "", image);
            List<Object> list = new ArrayList<>();
            list.add(item);
            adapter.animateTo(list);
        }
    }

    public CommunitySort getSort() {
        return sort;
    }

    public CommunityType getType() {
        return CommunityType.values()[getPosition()];
    }

    public boolean isCustomSave() {
        return customSave;
    }

    /**
     * Stores only the position. With no nsfw argument, isNsfw() reads false on a fresh start.
     */
    public static CommunitiesFragment newInstance(int position) {
        CommunitiesFragment fragment = new CommunitiesFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        YandexEventHelperKt.sendPageLoadEvent(
                ru.brilaro.android.utils.AppUtils.getUserId(),
                FeedType.COMMUNITIES,
                requireContext()
        );
        srlCommunities.setColorSchemeResources(R.color.accent);
        srlCommunities.setProgressBackgroundColorSchemeResource(
            AppUtils.resolveAttrResourceId(requireContext(), R.attr.colorForeground));
        srlCommunities.setOnRefreshListener(refreshListener);
        PostLayoutUtils.applyHorizontalMargins(cvSearch);
        etSearch.setOnEditorActionListener(actionListener);

        // Restores search text, communities, paging, progress flags, sort, nsfw and any saved
        // footer before the adapter is built.
        ArrayList<Community> items = null;
        FooterItem savedFooter = null;
        if (savedInstanceState != null) {
            etSearch.setText(savedInstanceState.getString("search"));
            items = communitiesState.restoreInstanceState(savedInstanceState);
            page = savedInstanceState.getInt("page", page);
            total = savedInstanceState.getInt("total", total);
            refreshInProgress = savedInstanceState.getBoolean("refreshInProgress");
            // Posted rather than run directly, so the spinner is updated from the view's message
            // queue after this setup pass.
            srlCommunities.post(updateProgress);
            sort = (CommunitySort) savedInstanceState.getSerializable("sort");
            isNsfw = savedInstanceState.getBoolean("nsfw");
            savedFooter = savedInstanceState.getParcelable("KEY_FOOTER");
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Built from a copy of the restored communities only. A saved footer is added separately
        // below.
        adapter = new CommunitiesAdapter(getContext(), new ArrayList<Object>(items));
        rvCommunities.addOnScrollListener(scrollItemListener);
        rvCommunities.setAdapter(adapter);
        rvCommunities.addItemDecoration(new PaddingBackgroundDecoration(getContext()));
        // The bottom indicator is shown again only if a next-page load was running when the state
        // was saved.
        changeStateBottomProgress(savedInstanceState != null && savedInstanceState.getBoolean("nextPageInProgress"));
        PostLayoutUtils.applyHorizontalPadding(rvCommunities);
        // Attach the watcher after the restored search text has been set
        etSearch.post(() -> etSearch.addTextChangedListener(textWatcher));
        // The nsfw argument is read only on a fresh start. After a restore, the saved flag wins.
        if (savedInstanceState == null) {
            isNsfw = isNsfw();
        }
        // Both listeners are tagged with the position and registered before reload below issues
        // the first request.
        getCommunitiesBrilaroCallListener.setTag(getPosition());
        getCommunitiesBrilaroCallListener.register();
        getNextPageCommunitiesBrilaroCallListener.setTag(getPosition());
        getNextPageCommunitiesBrilaroCallListener.register();
        // A fresh start with an empty adapter loads page 1. After a restore with no communities
        // but a saved footer, the footer is shown again instead of reloading.
        if (savedInstanceState == null && adapter.getItems().isEmpty()) {
            reload();
        } else if (savedFooter != null && items.isEmpty()) {
            List<Object> footer = new ArrayList<>();
            footer.add(savedFooter);
            adapter.animateTo(footer);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communities, container, false);
        cvSearch = view.findViewById(R.id.cvSearch);
        etSearch = view.findViewById(R.id.etSearch);
        srlCommunities = view.findViewById(R.id.srlCommunities);
        rvCommunities = view.findViewById(R.id.rvCommunities);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Receivers are only active while resumed, so sort or scroll broadcasts sent while paused
        // are not seen.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(sortReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollToStartReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(sortReceiver,
            new IntentFilter("ru.brilaro.android.dialogs.sort.SortCommunitiesDialog.ACTION_SORT"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollToStartReceiver,
            new IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search", etSearch.getText().toString());
        ArrayList<Community> items = new ArrayList<>();
        // Communities are saved through communitiesState and a FooterItem under KEY_FOOTER. If
        // several footers were present, the last one wins.
        for (Object item : adapter.getItems()) {
            if (item instanceof Community) {
                items.add((Community) item);
            } else if (item instanceof FooterItem) {
                outState.putParcelable("KEY_FOOTER", (FooterItem) item);
            }
        }
        communitiesState.saveInstanceState(outState, items);
        outState.putInt("page", page);
        outState.putInt("total", total);

        // With customSave set, both in-progress flags are saved as false, so the restored fragment
        // shows neither spinner nor bottom indicator.
        if (!isCustomSave()) {
            outState.putBoolean("refreshInProgress", refreshInProgress);
        } else {
            outState.putBoolean("refreshInProgress", false);
        }

        if (!isCustomSave()) {
            outState.putBoolean("nextPageInProgress", adapter != null && adapter.isLoading());
        } else {
            outState.putBoolean("nextPageInProgress", false);
        }
        outState.putSerializable("sort", sort);
        outState.putBoolean("nsfw", isNsfw);
    }

    /**
     * When set, loading-in-progress flags are saved as false in the instance state.
     *
     * @param customSave true if custom save will be performed
     */
    public void setCustomSave(boolean customSave) {
        this.customSave = customSave;
    }

    /**
     * reload returns early while a first-page request is running, so the new flag then only takes
     * effect on the next request.
     */
    public void setIsNsfw(boolean isNsfw) {
        this.isNsfw = isNsfw;
        reload();
    }

    /**
     * Fixes position 0, so getType returns the first CommunityType constant.
     */
    public static CommunitiesFragment newInstance(boolean isNsfw) {
        CommunitiesFragment fragment = new CommunitiesFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("nsfw", isNsfw);
        bundle.putInt("position", 0);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ignores broadcasts with no type extra or for another tab's type. Otherwise it applies the
     * new sort, reloads, and logs a filter event: ACT maps to ACTUAL and TIME to DATE. Other sorts
     * log nothing.
     */
    private final BroadcastReceiver sortReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.hasExtra("type") || !getType().equals(intent.getSerializableExtra("type"))) {
                return;
            }
            sort = (CommunitySort) intent.getSerializableExtra("sort");
            reload();

            switch (sort) {
                case ACT:
                    YandexEventHelperKt.sendFilterEvent(
                            ru.brilaro.android.utils.AppUtils.getUserId(),
                            FilterType.ACTUAL,
                            requireContext()
                    );
                    break;
                case TIME:
                    YandexEventHelperKt.sendFilterEvent(
                            ru.brilaro.android.utils.AppUtils.getUserId(),
                            FilterType.DATE,
                            requireContext()
                    );
                    break;

            }
        }
    };

    private final BroadcastReceiver scrollToStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a visible fragment with a non-empty adapter scrolls, so one broadcast moves
            // just the tab on screen.
            if (!getUserVisibleHint() || rvCommunities == null || adapter == null || adapter.isEmpty()) {
                return;
            }
            rvCommunities.scrollToPosition(0);
        }
    };

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> reload();

    /**
     * Copies refreshInProgress into the spinner. The listeners post it instead of calling
     * setRefreshing directly.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            srlCommunities.setRefreshing(refreshInProgress);
        }
    };


    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke drops the pending search, so typing three letters quickly gives a
            // single reload 1000 ms after the third. The running first-page request is cancelled
            // first, although reload still returns early while refreshInProgress is set.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCommunitiesBrilaroCallListener.cancelLoad();
                    reload();
                }
            }, SEARCH_DELAY);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Done only hides the keyboard. The search itself runs through the text watcher.
     */
    private final TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(getActivity());
            return true;
        } else return false;
    };

    private final RecyclerView.OnScrollListener scrollItemListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Loads the next page when no request is running, fewer items than total are held, and
            // the last adapter position has a bound view holder. For example, with total 45 and 40
            // items shown, reaching the bottom requests one more page; once 45 are held, loading
            // stops.
            if (!refreshInProgress && !adapter.isLoading() && adapter.getItems().size() < total &&
                rvCommunities.findViewHolderForAdapterPosition(adapter.getItemCount() - 1) != null) {
                loadNextPage();
            }
        }
    };

    /**
     * Handles first-page requests. onStart clears the list and shows the spinner. onSuccess
     * replaces the list and total, or shows the empty footer when the list is empty.
     */
    private final BrilaroStatusCallListener getCommunitiesBrilaroCallListener = new BrilaroStatusCallListener(this,
        false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            refreshInProgress = false;
            srlCommunities.postDelayed(updateProgress, PROGRESS_DELAY);
        }

        @Override
        public void onStart(ApiRequest request) {
            super.onStart(request);
            refreshInProgress = true;
            if (adapter != null) {
                adapter.animateTo(new ArrayList<>());
            }
            // Avoids posting again when the spinner is already showing, as after a pull gesture.
            if (!srlCommunities.isRefreshing()) {
                srlCommunities.post(updateProgress);
            }
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            refreshInProgress = false;
            srlCommunities.postDelayed(updateProgress, PROGRESS_DELAY);
            CommunitiesData communities = result.getData(CommunitiesData.class);

            if (communities != null && communities.getList() != null) {
                if (communities.getList().isEmpty()) {
                    showFooterView();
                } else {
                    adapter.animateTo(new ArrayList<Object>(communities.getList()));
                    // total is updated only for a non-empty response, so an empty result keeps the
                    // previous total.
                    total = communities.getTotal();
                }
            }
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            // When items are already shown, the inherited error display is used. On an empty list
            // the error goes to processServerError instead, and showServerError below renders a
            // ServerError as a footer with its image.
            if (adapter != null && !adapter.getItems().isEmpty()) {
                super.showError(request, result);
            } else {
                processServerError(result);
            }
        }

        @Override
        protected void showServerError(ServerError error) {
            // Errors of unknown type get the generic unexpected-error text instead of the server's
            // own text.
            if (error.getServerErrorType() == ErrorType.Unknown) {
                showFooterView(getString(R.string.error_unexpected), error.getImageResId());
            } else {
                showFooterView(error.getText(), error.getImageResId());
            }
        }
    };

    /**
     * Handles next-page requests. Success appends the new communities without touching total.
     * Failure steps page back so the next scroll asks for the same page again.
     */
    private final BrilaroCallListener getNextPageCommunitiesBrilaroCallListener = new BrilaroCallListener(this,
        false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            page--;
            changeStateBottomProgress(false);
        }

        @Override
        public void onStart(ApiRequest request) {
            super.onStart(request);
            changeStateBottomProgress(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            changeStateBottomProgress(false);
            CommunitiesData communities = result.getData(CommunitiesData.class);
            if (communities != null && communities.getList() != null) {
                adapter.addAll(new ArrayList<Object>(communities.getList()));
            }
        }
    };
}
