/*
 * Shows a paged, pull-to-refresh list of posts in a RecyclerView and fetches its pages from the
 * server in one of several list modes: main feed, search, similar, saved, profile, community,
 * votes and visited. A full reload goes from reloadFeed to getFeedBrilaroCallListener. Reaching
 * either end of the list goes through onReachedListener into loadNextPage or loadPrevPage, each
 * with its own call listener. Every success merges its page into the shared feedData, and
 * addPageFeed pushes that to the adapter. currentPage, loadingPage and loadDirection together
 * decide which page is requested next and whether the list counts as being at its top. Scroll
 * listeners and lifecycle callbacks report seen, hidden and focused posts to trackers and send
 * visited-post ids before some loads.
 */
package ru.brilaro.android.fragments;

import app.analytics.ActionType;
import app.analytics.SeenIds;

import jsonrpc.ApiResponse;
import jsonrpc.ApiResponseCallback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.controls.ProgressBar;
import com.briletec.controls.TypefaceSpanEx;
import com.briletec.dialogs.AlertFragment;
import com.briletec.dialogs.ProgressDialogHelper;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.AnalyticsTracker;
import com.briletec.utils.ViewUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listeners.PostsErrorListener;
import ru.brilaro.android.R;
import ru.brilaro.android.adapters.ItemActionListener;
import ru.brilaro.android.adapters.PostsAdapter;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.blocked_users.BlockedUsersRepository;
import ru.brilaro.android.clickhouse.AdType;
import ru.brilaro.android.clickhouse.Clickhouse;
import ru.brilaro.android.clickhouse.ElementType;
import ru.brilaro.android.clickhouse.PostTransitionType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.PromoButtonTopBarView;
import ru.brilaro.android.data.PostVoteState;
import ru.brilaro.android.data.RawResultResponse;
import ru.brilaro.android.data.post.model.RawProfileHidingPostCountGetJsonResponse;
import ru.brilaro.android.feature.flow_profile.presentation.ProfileSortType;
import ru.brilaro.android.fragments.toolbar.SearchCallback;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.FeedData;
import ru.brilaro.android.model.FeedMode;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.PostsState;
import ru.brilaro.android.model.SavedResult;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.SelectionCategories;
import ru.brilaro.android.model.ads.NativeAdCache;
import ru.brilaro.android.model.ads.YandexAdWrapper;
import ru.brilaro.android.model.ads.YandexAdsManager;
import ru.brilaro.android.model.categories.Categories;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.ScrollEventsManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.managers.VisitedPosts;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.PostCompanyHeader;
import ru.brilaro.android.model.post.PostHeader;
import ru.brilaro.android.model.tabs.BaseTab;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.screens.CommentPayload;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.VisitedPostsActivity;
import ru.brilaro.android.screens.writepost.WritePostActivity;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.ExperimentManager;
import ru.brilaro.android.utils.ListUtils;

/**
 * Fragment that holds one post list. The tab ("subMode"), the load-at-start flag and the post id
 * come from the arguments set in newInstance. Mode, paging position and feed data are taken from
 * the saved-instance bundle in onViewCreated when the fragment is recreated. The load methods
 * switch on mode, so a mode setter only affects requests started after it.
 */
@SuppressWarnings("deprecation")
public class PostsFragment extends Fragment implements IBackPressed, SearchCallback {

    /**
     * List kinds. Each load method picks its server call by this value. SIMILAR has no paging,
     * because onReachedListener ignores both list ends in that mode.
     */
    public enum ListMode implements Serializable {
        MAIN,
        SEARCH,
        SIMILAR,
        SAVED,
        PROFILE,
        COMMUNITY,
        VOTES,
        VISITED,
    }

    /**
     * Direction of the most recent load. loadNextPage, loadPrevPage and onTopPosts read it to
     * decide how currentPage relates to the rows on screen. After a PREV load currentPage is the
     * upper page just added; after NEXT or INIT it is the lower one.
     */
    public enum LoadDirection implements Serializable {
        INIT,
        PREV,
        NEXT,
    }

    /**
     * Static flag shared by every instance; the pull-to-refresh listener sets it to true each time
     * the user pulls.
     */
    public static boolean needUpdateAfterRefresh = false;

    /**
     * Static map shared by all instances of this fragment, keyed by post id.
     */
    public static Map<Long, PostVoteState> statusDataMap = new HashMap<>();
    /**
     * Milliseconds the list must stay idle after scrolling before visited posts are sent. A new
     * drag within that time cancels the pending send.
     */
    private static final int SET_VISITED_DELAY = 400;
    private static final int COUNT_WITH_HEADER = 2;
    private static final int COUNT_WITHOUT_HEADER = 1;
    private SwipeRefreshLayout srlPosts = null;
    private RecyclerView rvPosts = null;
    private PostsAdapter adapter = null;
    private LinearLayoutManager layoutManager = null;
    private ProgressBar topProgressBar = null;
    private ProgressBar bottomProgressBar = null;
    private View btnNewPosts = null;
    private PromoButtonTopBarView flPromoTopBar = null;
    private String tag = null;
    /**
     * Page of the last successful load. Only the success callbacks copy loadingPage into it, so a
     * failed or cancelled request leaves it unchanged. Zero means no page has loaded since the
     * last reload began.
     */
    private int currentPage = 0;
    /**
     * Page number of the request currently in flight; it becomes currentPage only when that
     * request succeeds.
     */
    private int loadingPage = 0;
    private LoadDirection loadDirection = LoadDirection.INIT;
    /**
     * These three flags mark which kind of request is running: full reload, page above or page
     * below. They block duplicate requests and drive updateProgress. They are saved with the
     * instance state so onViewCreated can restart an interrupted request.
     */
    private boolean refreshInProgress = false;
    private boolean prevPageInProgress = false;
    private boolean nextPageInProgress = false;
    private ListMode mode = ListMode.MAIN;
    private Search search = null;
    private String searchText = null;
    private FeedData feedData = null;
    private int storyId = -1;
    private SelectionCategories categories = null;
    private final PostCompanyHeader companyHeader = new PostCompanyHeader();
    private RecyclerView.RecycledViewPool viewPool;
    private String userName = null;
    /**
     * Subscription filter passed to main-feed requests; changeSubscribeTypeReceiver replaces it
     * from a local broadcast.
     */
    private int subscribeType = 7;
    private Community community = null;
    /**
     * Set when the user opens the visited-posts screen. Afterwards onResume checks for new posts
     * and onStart skips re-applying the adapter items. It is cleared once the new-posts button
     * appears.
     */
    private boolean shouldUpdateFeed = false;
    /**
     * Last runnable queued by postInitFeed. It is kept so that a server reply arriving first can
     * remove it from srlPosts' queue.
     */
    private Runnable postInitRunnable = null;
    private final Handler handler = new Handler();
    /**
     * Ad cache obtained from the ads manager rather than created here. adLoadedListener is added
     * to it in onViewCreated and removed in onDestroy.
     */
    private final NativeAdCache nativeAdCache = YandexAdsManager.getFeedAdCache();
    private long nextPageLoadStart;
    /**
     * Set from outside for a saved list restored from state. postInitFeed then fetches the
     * categories once and clears it.
     */
    private boolean fromSavedState = false;
    private long requestStartTime;
    private long requestEndTime;
    /**
     * When set, onSaveInstanceState writes the three progress flags as false and does not save an
     * empty feed. A restore therefore restarts no request.
     */
    private boolean customSave = false;
    private final ScrollEventsManager scrollEventsManager = new ScrollEventsManager();
    private final PostsState postsState = new PostsState();
    /**
     * Start time handed in through loadFeed(long). When it is non-zero, the next feed reply or
     * error sends one page-load timing event and resets it to 0.
     */
    private long eventTime = 0L;
    /**
     * Ids of posts in the order they first arrived since the last full reload. A post's list
     * position is its index here. The list is saved and restored with the instance state.
     */
    private ArrayList<Integer> allPosts = new ArrayList<>();
    /**
     * Ids received in the current load cycle. A full reload replaces the list, and each next page
     * appends its ids, skipping duplicates.
     */
    private ArrayList<Integer> loadedPosts = new ArrayList<>();
    /**
     * False once the first page comes back empty, or once next pages stay empty after their
     * retries. onReachedListener then stops asking for more.
     */
    private boolean hasNextPage = true;
    /**
     * Sort order for profile lists. Both stay null until reloadProfileFeed sets them, and they are
     * passed as they are to every profile page request.
     */
    private ProfileSortType profilePostSortType = null;
    private Boolean profilePostSortAsc = null;
    /**
     * Once true (set by setSearchWithoutHeader), updateHeader only removes the header row and
     * never adds one; no shown code sets it back.
     */
    private boolean hideHeader = false;
    private PostsErrorListener postsErrorListener = null;
    private DrawerLayout.DrawerListener drawerListener = null;

    /**
     * Post ids and ad-wrapper hash codes in feed order. The set keeps the first insertion of each
     * value, so duplicates do not move. Scroll analytics use an item's index here as its position.
     * Cleared when a full reload starts.
     */
    private final LinkedHashSet<Integer> orderedIds = new LinkedHashSet<>();

    /**
     * Snapshot of the promo top bar. onChangeTab stores the bar's state when this tab is left, and
     * updateTopbarButton reapplies it when the tab becomes active again. onSaveInstanceState reads
     * the live bar only while isActiveFragment is true.
     */
    private boolean isTopBarMoreThanFirstTitle = false;
    private boolean isTopBarVisible = true;
    private boolean isActiveFragment = false;

    private final BroadcastReceiver changeSubscribeTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The old value is kept so the feed reloads only when the broadcast actually changes
            // the type. A broadcast without the extra keeps the current value and so does not
            // reload.
            int oldMode = subscribeType;
            subscribeType = intent.getIntExtra("subscribeType", subscribeType);
            if (oldMode != subscribeType) {
                reloadFeed();
            }
        }
    };
    private final BroadcastReceiver scrollToStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With currentPage at most 2 the list only scrolls to its top. Deeper in, the rows are
            // cleared and the feed is reloaded from the start with isRefresh false, so
            // scrollEventsManager is not reset.
            if (currentPage <= 2) {
                scrollToTop();
            } else {
                if (adapter != null) {
                    adapter.clear();
                }
                reloadFeed(false, null, null, null);
            }
        }
    };
    private final RecyclerView.OnScrollListener visitedScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Visited posts are sent 400 ms after scrolling stops. A new drag removes the pending
            // send, so nothing goes out until the list settles again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handler.postDelayed(setVisitedRunnable, SET_VISITED_DELAY);
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                handler.removeCallbacks(setVisitedRunnable);
            }
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Each attached child's adapter position is converted with toItemsPosition to an index
            // into adapter.getItems(). Indexes outside 0 to size-1, such as -1, are skipped, so
            // only real items reach the check for Post.
            for (int i = 0; i < rvPosts.getChildCount(); i++) {
                View v = rvPosts.getChildAt(i);
                int pos = rvPosts.getChildAdapterPosition(v);
                int itemsPos = adapter.toItemsPosition(pos);
                if (itemsPos > -1 && itemsPos < adapter.getItems().size()) {
                    Object o = adapter.getItem(adapter.toItemsPosition(pos));
                    if (o instanceof Post) {
                        Post post = (Post) o;
                        VisitedPosts.getInstance().visit(post, v, rvPosts);
                    }
                }
            }
        }
    };
    private final RecyclerView.OnScrollListener screensAnalyticsScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollEventsManager.scrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The live allPosts and orderedIds are passed so the manager can place each post by
            // its index.
            scrollEventsManager.scrollPosts(recyclerView, dy, getSubMode(), mode, allPosts, orderedIds);
        }
    };

    private final RecyclerView.OnScrollListener clickhouseScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only onScrolled does work here; the state-change override just calls the base class.
            Clickhouse.INSTANCE.onScroll(recyclerView, dy);
        }
    };
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        needUpdateAfterRefresh = true;
        SeenIds.instance.clear();
        ScreensAnalytics.sendBaseAction("Refresh");
        reloadFeed();
        // In the saved list with a header shown, the category list is fetched again alongside the
        // reload. updateCategoriesBrilaroCallListener puts the result into the header.
        if (mode == ListMode.SAVED && adapter != null && adapter.getHeader() != null) {
            BrilaroServerApi.getSavedCategories(AppUtils.getUserId(), this.updateCategoriesBrilaroCallListener);
        }
    };
    private final View.OnClickListener addPostClickListener = v -> {
        ViewUtils.startActivity(getActivity(), WritePostActivity.class);
    };
    private final ItemActionListener onReachedListener = new ItemActionListener() {
        @Override
        public void onPrimaryClick(int position) {
            // No next-page request is made while a full reload runs, in the similar list, after
            // the last page, or while one is already running. A null feedData means the first page
            // has not arrived yet.
            if (feedData == null || refreshInProgress || mode.equals(ListMode.SIMILAR) || !hasNextPage || nextPageInProgress) {
                return;
            }
            // With hide-visited on, pending visited ids go out first. The delayed send is removed,
            // an in-flight one is cancelled, and setVisitedPostsForNextLoadListener calls
            // loadNextPage once the server confirms.
            if (feedData.getHideVisitedStories() != null && feedData.getHideVisitedStories()) {
                handler.removeCallbacks(setVisitedRunnable);
                setVisitedPostsListener.cancelLoad();
                VisitedPosts.getInstance().set(requireContext(), false, true, setVisitedPostsForNextLoadListener);
            } else {
                loadNextPage();
            }
        }

        @Override
        public void onSecondaryClick(int position) {
            // A page above can be requested only after some page has loaded (currentPage is not 0)
            // and while no reload or previous-page load runs.
            if (!refreshInProgress && !mode.equals(ListMode.SIMILAR) && currentPage != 0 && !prevPageInProgress) {
                // On the top pages or without data there is nothing above to load. The 50 dp top
                // padding that loadPrevPage adds is removed and the top bar hidden instead.
                if (onTopPosts() || feedData == null || feedData.getData() == null || feedData.getData().isEmpty()) {
                    rvPosts.setPadding(0, 0, 0, rvPosts.getPaddingBottom());
                    changeStateTopProgress(false);
                } else {
                    loadPrevPage();
                }
            }
        }
    };
    /**
     * Keeps one anchor row in place while a post's widget expands or collapses.
     * onWidgetStateChanged picks the anchor once, and each progress step scrolls back to it.
     */
    private final PostsAdapter.WidgetStateListener onWidgetChangeStateListener = new PostsAdapter.WidgetStateListener() {
        // Anchor position relative to the changing holder, and the anchor's top in pixels when the
        // change began.
        private int scrollOffset = 0;
        private int topOffset = -1;
        private boolean anchorToEnd = false;

        // The anchor is found again by its offset from the holder's current position. With
        // anchorToEnd the pixel offset shrinks toward 0 as progress goes from 0 to 1. For example,
        // topOffset -400 gives -400, -200 and 0 at progress 0, 0.5 and 1.
        private void scrollToHolderOffset(PostHolder holder, float progress) {
            layoutManager.scrollToPositionWithOffset(holder.getAdapterPosition() + scrollOffset, anchorToEnd ? (int) (topOffset * (1 - progress)) : topOffset);
        }

        @Override
        public void onWidgetStateChanged(PostHolder holder, boolean isExpend) {
            // If the holder is itself the last visible row, the first visible row is used instead;
            // when expanding, the holder is always the anchor. Example: rows 5 to 8 are visible
            // and holder 8 collapses, so the anchor is row 5 and scrollOffset is -3. anchorToEnd
            // is true only when a collapsing holder is both the first and the last visible row.
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            if (lastVisible == holder.getAdapterPosition()) {
                lastVisible = layoutManager.findFirstVisibleItemPosition();
            }
            lastVisible = isExpend ? holder.getAdapterPosition() : lastVisible;
            scrollOffset = lastVisible - holder.getAdapterPosition();
            View view = layoutManager.findViewByPosition(lastVisible);
            topOffset = view != null ? view.getTop() : 0;
            anchorToEnd = !isExpend && lastVisible == holder.getAdapterPosition();
        }

        @Override
        public void onWidgetProgressChanged(PostHolder holder, float progress) {
            // Posted to the RecyclerView's queue instead of scrolling directly inside the
            // animation callback.
            rvPosts.post(() -> scrollToHolderOffset(holder, progress));
        }
    };
    private final Runnable setVisitedRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped while either visited-post request is in flight, so two sends never run at
            // the same time. The false, false arguments differ from the reload path, which passes
            // true, true.
            if (!setVisitedPostsForNextLoadListener.hasLoading() && !setVisitedPostsListener.hasLoading()) {
                if (getContext() != null) {
                    VisitedPosts.getInstance().set(getContext(), false, false, setVisitedPostsListener);
                }
            }
        }
    };
    private final BrilaroCallListener setVisitedPostsListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            // On success the request's ids are released in VisitedPosts. On failure showError
            // hands the request to saveVisitedPosts instead of showing an error.
            VisitedPosts.getInstance().release(request, requireContext());
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            VisitedPosts.getInstance().saveVisitedPosts(request, requireContext());
        }
    };
    private final BrilaroCallListener setVisitedPostsForNextLoadListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            // The visited send failed, so no next page is requested. Clearing the flag lets the
            // next end-of-list event try again.
            nextPageInProgress = false;
            updateProgress();
        }

        @Override
        public void onStart(ApiRequest request) {
            super.onStart(request);
            // The next-page load counts as running from the moment the visited send starts, so
            // onReachedListener cannot start a second one.
            nextPageInProgress = true;
            changeStateBottomProgress(true);
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            // Must be cleared before loadNextPage, which returns at once while the flag is set.
            nextPageInProgress = false;
            VisitedPosts.getInstance().release(request, requireContext());
            loadNextPage();
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            VisitedPosts.getInstance().saveVisitedPosts(request, requireContext());
        }
    };
    private final BrilaroStatusCallListener getFeedBrilaroCallListener = new BrilaroStatusCallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            // A full reload replaces everything, so the id list and the adapter rows are emptied
            // before the new page is merged.
            allPosts.clear();
            // The list's adapter, also before it is set on the list (180 ms after the view is made),
            // so an early reply still gets its category header.
            PostsAdapter localAdapter = adapter;
            if (localAdapter != null) localAdapter.clear();

            currentPage = loadingPage;

            loadedPosts = new ArrayList<>();
            requestEndTime = System.currentTimeMillis();
            // The timing event needs a context. With eventTime 0 nothing is sent, and after one
            // send it is reset so later replies send nothing.
            if (eventTime != 0 && getContext() != null) {
                YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), null, eventTime, requestEndTime - requestStartTime, requireContext());
                eventTime = 0L;
            }

            Context context = getContext();
            // Without a context the fragment is detached, and everything below touches views,
            // resources or broadcasts.
            if (context == null) {
                return;
            }

            refreshInProgress = false;
            VisitedPosts.getInstance().refresh();

            // This reply supplies the data itself, so a queued postInitFeed runnable would only
            // repeat the work.
            if (postInitRunnable != null) srlPosts.removeCallbacks(postInitRunnable);
            int categoryId = -1;
            // An Integer request tag is taken as the category id and stored on the feed; any other
            // tag leaves -1.
            if (request.getTag() instanceof Integer) {
                categoryId = (int) request.getTag();
            }
            // A saved-list reply also carries the category list. Its first category becomes
            // selected, and the hide-menu flag is written to Settings and saved.
            if (result.isAssignableFrom(SavedResult.class)) {
                SavedResult savedResult = result.getData(SavedResult.class);
                SelectionCategories localSelectionCategories = new SelectionCategories(savedResult.getCategoriesData(), savedResult.getCategoriesData().getCategories().get(0).getId());
                categories = localSelectionCategories;
                Settings.getInstance().setHideSaveStoriesMenu(categories.isHideSaveStoriesMenu());
                Settings.getInstance().save();
                categoryId = categories.getSelectedId();
            }

            if (categories != null && localAdapter != null) {
                localAdapter.setHeader(categories);
            }
            // On the company tab the company header is set, or refreshed if a header already
            // exists, with its companies collapsed.
            if (getSubMode() == PostTab.COMPANY && localAdapter != null) {
                companyHeader.setCompaniesVisible(false);
                if (localAdapter.getHeader() == null) {
                    localAdapter.setHeader(companyHeader);
                } else {
                    localAdapter.notifyHeaderChanged();
                }
            }

            feedData = result.getData(FeedData.class);
            // An empty first page ends paging. The all-read footer is shown when visited posts
            // were hidden, otherwise the empty-list footer. In search mode showPostFooter(true)
            // also clears the rows and calls postsErrorListener.
            if (feedData == null || feedData.getData() == null || feedData.getData().isEmpty()) {
                hasNextPage = false;
                if (hasHiddenStories()) {
                    showAllReadView(true);
                } else {
                    showPostFooter(true);
                }
                updateProgress();
                return;
            }

            feedData.setCategory(categoryId);
            Settings settings = Settings.getInstance();
            // A random-data reply switches the stored best range to random: bestTo is emptied and
            // bestFrom takes the returned value. Any other reply turns random mode off.
            if (feedData.getRandomData() != null) {
                settings.setIsRandom(true);
                settings.setBestTo("");
                settings.setBestFrom(feedData.getRandomData());
            } else {
                settings.setIsRandom(false);
            }
            settings.save();
            if (feedData.getHideVisitedStories() != null) {
                // The hosting screen learns through a local broadcast whether visited posts are
                // hidden.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ru.brilaro.android.screens.PostsActivity.ACTION_UPDATE_HIDE_VISITED_ITEM")
                        .putExtra("hide", feedData.getHideVisitedStories()));
            }
            List<Post> posts = feedData.getData();

            // The page is appended at the bottom and the whole item list goes to the adapter. The
            // scroll to top is posted so it runs after that update.
            feedData.addPage(FeedData.AddPageType.BOTTOM, feedData.getData(), mode, getFeedMode(), community != null && community.isNsfw());
            addPageFeed(feedData);
            rvPosts.post(this::scrollListToTop);
            updateHeader();
            removeFooter();

            // Each id is appended once, in arrival order, and the post stores its index in
            // allPosts. For example, ids 11, 12 and 13 get positions 0, 1 and 2.
            for (Post post : feedData.getData()) {
                if (!allPosts.contains(post.getId())) {
                    allPosts.add(post.getId());
                    post.setListPosition(allPosts.indexOf(post.getId()));
                }
            }
            fillOrderedIds();
            for (Post post : posts) {
                if (!loadedPosts.contains(post.getId())) loadedPosts.add(post.getId());
            }

            // A non-empty item list, or more pages still to come, leaves the list without a
            // footer.
            if (!isPostListEmpty() || hasNextPage) return;

            boolean hasHiddenPosts = hasHiddenStories();

            if (hasHiddenPosts) showAllReadView(true);
            else showPostFooter(true);
        }

        private void scrollListToTop() {
            rvPosts.scrollToPosition(0);
        }

        @Override
        public void onStart() {
            // orderedIds is rebuilt from this reply, so it is emptied before the request.
            // hasNextPage is reset so paging can resume after an earlier end.
            orderedIds.clear();
            requestStartTime = System.currentTimeMillis();
            super.onStart();
            refreshInProgress = true;
            hasNextPage = true;
            removeFooter();
            // Starts the spinner for reloads that did not come from a pull gesture.
            if (!srlPosts.isRefreshing()) {
                srlPosts.setRefreshing(true);
            }
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            // With posts already on screen, lists other than profile use the inherited error
            // handling. An empty list, or the profile list, goes to processServerError instead.
            if (feedData != null && feedData.getData() != null && !feedData.getData().isEmpty()) {
                if (mode == ListMode.PROFILE) {
                    processServerError(result);
                } else {
                    super.showError(request, result);
                }
            } else {
                processServerError(result);
            }
        }

        @Override
        protected void showServerError(ServerError serverError) {
            // Errors of unknown type get a generic text instead of the server's text; both keep
            // the server's image.
            if (serverError.getServerErrorType() == ErrorType.Unknown) {
                showPostFooter(getString(R.string.unknown_error), serverError.getImageResId());
            } else {
                showPostFooter(serverError.getText(), serverError.getImageResId());
            }
        }

        @Override
        public void onError(ApiResult result) {
            super.onError(result);
            refreshInProgress = false;
            requestEndTime = System.currentTimeMillis();
            if (eventTime != 0) {
                YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), null, eventTime, requestEndTime - requestStartTime, requireContext());
                eventTime = 0L;
            }
            updateProgress();
            // After a failed load with no items, the empty-list footer is added unless a footer is
            // already there.
            if (isPostListEmpty() && !hasFooter()) {
                showPostFooter();
            }
        }
    };
    /**
     * Background check for newer posts on page 1. A non-empty reply only reveals the new-posts
     * button and does not change the list.
     */
    private final BrilaroStatusCallListener checkNewPostsCallListener = new BrilaroStatusCallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            FeedData feedData = result.getData(FeedData.class);
            if (feedData.getData().isEmpty()) {
                return;
            }

            if (!feedData.getData().isEmpty()) {
                showNewPostsInfo();
            }
        }

        // Empty overrides that skip super, so none of the inherited start or server-error handling
        // runs for this background check.
        @Override
        protected void onStart() {

        }

        @Override
        protected void showServerError(ServerError serverError) {

        }
    };
    private final BrilaroCallListener getPrevPageFeedBrilaroCallListener = new BrilaroCallListener(this, false) {

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            // A scroll still running when the list can no longer move up is stopped before rows
            // are added above.
            if (!rvPosts.canScrollVertically(-1)) {
                rvPosts.stopScroll();
            }

            currentPage = loadingPage;

            prevPageInProgress = false;
            // Removes the 50 dp top padding that loadPrevPage added for the top progress bar.
            rvPosts.setPadding(0, 0, 0, rvPosts.getPaddingBottom());

            if (postInitRunnable != null)
                srlPosts.removeCallbacks(postInitRunnable);
            // Back on the top pages, the categories header, or the company header on the company
            // tab, is put back above the first page.
            if (categories != null && onTopPosts()) {
                adapter.setHeader(categories);
            }
            if (companyHeader != null && onTopPosts() && getSubMode() == PostTab.COMPANY && adapter.getHeader() == null) {
                adapter.setHeader(companyHeader);
            }

            FeedData currentData = result.getData(FeedData.class);

            if (feedData != null) {
                // The page goes above the current rows. When nothing was loaded yet, the reply
                // itself becomes feedData.
                feedData.addPage(FeedData.AddPageType.TOP, currentData.getData(), mode, getFeedMode(), community != null && community.isNsfw());
            } else {
                feedData = currentData;
                feedData.addPage(FeedData.AddPageType.TOP, feedData.getData(), mode, getFeedMode(), community != null && community.isNsfw());
            }
            removeFooter();
            // Ad targeting tags are refreshed from all loaded posts before the rows are redrawn.
            changeTags(feedData.getData());
            addPageFeed(feedData);
            // Loading upward does not change what lies below, so paging down is allowed again.
            hasNextPage = true;
            updateHeader();
        }

        @Override
        public void onStart() {
            super.onStart();
            prevPageInProgress = true;
            // The in-progress flag is always set, but the top bar appears only when rows exist for
            // it to sit above.
            if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) return;
            changeStateTopProgress(true);
        }

        @Override
        public void onError(ApiResult result) {
            super.onError(result);
            rvPosts.setPadding(0, 0, 0, rvPosts.getPaddingBottom());
            prevPageInProgress = false;
            updateProgress();
        }
    };
    private final BrilaroCallListener getNextPageFeedBrilaroCallListener = new BrilaroCallListener(this, false) {

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            if (!rvPosts.canScrollVertically(1)) {
                rvPosts.stopScroll();
            }
            FeedData nextFeedData;
            currentPage = loadingPage;
            Context context = getContext();
            if (context == null) {
                return;
            }

            // Measured from when loadNextPage sent its request, so a preceding visited-posts send
            // is not included.
            long loadDuration = System.currentTimeMillis() - nextPageLoadStart;
            nextPageInProgress = false;

            if (postInitRunnable != null)
                srlPosts.removeCallbacks(postInitRunnable);

            updateProgress();
            nextFeedData = result.getData(FeedData.class);
            // An empty page is skipped by requesting the following one while currentPage is at
            // most 5. For example, an empty page 3 leads to page 4, while an empty page 6 ends
            // paging. A null reply ends paging at once; the footer then depends on whether rows
            // exist and whether visited posts were hidden.
            if (nextFeedData == null || nextFeedData.getData() == null || nextFeedData.getData().isEmpty()) {
                if (nextFeedData != null && currentPage <= 5) {
                    loadNextPage();
                } else {
                    hasNextPage = false;
                    boolean hasHiddenPosts = hasHiddenStories();
                    if (isPostListEmpty()) {
                        if (hasHiddenPosts) {
                            showAllReadView(true);
                        } else {
                            showPostFooter();
                        }
                    } else {
                        showAllReadView(hasHiddenPosts);
                    }
                }
                return;
            }

            // The new-posts button appears on the fourth page of a hot feed with hidden visited
            // posts, and only when the experiment check allows it.
            if (currentPage == 4 && nextFeedData.getHideVisitedStories() != null && nextFeedData.getHideVisitedStories()
                    && getSubMode() != null
                    && (getSubMode().getMode() == FeedMode.HOT || getSubMode().getMode() == FeedMode.HOT_ACTUAL)
                    && ExperimentManager.INSTANCE.hasHotNewPostsButton(context)
            ) {
                btnNewPosts.setVisibility(View.VISIBLE);
            }

            if (feedData != null) {
                // Local copy of this page's posts, shadowing the field of the same name. The field
                // is updated through PostsFragment.this below.
                List<Post> loadedPosts = new ArrayList<>(nextFeedData.getData());
                YandexEventHelperKt.sendPostBatchLoadEvent(AppUtils.getUserId(), loadDuration, loadedPosts.size(), currentPage, ListUtils.getPostIds(loadedPosts), requireContext());
                feedData.addPage(FeedData.AddPageType.BOTTOM, nextFeedData.getData(), mode, getFeedMode(), community != null && community.isNsfw());
                feedData.setTotalStories(nextFeedData.getTotalStories());
                if (nextFeedData.getHideVisitedStories() != null) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ru.brilaro.android.screens.PostsActivity.ACTION_UPDATE_HIDE_VISITED_ITEM")
                            .putExtra("hide", nextFeedData.getHideVisitedStories()));
                }
                // Hidden counts add up across pages; for example, 3 on earlier pages and 2 on this
                // one give 5.
                feedData.setHiddenStoriesCount(feedData.getHiddenStoriesCount() + nextFeedData.getHiddenStoriesCount());

                for (Post post : loadedPosts) {
                    if (!PostsFragment.this.loadedPosts.contains(post.getId())) PostsFragment.this.loadedPosts.add(post.getId());
                }
            } else {
                feedData = nextFeedData;
                feedData.addPage(FeedData.AddPageType.BOTTOM, feedData.getData(), mode, getFeedMode(), community != null && community.isNsfw());
            }

            for (Post post : feedData.getData()) {
                if (!allPosts.contains(post.getId())) {
                    allPosts.add(post.getId());
                    post.setListPosition(allPosts.indexOf(post.getId()));
                }
            }
            fillOrderedIds();

            changeTags(feedData.getData());
            addPageFeed(feedData);

            // A non-empty list only gets its header refreshed. An empty one also gets the
            // empty-list footer, which rebuilds the header before adding itself.
            if (!isPostListEmpty()) {
                updateHeader();
                return;
            }

            showPostFooter();
            updateHeader();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Logged once for every next-page request that starts.
            AnalyticsTracker.logEvent("InterestedUser");
            nextPageInProgress = true;
            hasNextPage = true;
            // The flag is set in every case, but the bottom bar appears only when rows exist for
            // it to sit under.
            if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) return;
            changeStateBottomProgress(true);
        }

        @Override
        public void onError(ApiResult result) {
            super.onError(result);
            nextPageInProgress = false;
            // A failed next page is reported to the event helper as reaching the no-connection
            // element.
            YandexEventHelperKt.sendReachElementEvent(AppUtils.getUserId(), ElementType.NoConnection, requireContext());
            updateProgress();
        }
    };
    private final BrilaroCallListener updateCategoriesBrilaroCallListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            // Only a SelectionCategories header has a loading state. Any other header, or none, is
            // left untouched in all three callbacks.
            if (adapter == null || adapter.getHeader() == null || !(adapter.getHeader() instanceof SelectionCategories))
                return;
            ((SelectionCategories) adapter.getHeader()).setLoading(false);
            adapter.notifyHeaderChanged();
        }

        @Override
        protected void onStart() {
            super.onStart();
            if (adapter == null || adapter.getHeader() == null || !(adapter.getHeader() instanceof SelectionCategories))
                return;
            ((SelectionCategories) adapter.getHeader()).setLoading(true);
            adapter.notifyHeaderChanged();
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            if (adapter == null || adapter.getHeader() == null || !(adapter.getHeader() instanceof SelectionCategories))
                return;
            // The fresh category list keeps the currently selected id. changeCategories therefore
            // updates the header without reloading unless the selection differs.
            changeCategories(new SelectionCategories(result.getData(Categories.class), ((SelectionCategories) adapter.getHeader()).getSelectedId()));
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            super.showError(request, result);
        }
    };
    /**
     * Called when an ad finishes loading. It returns true only when the ad sits in the current
     * feed, after redrawing its row at the adapter position given by toNotifyPosition; otherwise
     * it returns false.
     */
    private final NativeAdCache.OnLoadedListener adLoadedListener = adWrapper -> {
        if (feedData == null) return false;
        int pos = feedData.getAdPosition(adWrapper);
        if (pos == -1) return false;
        adapter.notifyItemChanged(adapter.toNotifyPosition(pos));
        return true;
    };

    /**
     * Default variant: load at once and no particular post (-1).
     */
    public static PostsFragment newInstance(BaseTab mode, RecyclerView.RecycledViewPool viewPool) {
        return newInstance(mode, viewPool, true, -1);
    }

    /**
     * The tab, the load flag and the post id go into the arguments bundle. viewPool is kept only
     * in the field, so a fragment recreated through the no-argument constructor has none, and
     * onViewCreated then skips setting a pool.
     */
    public static PostsFragment newInstance(BaseTab tab, RecyclerView.RecycledViewPool viewPool, boolean load, int postId) {
        Bundle args = new Bundle();
        args.putSerializable("subMode", tab);
        args.putBoolean("load", load);
        args.putInt("post", postId);
        PostsFragment fragment = new PostsFragment();
        fragment.setArguments(args);
        fragment.viewPool = viewPool;
        return fragment;
    }

    private void blockPost(Post post) {
        // Blocks the post's author through the repository, confirms with a toast and lets the post
        // remove itself through emitToRemove.
        BlockedUsersRepository.INSTANCE.blockUser(post.getUserId());
        ViewUtils.showToast(requireActivity(), R.string.post_menu_popup_block_feedback);
        post.emitToRemove();
    }

    private CharSequence buildHidedPostsText(int posts) {
        // Plural text for the hidden-posts count. In the main list every character except the last
        // six gets the medium font and the main text colour; a 20-character text, for example, is
        // styled over characters 0 to 13.
        String text = getResources().getQuantityString(R.plurals.hideposts, posts, posts);
        SpannableString ss = new SpannableString(text);
        if (mode == ListMode.MAIN) {
            ss.setSpan(new TypefaceSpanEx(getActivity(), R.font.inter_medium, 12, AppUtils.resolveAttrResourceId(requireContext(), R.attr.textColorMain)), 0, ss.length() - 6, 0);
        }
        return ss;
    }

    /**
     * Request tag made of the fragment id in hex, the fragment tag and the activity class name.
     * Every feed request below passes it.
     */
    private String buildTag() {
        return Integer.toHexString(getId()) + " " + getTag() + requireActivity().getClass().getName();
    }

    private void changeStateBottomProgress(boolean showProgress) {
        // Alpha doubles as the visibility flag: isShowBottomProgress and isShowTopProgress test
        // for alpha 1.
        if (showProgress) {
            bottomProgressBar.getDrawable().start();
            bottomProgressBar.setAlpha(1);
        } else {
            bottomProgressBar.getDrawable().stop();
            bottomProgressBar.setAlpha(0);
        }
    }

    private void changeStateTopProgress(boolean showProgress) {
        if (showProgress) {
            topProgressBar.getDrawable().start();
            topProgressBar.setAlpha(1);
        } else {
            topProgressBar.getDrawable().stop();
            topProgressBar.setAlpha(0);
        }
    }

    /**
     * Only tags that the ads manager's validTag accepts reach the ad cache, and duplicates are
     * kept. Nothing happens while detached from an activity.
     */
    private void changeTags(List<Post> posts) {
        if (getActivity() != null) {
            List<String> tags = new ArrayList<String>();
            for (Post post : posts) {
                for (String tag : post.getTags()) {
                    if (YandexAdsManager.validTag(tag)) {
                        tags.add(tag);
                    }
                }
            }
            nativeAdCache.changeTags(tags);
        }
    }

    /**
     * Adds ids in item order. Ids already present keep their first position, and ads are keyed by
     * the wrapper's hashCode because they carry no post id.
     */
    private void fillOrderedIds() {
        List<Object> items = feedData.getItems();
        if (items == null) return;

        for (Object item : items) {
            if (item == null) continue;
            if (item instanceof Post) {
                Post post = (Post) item;
                orderedIds.add(post.getId());
            } else if (item instanceof YandexAdWrapper) {
                YandexAdWrapper wrapper = (YandexAdWrapper) item;
                orderedIds.add(wrapper.hashCode());
            }
        }
    }

    /**
     * Falls back to HOT when there is no tab or the tab has no mode.
     */
    private FeedMode getFeedMode() {
        return (getSubMode() != null && getSubMode().getMode() != null ? getSubMode().getMode() : FeedMode.HOT);
    }

    /**
     * -1 when there are no arguments.
     */
    private int getPostId() {
        return getArguments() != null ? getArguments().getInt("post") : -1;
    }

    /**
     * Asks how many more posts the user may hide in their profile, with a progress dialog shown
     * meanwhile. The reply is handed to the UI thread with runOnUiThread, and on an I/O failure
     * the dialog is simply hidden.
     */
    private void getProfileHidingPostCount(Post post) {
        if (getContext() != null) {
            Activity activity = (Activity) getContext();
            ProgressDialogHelper.show(activity, true);
            BrilaroApi.getProfileHidingPostCount(AppUtils.getUserId(), new ApiResponseCallback() {
                @Override
                public void onResponse(final ApiResponse apiResponse) {
                    // The UI step is skipped once the fragment has lost its context.
                    if (getContext() != null) {
                        activity.runOnUiThread(() -> handleProfileHidingResponse(activity, apiResponse, post));
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    ProgressDialogHelper.hide(activity);
                }
            });
        }
    }

    /**
     * A server error message is shown as a toast. Otherwise the allowed count opens the
     * confirmation dialog. A reply with neither only closes the progress dialog.
     */
    private void handleProfileHidingResponse(Activity activity, ApiResponse apiResponse, Post post) {
        ProgressDialogHelper.hide(activity);
        if (apiResponse != null && apiResponse.getData() != null) {
            if (((RawProfileHidingPostCountGetJsonResponse) apiResponse.getData()).getError() != null) {
                String errorMsg = ((RawProfileHidingPostCountGetJsonResponse) apiResponse.getData()).getError().getMessage();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ViewUtils.showToastMessage(activity, errorMsg, Toast.LENGTH_SHORT);
                }
            } else if (apiResponse.getData() != null
                    && ((RawProfileHidingPostCountGetJsonResponse) apiResponse.getData()).getResult() != null
                    && ((RawProfileHidingPostCountGetJsonResponse) apiResponse.getData()).getResult().getAllowedStoriesToHide() != null) {
                showHidePostInProfileDialog(((RawProfileHidingPostCountGetJsonResponse) apiResponse.getData()).getResult().getAllowedStoriesToHide(), post);
            }
        }
    }

    /**
     * Hash of the tab's text form, used as the tag of every call listener; null when there is no
     * tab.
     */
    private Integer getSubModeTag() {
        return getSubMode() != null ? getSubMode().toString().hashCode() : null;
    }

    /**
     * True only when hiding visited posts is on and at least one post was hidden.
     */
    private boolean hasHiddenStories() {
        return feedData != null && feedData.getHideVisitedStories() && feedData.getHiddenStoriesCount() > 0;
    }

    private void hideHeader() {
        hideHeader = true;
    }

    /**
     * Requests hiding the post in the user's profile. I/O failures are ignored, and replies go to
     * the UI thread.
     */
    private void hidePost(Post post) {
        if (post != null && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            BrilaroApi.hideProfileStory(AppUtils.getUserId(), post.getId(), new ApiResponseCallback() {
                @Override
                public void onResponse(final ApiResponse apiResponse) {
                    activity.runOnUiThread(() -> handleHideResponse(apiResponse, activity, post));
                }

                @Override
                public void onFailure(IOException e) {
                }
            });
        }
    }

    private void handleHideResponse(ApiResponse apiResponse, Activity activity, Post post) {
        if (apiResponse != null && apiResponse.getData() != null) {
            if (((RawResultResponse) apiResponse.getData()).getError() != null) {
                String errorMsg = ((RawResultResponse) apiResponse.getData()).getError().getMessage();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ViewUtils.showToastMessage(activity, errorMsg, Toast.LENGTH_SHORT);
                }
            } else {
                // In the profile list the post is removed, and the empty footer appears if it was
                // the last one. In other lists the post stays and is redrawn with the flags of a
                // hidden post.
                if (mode == ListMode.PROFILE) {
                    removePost(post);
                    if (adapter.isEmpty()) {
                        showPostFooter();
                    }
                } else {
                    post.setCanUnhideInProfile(true);
                    post.setCanHideInProfile(false);
                    post.setHiddenInProfile(true);
                    adapter.notifyPost(post);
                }
                ViewUtils.showToast(activity, R.string.post_menu_popup_confirm_hide_in_profile_success);
                YandexEventHelperKt.sendPostProfileHideState(AppUtils.getUserId(), activity, true, post);
            }
        }
    }

    /**
     * Loads at once unless the arguments carry "load" set to false.
     */
    private boolean isLoadImmediately() {
        return getArguments() == null || getArguments().getBoolean("load", true);
    }

    /**
     * Counts as empty when there is no feed, no item list or no items; ads count as items.
     */
    private boolean isPostListEmpty() {
        return feedData == null || feedData.getItems() == null || feedData.getItems().isEmpty();
    }

    private boolean isShowBottomProgress() {
        return bottomProgressBar.getAlpha() == 1;
    }

    private boolean isShowTopProgress() {
        return topProgressBar.getAlpha() == 1;
    }

    /**
     * Schedules the first load only when nothing is loaded and no reload runs, and returns whether
     * it did.
     */
    private boolean loadFeed() {
        if (feedData == null && !refreshInProgress) {
            postInitFeed();
            return true;
        }
        return false;
    }

    private void loadNextPage() {
        // Any pending previous-page load is cancelled, so only one direction loads at a time.
        getPrevPageFeedBrilaroCallListener.cancelLoad();

        if (nextPageInProgress) {
            return;
        }
        // One page after currentPage, or two after a PREV load. For example, currentPage 4
        // requests page 5 after NEXT or INIT and page 6 after PREV.
        loadingPage = currentPage + (loadDirection.equals(LoadDirection.PREV) ? 2 : 1);

        nextPageLoadStart = System.currentTimeMillis();
        loadDirection = LoadDirection.NEXT;
        switch (mode) {
            case MAIN:
                // The community rating filter is sent only when no user is stored in Settings;
                // otherwise that argument is null.
                Settings settings = Settings.getInstance();
                BrilaroApi.loadFeedDates(getContext(),
                        tag,
                        false,
                        getSubMode().getMode(),
                        loadingPage,
                        AppUtils.getUserId(),
                        subscribeType,
                        null,
                        settings.getUser() != null ? null : settings.getCommunitiesRating(),
                        null,
                        settings.getBestFrom(),
                        settings.getBestTo(),
                        getNextPageFeedBrilaroCallListener);
                break;
            case SEARCH:
                BrilaroApi.searchStories(getContext(),
                        tag,
                        false,
                        search,
                        loadingPage,
                        AppUtils.getUserId(),
                        getNextPageFeedBrilaroCallListener);
                break;
            case SAVED:
                BrilaroApi.getSavedFeed(getContext(),
                        tag,
                        false,
                        loadingPage,
                        AppUtils.getUserId(),
                        categories,
                        searchText,
                        getNextPageFeedBrilaroCallListener);
                break;
            case PROFILE:
                BrilaroApi.getProfileFeed(getContext(),
                        tag,
                        false,
                        userName,
                        AppUtils.getUserId(),
                        loadingPage,
                        getNextPageFeedBrilaroCallListener,
                        profilePostSortType, profilePostSortAsc);
                break;
            case COMMUNITY:
                BrilaroApi.loadCommunityFeedAsync(getContext(), tag, false, getSubMode().getMode(), loadingPage, AppUtils.getUserId(), community.getLinkName(), null, getNextPageFeedBrilaroCallListener);
                break;
            case VOTES:
                BrilaroApi.loadFeed(getContext(), tag, false, getSubMode().getMode(), loadingPage, AppUtils.getUserId(), -1, null, null, null, searchText, getNextPageFeedBrilaroCallListener);
                break;
            case VISITED:
                BrilaroApi.loadFeed(getContext(), tag, false, FeedMode.VISITED, loadingPage, AppUtils.getUserId(), -1, null, null, null, searchText, getNextPageFeedBrilaroCallListener);
                break;
        }
    }

    private void loadPrevPage() {
        // Mirror of loadNextPage: a running next-page load is cancelled first.
        getNextPageFeedBrilaroCallListener.cancelLoad();

        if (prevPageInProgress) {
            return;
        }
        if (getActivity() == null) return;

        // 50 dp top padding makes room for the top progress bar; the success and error callbacks
        // remove it.
        rvPosts.setPadding(0, ViewUtils.dpToPx((Activity) getActivity(), 50), 0, rvPosts.getPaddingBottom());
        // One page before currentPage, or two after a NEXT load (three when the list has no
        // items). For example, currentPage 5 requests page 4 after PREV, page 3 after NEXT, and
        // page 2 after NEXT with no items.
        loadingPage = currentPage - (loadDirection.equals(LoadDirection.NEXT) ? (isPostListEmpty() ? 3 : 2) : 1);

        loadDirection = LoadDirection.PREV;
        switch (mode) {
            case MAIN:
                Settings settings = Settings.getInstance();
                BrilaroApi.loadFeedDates(getContext(),
                        tag,
                        false,
                        getSubMode().getMode(),
                        loadingPage,
                        AppUtils.getUserId(),
                        subscribeType,
                        null,
                        settings.getUser() != null ? null : settings.getCommunitiesRating(),
                        null,
                        settings.getBestFrom(),
                        settings.getBestTo(),
                        getPrevPageFeedBrilaroCallListener);
                break;
            case SEARCH:
                BrilaroApi.searchStories(getContext(),
                        tag,
                        false,
                        search,
                        loadingPage,
                        AppUtils.getUserId(),
                        getPrevPageFeedBrilaroCallListener);
                break;
            case SAVED:
                BrilaroApi.getSavedFeed(getContext(),
                        tag,
                        false,
                        loadingPage,
                        AppUtils.getUserId(),
                        categories,
                        searchText,
                        getPrevPageFeedBrilaroCallListener);
                break;
            case PROFILE:
                BrilaroApi.getProfileFeed(getContext(),
                        tag,
                        false,
                        userName,
                        AppUtils.getUserId(),
                        loadingPage,
                        getPrevPageFeedBrilaroCallListener,
                        profilePostSortType, profilePostSortAsc);
                break;
            case COMMUNITY:
                BrilaroApi.loadCommunityFeedAsync(getContext(), tag, false, getSubMode().getMode(), loadingPage, AppUtils.getUserId(), community.getLinkName(), null, getPrevPageFeedBrilaroCallListener);
                break;
            case VOTES:
                BrilaroApi.loadFeed(getContext(), tag, false, getSubMode().getMode(), loadingPage, AppUtils.getUserId(), -1, null, null, null, searchText, getPrevPageFeedBrilaroCallListener);
                break;
            case VISITED:
                BrilaroApi.loadFeed(getContext(), tag, false, FeedMode.VISITED, loadingPage, AppUtils.getUserId(), -1, null, null, null, searchText, getPrevPageFeedBrilaroCallListener);
                break;
        }
    }

    private void onPostFocused(boolean isOpen) {
        // Reports the last visible row as the focused post, with its index in allPosts (-1 if
        // absent). Any exception from the tracker is swallowed, and rows that are not posts report
        // nothing.
        RecyclerView.LayoutManager manager = rvPosts.getLayoutManager();
        Objects.requireNonNull(manager);
        int lastVisPos = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        Object item = adapter.getItem(lastVisPos);
        if (!(item instanceof Post)) return;
        Post post = (Post) adapter.getItem(lastVisPos);
        if (post != null) {
            int position = allPosts.indexOf(post.getId());
            try {
                Clickhouse.INSTANCE.onPostFocused(post, position, requireContext());
            } catch (Exception ignored) {
            }
        }
    }

    private boolean onTopPosts() {
        // True near the start of the feed: currentPage at most 1 after a PREV load, or 1 to 2
        // after INIT or NEXT (up to 3 when the list is empty). For example, page 2 after NEXT
        // counts as top, page 3 does not unless empty, and page 0 counts only after PREV.
        return ((currentPage <= 1 && loadDirection.equals(LoadDirection.PREV))
                || (currentPage > 0 && currentPage <= (2 + (isPostListEmpty() ? 1 : 0)) && (loadDirection.equals(LoadDirection.INIT) || loadDirection.equals(LoadDirection.NEXT))));
    }

    private void postInitFeed() {
        final PostsFragment f = this;
        // Posted to srlPosts rather than run at once. With data already present it redraws rows,
        // footer, padding and header; without data it starts a reload unless one is already
        // running.
        postInitRunnable = () -> {
            if (getActivity() == null) return;
            if (feedData != null) {
                addPageFeed(feedData);
                if (mode == ListMode.SAVED && fromSavedState) {
                    BrilaroServerApi.getSavedCategories(AppUtils.getUserId(), updateCategoriesBrilaroCallListener);
                    fromSavedState = false;
                }
                boolean hasHiddenPosts = hasHiddenStories();
                if (isPostListEmpty()) {
                    if (hasHiddenPosts) {
                        showAllReadView(true);
                    } else {
                        showPostFooter();
                    }
                } else if (!hasNextPage) {
                    showAllReadView(hasHiddenPosts);
                }
                // Bottom padding of 50 dp stays while more posts may follow. It is 0 once the
                // loaded count reaches the total, for example 20 of 20, and always in the similar
                // list.
                rvPosts.setPadding(0, 0, 0, (feedData != null && feedData.getData().size() >= feedData.getTotalStories()) || mode.equals(ListMode.SIMILAR) ? 0 : ViewUtils.dpToPx(requireContext(), 50));
                updateHeader();
            }

            if ((feedData == null || feedData.getData() == null) && !refreshInProgress) {
                f.reloadFeed();
            }
        };

        if (srlPosts != null) {
            srlPosts.post(postInitRunnable);
        }
    }

    private boolean hasFooter() {
        // On the company tab the footer is looked for second from the end, elsewhere at the end.
        // With 10 items that is index 8 or index 9.
        int position = getSubMode() == PostTab.COMPANY ? adapter.getItemCount() - 2 : adapter.getItemCount() - 1;
        return position >= 0 && adapter.getItem(position) instanceof FooterItem;
    }

    private void removeFooter() {
        int position;
        if (getSubMode() == PostTab.COMPANY) {
            position = adapter.getItemCount() - 2;
        } else {
            position = adapter.getItemCount() - 1;
        }
        // The count check comes first so an empty adapter is never asked for position -1.
        if (adapter.getItemCount() > 0 && adapter.getItem(position) instanceof FooterItem) {
            adapter.removeItem(position);
        }
    }

    private void removeHeader() {
        // Only a PostHeader at the first position is removed.
        if (adapter.getItem(0) instanceof PostHeader) {
            adapter.removeItem(0);
        }
    }

    private void scrollToTop() {
        // Scrolls only while the tab is visible to the user and the list has rows.
        if (getUserVisibleHint() && rvPosts != null && adapter != null && !adapter.isEmpty()) {
            rvPosts.scrollToPosition(0);
        }
    }

    /**
     * The footer is cleared in every mode, but the all-read footer is added only in the main and
     * community lists. The flag adds a title about hidden posts.
     */
    private void showAllReadView(boolean isCustomProfile) {
        removeFooter();
        if (!(mode == ListMode.MAIN || mode == ListMode.COMMUNITY)) return;

        String title = isCustomProfile ? getString(R.string.post_list_reach_custom_profile) : "";
        String subtitle = getString(R.string.post_list_reach);
        String btnTitle = "";

        adapter.addItem(new FooterItem(title, subtitle, btnTitle, R.drawable.ic_post_list_all_read));
        YandexEventHelperKt.sendReachElementEvent(AppUtils.getUserId(), ElementType.ReadAll, requireContext());
    }

    private void showHidePostInProfileDialog(int hiddenStoriesLeft, Post post) {
        if (getContext() instanceof Activity) {
            // With a count of 0 or less the post is hidden without asking. Otherwise a dialog
            // names how many posts may still be hidden before anything is sent.
            if (hiddenStoriesLeft <= 0) {
                hidePost(post);
            } else {
                DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
                    hidePost(post);
                    dialog.dismiss();
                };
                DialogInterface.OnClickListener negativeListener = (dialog, which) -> {
                    dialog.dismiss();
                };
                String storiesToHide = getContext().getResources().getQuantityString(R.plurals.stories, hiddenStoriesLeft, hiddenStoriesLeft);
                AlertFragment.create().setMessage(AppUtils.fromHtml(getContext().getString(R.string.post_menu_popup_confirm_hide_in_profile, storiesToHide)))
                        .setPositiveText(R.string.post_menu_popup_profile_hide)
                        .setNegativeText(R.string.cancel)
                        .setSaveState(false)
                        .setPositiveListener(positiveListener)
                        .setNegativeListener(negativeListener)
                        .show((Activity) getContext());
            }
        }
    }

    /**
     * Also stops onResume from checking again until the user next opens the visited-posts screen.
     */
    private void showNewPostsInfo() {
        btnNewPosts.setVisibility(View.VISIBLE);
        shouldUpdateFeed = false;
    }

    private void showPostFooter(boolean clear) {
        // Only search lists clear their rows and notify postsErrorListener before the footer is
        // added.
        if (clear && mode == ListMode.SEARCH) {
            if (rvPosts.getAdapter() != null) {
                ((PostsAdapter) rvPosts.getAdapter()).clear();
            }
            if (postsErrorListener != null) {
                postsErrorListener.onPostsError();
            }
        }
        showPostFooter();
    }

    /**
     * Requests showing a hidden post in the profile again; I/O failures are ignored.
     */
    private void showPostInProfile(Post post) {
        if (getContext() != null) {
            Activity activity = (Activity) getContext();
            BrilaroApi.showProfileStory(AppUtils.getUserId(), post.getId(), new ApiResponseCallback() {
                @Override
                public void onResponse(final ApiResponse apiResponse) {
                    activity.runOnUiThread(() -> handleShowResponse(apiResponse, activity, post));
                }

                @Override
                public void onFailure(IOException e) {
                }
            });
        }
    }

    private void handleShowResponse(ApiResponse apiResponse, Activity activity, Post post) {
        if (apiResponse != null && apiResponse.getData() != null) {
            if (((RawResultResponse) apiResponse.getData()).getError() != null) {
                String errorMsg = ((RawResultResponse) apiResponse.getData()).getError().getMessage();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ViewUtils.showToastMessage(activity, errorMsg, Toast.LENGTH_SHORT);
                }
            } else {
                // All three profile flags are cleared on the post; unlike handleHideResponse, the
                // row is not redrawn here.
                post.setCanUnhideInProfile(false);
                post.setCanHideInProfile(false);
                post.setHiddenInProfile(false);
                ViewUtils.showToast(activity, R.string.post_menu_popup_confirm_unhide_in_profile_success);
                YandexEventHelperKt.sendPostProfileHideState(AppUtils.getUserId(), activity, false, post);
            }
        }
    }

    private void showUnhidePostInProfileDialog(Post post) {
        if (getContext() instanceof Activity) {
            DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
                showPostInProfile(post);
                dialog.dismiss();
            };
            DialogInterface.OnClickListener negativeListener = (dialog, which) -> {
                dialog.dismiss();
            };
            AlertFragment.create().setMessage(getContext().getString(R.string.post_menu_popup_confirm_unhide_in_profile))
                    .setPositiveText(R.string.post_menu_popup_profile_unhide)
                    .setNegativeText(R.string.cancel)
                    .setSaveState(false)
                    .setPositiveListener(positiveListener)
                    .setNegativeListener(negativeListener)
                    .show((Activity) getContext());
        }
    }

    /**
     * Flags the feed so that a new-posts check runs when this fragment resumes.
     */
    private void showVisitedPosts() {
        shouldUpdateFeed = true;
        VisitedPostsActivity.show(requireContext());
    }

    private void updateHeader() {
        // Rebuilds the PostHeader row. Any old one is removed first. A new one is added only on
        // the top pages, and only with a search, with hidden posts on a feed whose first page
        // number is at most 0 (or that has no pages), or on the best tab.
        if (!isAdded()) return;
        removeHeader();
        if (hideHeader) return;
        if (search != null
                || (feedData != null && feedData.getHiddenStoriesCount() != 0
                && (feedData.getPages().isEmpty() || feedData.getPages().get(0).getPageNumber() <= 0))
                || (getSubMode() != null && getSubMode() == PostTab.BEST)) {
            if (onTopPosts()) {
                // Parts are joined with newlines: the hidden count (for signed-in users only),
                // then either the search text or the best-period description. The description may
                // end up empty and still gets a header.
                SpannableStringBuilder description = new SpannableStringBuilder();
                if (feedData != null && feedData.getHiddenStoriesCount() > 0 && AppUtils.getUserId() != -1) {
                    description.append(buildHidedPostsText(feedData.getHiddenStoriesCount()));
                }

                if (search != null) {
                    if (description.length() > 0) {
                        description.append("\n");
                    }
                    description.append(search.toText(getActivity()));
                } else if (getSubMode() != null && getSubMode() == PostTab.BEST && Settings.getInstance().getBestTime() != 5) {
                    if (description.length() > 0) {
                        description.append("\n");
                    }
                    description.append(PostTab.BEST.buildDescription(requireContext()));
                }
                // The second argument is true only in the main list.
                adapter.addItem(0, new PostHeader(description, mode == ListMode.MAIN));
            }
        }
    }

    private void updateProgress() {
        // Pull-to-refresh works only on the top pages. Each indicator is stopped once its own flag
        // is false and it is still showing.
        srlPosts.setEnabled(onTopPosts());
        if (!refreshInProgress && srlPosts.isRefreshing())
            srlPosts.setRefreshing(false);
        if (!prevPageInProgress && isShowTopProgress())
            changeStateTopProgress(false);
        if (!nextPageInProgress && isShowBottomProgress())
            changeStateBottomProgress(false);
    }

    /**
     * Applies to the saved list only. The header always gets the new categories, but the feed
     * reloads only when the selected category id changes.
     */
    public void changeCategories(SelectionCategories newCategories) {
        if (mode != ListMode.SAVED) {
            return;
        }

        boolean needUpdate = (categories.getSelectedId() != newCategories.getSelectedId());
        categories = newCategories;
        if (adapter != null) {
            adapter.setHeader(categories);
        }
        if (needUpdate) {
            reloadFeed();
        }
    }

    public void checkNewPosts() {
        // Company feeds are not checked. As in reloadFeed, random best mode resets bestFrom to
        // "random" before the request.
        if (getActivity() == null || getSubMode().getMode() == FeedMode.COMPANY) return;
        if (mode == ListMode.COMMUNITY) {
            BrilaroApi.loadCommunityFeedAsync(getContext(), tag, true, getSubMode().getMode(), 1, AppUtils.getUserId(), community.getLinkName(), true, checkNewPostsCallListener);
        } else {
            Settings settings = Settings.getInstance();
            if (settings.isRandom()) {
                settings.setBestFrom("random");
                settings.save();
            }
            BrilaroApi.loadFeedDates(getContext(),
                    tag,
                    true,
                    getSubMode().getMode(),
                    1,
                    AppUtils.getUserId(),
                    subscribeType,
                    null,
                    settings.getUser() != null ? null : settings.getCommunitiesRating(),
                    true,
                    settings.getBestFrom(),
                    settings.getBestTo(),
                    checkNewPostsCallListener);
        }
    }

    @Nullable
    public Search getSearch() {
        return search;
    }

    public String getSearchText() {
        return searchText;
    }

    @Nullable
    public BaseTab getSubMode() {
        // Tab from the arguments; null without arguments.
        return getArguments() != null ? (BaseTab) getArguments().getSerializable("subMode") : null;
    }

    @Nullable
    public String getUser() {
        return userName;
    }

    /**
     * Avatar bounds of the PostHolder at adapter position 0, or null when that row is not a bound
     * PostHolder or there is no list.
     */
    @Nullable
    public Rect getUserAvatarBounds() {
        if (rvPosts == null) return null;

        RecyclerView.ViewHolder viewHolder = rvPosts.findViewHolderForAdapterPosition(0);
        if (viewHolder instanceof PostHolder) {
            return ((PostHolder) viewHolder).getAvatarBounds();
        }
        return null;
    }

    public boolean isCustomSave() {
        return customSave;
    }

    /**
     * Redraws the subscription state of every post by the given author; nothing happens before the
     * first page.
     */
    public void notifyPostInSubs(int userId, boolean isExpend) {
        if (feedData == null) return;
        for (Object o : feedData.getItems()) {
            if (!(o instanceof Post)) continue;
            final Post p = (Post) o;
            if (p.getUserId() != userId) continue;
            adapter.notifyPostSubs(p.getId(), isExpend);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Collapses the first expanded post with at least half the screen height visible and
        // consumes the back press; otherwise it returns false. On a 2000 px screen, for example,
        // 1000 visible pixels are needed.
        if (layoutManager == null) return false;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (; first != -1 && first <= last && last != -1; first++) {
            View view = layoutManager.findViewByPosition(first);
            if (view != null) {
                RecyclerView.ViewHolder vh = rvPosts.getChildViewHolder(view);
                if (vh instanceof PostHolder) {
                    PostHolder holder = (PostHolder) vh;
                    Rect bounds = new Rect();
                    view.getGlobalVisibleRect(bounds);
                    if (bounds.height() >= getResources().getDisplayMetrics().heightPixels / 2 && holder.getItem().isExpand()) {
                        holder.collapse();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When the tab is left, the company header collapses and the top bar's current state is stored
     * for updateTopbarButton.
     */
    public void onChangeTab() {
        if (getSubMode() == PostTab.COMPANY) {
            companyHeader.setCompaniesVisible(false);
            adapter.notifyHeaderChanged();
        }
        isActiveFragment = false;
        if (flPromoTopBar != null) {
            isTopBarMoreThanFirstTitle = flPromoTopBar.isTopBarMoreThanFirstTitle();
            isTopBarVisible = flPromoTopBar.isShow();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posts, container, false);
        srlPosts = view.findViewById(R.id.srl_posts);
        btnNewPosts = view.findViewById(R.id.tv_new_posts);
        rvPosts = view.findViewById(R.id.rv_posts);
        rvPosts.setPreserveFocusAfterLayout(false);
        topProgressBar = view.findViewById(R.id.pb_top);
        bottomProgressBar = view.findViewById(R.id.pb_bottom);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad cache does not belong to this fragment, so its listener is removed here. All
        // handler posts, including a pending visited send, are dropped.
        nativeAdCache.removeOnLoadedListener(adLoadedListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Requests whose callbacks touch views are cancelled together with the view. The drawer
        // listener added in onViewCreated is removed and forgotten.
        getFeedBrilaroCallListener.cancelLoad();
        checkNewPostsCallListener.cancelLoad();
        getNextPageFeedBrilaroCallListener.cancelLoad();
        if (drawerListener != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getDrawerLayout() != null) {
            ((MainActivity) getActivity()).getDrawerLayout().removeDrawerListener(drawerListener);
        }
        drawerListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every visible post is reported as viewed, with its adapter position, before the tracker
        // is stopped.
        int firstVisPos = layoutManager.findFirstVisibleItemPosition();
        int lastVisPos = layoutManager.findLastVisibleItemPosition();

        for (int i = firstVisPos; i <= lastVisPos; i++) {
            if (adapter.getItem(i) instanceof Post) {
                Clickhouse.INSTANCE.onPostViewed((Post) adapter.getItem(i), requireContext(), i, null);
            }
        }
        Clickhouse.INSTANCE.onStop();

        if (getActivity() == null) {
            return;
        }

        // The receivers registered in onResume are unregistered here, so broadcasts only reach a
        // resumed fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeSubscribeTypeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollToStartReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        // A profile change flagged by PostHolder triggers one reload, and the flag is then reset.
        if (mode == ListMode.PROFILE && PostHolder.Companion.getNeedRefresh()) {
            reloadFeed();
            PostHolder.Companion.setNeedRefresh(false);
        }

        onPostFocused(false);
        Clickhouse.INSTANCE.setMediaView(false);

        if (shouldUpdateFeed) {
            checkNewPosts();
        }

        // Visible posts restart their view timers, so time spent paused is not counted as viewing.
        resetPostItemsStartViewTimes();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeSubscribeTypeReceiver, new IntentFilter("ru.brilaro.android.dialogs.SubscribeTypeDialog.ACTION_CHANGE_SUBSCRIBE_TYPE"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollToStartReceiver, new IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The feed is saved when it has posts. An empty feed is saved only outside custom-save
        // mode and when no refresh is running.
        if (feedData != null && feedData.getData() != null && (!feedData.getData().isEmpty() || (!isCustomSave() && !refreshInProgress))) {
            postsState.saveInstanceState(outState, feedData);
        }
        if (!TextUtils.isEmpty(searchText)) {
            outState.putString("searchText", searchText);
        }
        // In custom-save mode all three flags are saved as false, so the restore restarts nothing.
        outState.putBoolean("progress", !isCustomSave() && srlPosts != null && srlPosts.isRefreshing());
        outState.putBoolean("prevPageInProgress", !isCustomSave() && prevPageInProgress);
        outState.putBoolean("nextPageInProgress", !isCustomSave() && nextPageInProgress);

        outState.putBoolean(KEY_IS_HAS_NEXT_PAGE, hasNextPage);
        outState.putBoolean(KEY_SHOULD_UPDATE_FEED, shouldUpdateFeed);
        outState.putSerializable("mode", mode);
        if (categories != null) {
            outState.putSerializable("categories", categories);
        }
        if (!TextUtils.isEmpty(userName)) {
            outState.putString("userName", userName);
        }
        outState.putSerializable("loadDirection", loadDirection);
        outState.putInt("page", currentPage);
        outState.putIntegerArrayList(KEY_POST_LIST, allPosts);

        if (adapter != null) {
            // If several footers exist, the last one overwrites the others under the same key.
            for (Object item : adapter.getItems()) {
                if (item instanceof FooterItem) {
                    final FooterItem footer = (FooterItem) item;
                    outState.putParcelable(KEY_FOOTER, footer);
                }
            }
        }

        if (search != null) {
            outState.putSerializable("search", search);
        }
        outState.putInt("subscribeType", subscribeType);

        if (flPromoTopBar != null) {
            // While this tab is active the live bar is read; otherwise the snapshot taken in
            // onChangeTab is saved.
            outState.putBoolean(KEY_IS_TOP_BAR_BUTTON_VISIBLE, isActiveFragment ? flPromoTopBar.isShow() : isTopBarVisible);
            outState.putBoolean(KEY_IS_TOP_BAR_MORE_THAN_FIRST_TITLE, isActiveFragment ? flPromoTopBar.isTopBarMoreThanFirstTitle() : isTopBarMoreThanFirstTitle);
        }

        if (community != null) {
            outState.putSerializable("community", community);
        }

        scrollEventsManager.onSaveInstanceState(outState);
    }

    @Override
    public void onSearch() {
        reloadFeed();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        searchText = query;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unless a new-posts check is pending, the current items are applied to the adapter again.
        if (!shouldUpdateFeed) {
            adapter.animateTo(adapter.getItems());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SeenIds.instance.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FooterItem footer = null;
        // tag must exist before any request below is sent.
        tag = buildTag();

        topProgressBar.getDrawable().setColors(ContextCompat.getColor(requireContext(), R.color.white));
        topProgressBar.setBackgroundColor(ContextCompat.getColor(requireContext(), AppUtils.resolveAttrResourceId(requireContext(), R.attr.colorPrimary)));
        bottomProgressBar.getDrawable().setColors(ContextCompat.getColor(requireContext(), R.color.white));
        bottomProgressBar.setBackgroundColor(ContextCompat.getColor(requireContext(), AppUtils.resolveAttrResourceId(requireContext(), R.attr.colorPrimary)));
        // Progress bars first follow the field values; a restore below overrides the bottom one
        // from the bundle.
        changeStateTopProgress(prevPageInProgress);
        changeStateBottomProgress(nextPageInProgress);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("community")) {
                community = (Community) savedInstanceState.getSerializable("community");
            }

            subscribeType = savedInstanceState.getInt("subscribeType", subscribeType);

            if (savedInstanceState.containsKey("categories")) {
                categories = (SelectionCategories) savedInstanceState.getSerializable("categories");
            }

            if (savedInstanceState.containsKey("userName")) {
                userName = savedInstanceState.getString("userName");
            }

            if (savedInstanceState.containsKey("searchText")) {
                searchText = savedInstanceState.getString("searchText");
            }

            refreshInProgress = savedInstanceState.getBoolean("progress");
            prevPageInProgress = savedInstanceState.getBoolean("prevPageInProgress");
            nextPageInProgress = savedInstanceState.getBoolean("nextPageInProgress");

            hasNextPage = savedInstanceState.getBoolean(KEY_IS_HAS_NEXT_PAGE, hasNextPage);
            shouldUpdateFeed = savedInstanceState.getBoolean(KEY_SHOULD_UPDATE_FEED, shouldUpdateFeed);

            // Mode and direction come from the bundle and replace what the mode setters chose
            // before recreation.
            mode = ((ListMode) savedInstanceState.getSerializable("mode"));
            loadDirection = (LoadDirection) savedInstanceState.getSerializable("loadDirection");
            currentPage = savedInstanceState.getInt("page", currentPage);

            allPosts = savedInstanceState.getIntegerArrayList(KEY_POST_LIST);
            footer = savedInstanceState.getParcelable(KEY_FOOTER);

            scrollEventsManager.onRestoreInstanceState(savedInstanceState);
            changeStateBottomProgress(savedInstanceState.getBoolean("nextPageInProgress", false));

            // The search is restored in every mode except main.
            if (mode != ListMode.MAIN) {
                search = (Search) savedInstanceState.getSerializable("search");
            }

            // Restored feed data is rebuilt for the current mode, tab and nsfw flag before the
            // adapter is created from it.
            FeedData restoreData = postsState.restoreInstanceState(savedInstanceState);
            if (restoreData != null) {
                feedData = restoreData;
                restoreData.restoreFeedData(getContext(), mode, getFeedMode(), community != null && community.isNsfw());
            }

            // The refresh listener is detached while the spinner state is restored, so restoring
            // cannot trigger a pull reload; it is attached again afterwards.
            srlPosts.post(() -> {
                srlPosts.setOnRefreshListener(null);
                srlPosts.setRefreshing(savedInstanceState.getBoolean("progress"));
                srlPosts.setOnRefreshListener(refreshListener);
            });
        } else {
            srlPosts.setOnRefreshListener(refreshListener);
        }

        // All listeners are tagged by tab and registered before any request below can start.
        setVisitedPostsListener.register();
        setVisitedPostsForNextLoadListener.register();
        getFeedBrilaroCallListener.setTag(getSubModeTag());
        getFeedBrilaroCallListener.register();
        checkNewPostsCallListener.setTag(getSubModeTag());
        checkNewPostsCallListener.register();
        getPrevPageFeedBrilaroCallListener.setTag(getSubModeTag());
        getPrevPageFeedBrilaroCallListener.register();
        getNextPageFeedBrilaroCallListener.setTag(getSubModeTag());
        getNextPageFeedBrilaroCallListener.register();
        updateCategoriesBrilaroCallListener.setTag(getSubModeTag());
        updateCategoriesBrilaroCallListener.register();

        // At most one interrupted request is restarted, checked in the order next page, previous
        // page, reload. Its flag is cleared first because loadNextPage and loadPrevPage return at
        // once while their flag is set.
        if (nextPageInProgress) {
            nextPageInProgress = false;
            loadNextPage();
        } else if (prevPageInProgress) {
            prevPageInProgress = false;
            loadPrevPage();
        } else if (refreshInProgress) {
            refreshInProgress = false;
            reloadFeed();
        }

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(false);
        rvPosts.setLayoutManager(layoutManager);

        // The adapter starts from a copy of the restored items, or an empty list. Its callbacks
        // route hide, save and delete actions to the block, hide and unhide flows above.
        PostsAdapter localAdapter = new PostsAdapter(getContext(), feedData != null ? new ArrayList<>(feedData.getItems()) : new ArrayList<>(), nativeAdCache, viewPool, AdType.FEED, onWidgetChangeStateListener, onReachedListener, new PostHolder.PostClickListener() {
            @Override
            public void onAuthRequired(Post post) {
                if (AppUtils.isProfileRestoring()) {
                    ViewUtils.showRestoringMessage(getActivity());
                } else if (AppUtils.getUserId() == -1) {
                    AppUtils.startAuthFlowForPost(getContext(), post, ActionType.FOLLOW);
                }
            }

            @Override
            public void onExpandChanged(int userId, boolean isExpend) {
                notifyPostInSubs(userId, isExpend);
            }

            @Override
            public void onPostOpen(Post post, PostTransitionType postAt, int voteType) {
                YandexEventHelperKt.sendTransitionToPostEvent(AppUtils.getUserId(), post, null, postAt, voteType, allPosts.indexOf(post.getId()), requireContext());
            }

            @Override
            public void onHidePost(Post post) {
                blockPost(post);
            }

            @Override
            public void onSavePost(Post post) {
                if (post != null) {
                    getProfileHidingPostCount(post);
                }
            }

            @Override
            public void onDeletePost(Post post) {
                if (post != null) {
                    showUnhidePostInProfileDialog(post);
                }
            }

            @Override
            public void onRefresh() {
                if (mode == ListMode.PROFILE) {
                    reloadFeed();
                }
            }
        }, v -> showVisitedPosts(), addPostClickListener, v -> showVisitedPosts(), mode == ListMode.PROFILE,
                postId -> {
                    PostsAdapter i = (PostsAdapter) rvPosts.getAdapter();
                    if (i != null) {
                        i.notifyDataSetChanged();
                    }
                    return null;
                });

        // Assigned to the field at once but attached to the RecyclerView only after 180 ms, and
        // only if the activity is not finishing.
        adapter = localAdapter;
        nativeAdCache.addOnLoadedListener(adLoadedListener);

        // The category header is added only on the top pages and when at least one category
        // exists.
        if (categories != null && !categories.getCategories().isEmpty() && onTopPosts()) {
            adapter.setHeader(categories);
        }

        if (getSubMode() == PostTab.COMPANY && adapter.getHeader() == null) {
            adapter.setHeader(companyHeader);
        }
        rvPosts.postDelayed(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                rvPosts.setAdapter(adapter);
            }
        }, 180);
        rvPosts.setItemAnimator(null);
        rvPosts.addOnScrollListener(visitedScrollListener);
        rvPosts.addOnScrollListener(screensAnalyticsScrollListener);
        rvPosts.addOnScrollListener(clickhouseScrollListener);

        rvPosts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int previousFirst = 0;
            int previousLast = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Rows that left the screen since the last callback are reported as hidden. For
                // example, first visible moving from 3 to 5 reports rows 3 and 4, and last visible
                // moving from 9 to 7 reports rows 8 and 9. The position sent is the post's index
                // in orderedIds, copied into a list for indexOf.
                for (int i = previousFirst; i < firstVisiblePosition; i++) {
                    ArrayList<Integer> orderedCommentList = new ArrayList<>(orderedIds);
                    Object item = adapter.getItem(i);
                    if (item instanceof Post) {
                        Post post = (Post) item;
                        int position = orderedCommentList.indexOf(post.getId());
                        scrollEventsManager.onPostViewHidden(post, position, requireContext());
                    }
                }

                for (int i = lastVisiblePosition + 1; i <= previousLast; i++) {
                    ArrayList<Integer> orderedCommentList = new ArrayList<>(orderedIds);
                    Object item = adapter.getItem(i);
                    if (item instanceof Post) {
                        Post post = (Post) item;
                        int position = orderedCommentList.indexOf(post.getId());
                        scrollEventsManager.onPostViewHidden(post, position, requireContext());
                    }
                }

                previousFirst = firstVisiblePosition;
                previousLast = lastVisiblePosition;
            }
        });
        // Views are shared with other lists only when newInstance supplied a pool.
        if (viewPool != null) {
            rvPosts.setRecycledViewPool(viewPool);
        }
        srlPosts.setColorSchemeResources(R.color.white);
        srlPosts.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(requireContext(), R.attr.colorPrimary));

        // Loads at once when the arguments ask for it, or redraws restored data without a request.
        if (isLoadImmediately() || feedData != null) {
            postInitFeed();
        }
        btnNewPosts.setOnClickListener(v -> {
            btnNewPosts.setVisibility(View.GONE);
            reloadFeed();
        });


        // Opening the drawer stops the post tracker, and closing it reports the focused post
        // again.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && activity.getDrawerLayout() != null) {
                drawerListener = new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {
                        Clickhouse.INSTANCE.onStop();
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {
                        onPostFocused(true);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                };
                activity.getDrawerLayout().addDrawerListener(drawerListener);
            }

            // A saved footer is shown on its own when no post ids were restored.
            if (footer != null && allPosts.isEmpty()) {
                final List<Object> footerItems = new ArrayList<>();
                footerItems.add(footer);
                this.adapter.animateTo(footerItems);
            }

            if (getView() != null) {
                // The promo top bar is looked for in this view, then in the activity, then in each
                // ancestor fragment's view. If found, its saved state is read and it follows every
                // scroll.
                this.flPromoTopBar = getView().findViewById(R.id.flPromoTopBar);
                if (flPromoTopBar == null) {
                    this.flPromoTopBar = getActivity().findViewById(R.id.flPromoTopBar);
                }
                if (flPromoTopBar == null) {
                    Fragment fragment = getParentFragment();
                    while (fragment != null) {
                        if (fragment.getView() != null) {
                            this.flPromoTopBar = fragment.getView().findViewById(R.id.flPromoTopBar);
                        }
                        if (flPromoTopBar != null) {
                            break;
                        } else {
                            fragment = fragment.getParentFragment();
                        }
                    }
                }
                if (flPromoTopBar != null) {
                    if (savedInstanceState != null) {
                        isTopBarVisible = savedInstanceState.getBoolean(KEY_IS_TOP_BAR_BUTTON_VISIBLE, true);
                        isTopBarMoreThanFirstTitle = savedInstanceState.getBoolean(KEY_IS_TOP_BAR_MORE_THAN_FIRST_TITLE, false);
                    }
                    rvPosts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            if (flPromoTopBar != null) {
                                flPromoTopBar.updatePromoTopBarButton(recyclerView, dy);
                            }
                        }
                    });
                }
            }
        }
    }

    public void reloadFeed() {
        reloadFeed(true, null, null, null);
    }

    public void reloadFeed(boolean isRefresh, Integer minRating, Integer maxRating, Boolean isV1) {
        // The new-posts button is hidden and hasNextPage reset even when the fragment has no
        // activity.
        btnNewPosts.setVisibility(View.GONE);

        FragmentActivity activity = getActivity();
        hasNextPage = true;

        if (activity == null) {
            return;
        }

        // Both paging directions are cancelled so their replies cannot merge into the new feed.
        getPrevPageFeedBrilaroCallListener.cancelLoad();
        getNextPageFeedBrilaroCallListener.cancelLoad();

        if (rvPosts == null) {
            return;
        }
        getPrevPageFeedBrilaroCallListener.cancelLoad();
        // 50 dp bottom padding makes room for the bottom progress bar.
        rvPosts.setPadding(0, rvPosts.getPaddingTop(), 0, ViewUtils.dpToPx(activity, 50));

        // Starts from page 0 with INIT. Most modes request page 1, so currentPage becomes 1 after
        // a successful reply.
        currentPage = 0;
        loadDirection = LoadDirection.INIT;
        if (isRefresh) {
            scrollEventsManager.refresh();
        }
        // Visited posts are sent together with the reload through setVisitedPostsListener.
        VisitedPosts.getInstance().set(requireContext(), true, true, setVisitedPostsListener);
        switch (mode) {
            case MAIN:
                loadingPage = currentPage + 1;
                Settings settings = Settings.getInstance();
                if (settings.isRandom()) {
                    settings.setBestFrom("random");
                    settings.save();
                }
                BrilaroApi.loadFeedRange(
                        getContext(),
                        tag,
                        isRefresh,
                        getSubMode().getMode(),
                        loadingPage,
                        AppUtils.getUserId(),
                        subscribeType,
                        minRating,
                        settings.getUser() != null ? maxRating : Integer.valueOf(settings.getCommunitiesRating()),
                        isV1,
                        settings.getBestFrom(),
                        settings.getBestTo(),
                        getPostId(),
                        getFeedBrilaroCallListener);
                break;
            case SEARCH:
                // A page preset on the search is used once and then cleared. For example, a preset
                // page 3 loads page 3 now and page 1 on the next reload.
                loadingPage = search.getPage() != null ? search.getPage() : currentPage + 1;
                BrilaroApi.searchStories(getContext(), tag, isRefresh, search, loadingPage, AppUtils.getUserId(), getFeedBrilaroCallListener);
                search.setPage(null);
                break;
            case SIMILAR:
                loadingPage = currentPage;
                // Similar posts come as one reply and are requested only for a set story id;
                // loadingPage stays 0.
                if (storyId != -1) {
                    BrilaroApi.getSimilarStories(storyId, Settings.getInstance().getUser() != null ? Settings.getInstance().getUser().getId() : null, getFeedBrilaroCallListener);
                }
                break;
            case SAVED:
                loadingPage = currentPage + 1;
                BrilaroApi.getSavedFeed(getContext(), tag, isRefresh, loadingPage, AppUtils.getUserId(), categories, searchText, getFeedBrilaroCallListener);
                break;
            case PROFILE:
                loadingPage = currentPage + 1;
                BrilaroApi.getProfileFeed(getContext(), tag, isRefresh, userName, AppUtils.getUserId(), loadingPage, getFeedBrilaroCallListener, profilePostSortType, profilePostSortAsc);
                break;
            case COMMUNITY:
                loadingPage = currentPage + 1;
                BrilaroApi.loadCommunityFeedAsync(getContext(), tag, isRefresh, getSubMode().getMode(), loadingPage, AppUtils.getUserId(), community.getLinkName(), isV1, getFeedBrilaroCallListener);
                break;
            case VOTES:
                loadingPage = currentPage + 1;
                BrilaroApi.loadFeed(getContext(), tag, isRefresh, getSubMode().getMode(), loadingPage, AppUtils.getUserId(), -1, null, null, null, searchText, getFeedBrilaroCallListener);
                break;
            case VISITED:
                loadingPage = currentPage + 1;
                BrilaroApi.loadFeed(getContext(), tag, isRefresh, FeedMode.VISITED, loadingPage, AppUtils.getUserId(), -1, null, null, null, searchText, getFeedBrilaroCallListener);
                break;
        }
    }

    public boolean loadFeed(long eventTime) {
        this.eventTime = eventTime;
        return loadFeed();
    }

    /**
     * Same reset as reloadFeed, but for the profile only and skipped while a reload runs. The sort
     * is stored so later profile pages use it.
     */
    public void reloadProfileFeed(ProfileSortType type, boolean asc) {
        profilePostSortType = type;
        profilePostSortAsc = asc;

        btnNewPosts.setVisibility(View.GONE);

        FragmentActivity activity = getActivity();
        hasNextPage = true;

        if (activity == null) {
            return;
        }
        getPrevPageFeedBrilaroCallListener.cancelLoad();
        getNextPageFeedBrilaroCallListener.cancelLoad();
        if (refreshInProgress || rvPosts == null) {
            return;
        }

        getPrevPageFeedBrilaroCallListener.cancelLoad();
        rvPosts.setPadding(0, rvPosts.getPaddingTop(), 0, ViewUtils.dpToPx(activity, 50));

        currentPage = 0;
        loadDirection = LoadDirection.INIT;
        scrollEventsManager.refresh();

        VisitedPosts.getInstance().set(requireContext(), true, true, setVisitedPostsListener);

        loadingPage = currentPage + 1;
        BrilaroApi.getProfileFeed(getContext(), tag, true, userName, AppUtils.getUserId(), loadingPage, getFeedBrilaroCallListener, type, asc);
    }

    public void removePost(Post post) {
        if (adapter != null && feedData != null) {
            adapter.removePost(post);
        }
    }

    public void removePost(EntityData post) {
        if (adapter != null && feedData != null) {
            adapter.removePost(post);
        }
    }

    /**
     * Each visible post's view timer restarts from now.
     */
    public void resetPostItemsStartViewTimes() {
        if (layoutManager != null) {
            int firstVisPos = layoutManager.findFirstVisibleItemPosition();
            int lastVisPos = layoutManager.findLastVisibleItemPosition();

            for (int i = firstVisPos; i <= lastVisPos; i++) {
                if (adapter.getItem(i) instanceof Post) {
                    ((Post) adapter.getItem(i)).setViewStartTimeInMillis(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * The search tab with no text shows an empty list with no footer.
     */
    public void selectSearchTab() {
        if (searchText == null || searchText.isEmpty()) {
            adapter.clear();
            removeFooter();
        }
    }

    public PostsFragment setCommunityMode(Community community) {
        this.community = community;
        this.mode = ListMode.COMMUNITY;
        return this;
    }

    public void setCustomSave(boolean customSave) {
        this.customSave = customSave;
    }

    public void setIsFromSavedState(boolean fromSavedState) {
        this.fromSavedState = fromSavedState;
    }

    public void setMode(ListMode mode) {
        this.mode = mode;
    }

    public void setPostsErrorListener(PostsErrorListener listener) {
        this.postsErrorListener = listener;
    }

    public PostsFragment setSavedMode(String tag) {
        this.searchText = tag;
        this.mode = ListMode.SAVED;
        return this;
    }

    /**
     * A null search switches back to the main list without touching the header. A search switches
     * to search mode and rebuilds the header.
     */
    public void setSearch(@Nullable Search search) {
        this.search = search;
        if (search == null) {
            this.mode = ListMode.MAIN;
        } else {
            this.mode = ListMode.SEARCH;
            updateHeader();
        }
    }

    /**
     * Like setSearch, but the header is removed and stays hidden for later updateHeader calls.
     */
    public void setSearchWithoutHeader(@Nullable Search search) {
        this.search = search;
        if (search == null) {
            this.mode = ListMode.MAIN;
        } else {
            this.mode = ListMode.SEARCH;
            hideHeader();
            removeHeader();
        }
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
        this.mode = ListMode.SIMILAR;
    }

    /**
     * Switches to profile mode and reloads at once. An earlier sort is kept; otherwise the sort is
     * TIME with asc false.
     */
    public void setUser(String user) {
        this.userName = user;
        this.mode = ListMode.PROFILE;
        if (adapter != null) {
            adapter.setFromMyPosts(true);
        }

        ProfileSortType type = profilePostSortType == null ? ProfileSortType.TIME : profilePostSortType;
        boolean asc = profilePostSortAsc != null && profilePostSortAsc;

        reloadProfileFeed(type, asc);
    }

    public void setVisited() {
        this.mode = ListMode.VISITED;
    }

    public PostsFragment setVoteMode(String tag) {
        this.searchText = tag;
        this.mode = ListMode.VOTES;
        return this;
    }

    /**
     * Redraws the header and footer parts of the matching post's row; nothing happens before the
     * first page.
     */
    public void updatePostData(EntityData entityData) {
        if (adapter == null || feedData == null) return;
        adapter.notifyPost(entityData, entityData.getId(), CommentPayload.HEADER, CommentPayload.FOOTER);
    }

    /**
     * Bundle keys used by onSaveInstanceState and onViewCreated.
     */
    private static final String KEY_IS_TOP_BAR_BUTTON_VISIBLE = "KEY_IS_TOP_BAR_BUTTON_VISIBLE";
    private static final String KEY_IS_TOP_BAR_MORE_THAN_FIRST_TITLE = "KEY_IS_TOP_BAR_MORE_THAN_FIRST_TITLE";
    private static final String KEY_SHOULD_UPDATE_FEED = "KEY_SHOULD_UPDATE_FEED";
    private static final String KEY_IS_HAS_NEXT_PAGE = "KEY_IS_HAS_NEXT_PAGE";
    private static final String KEY_FOOTER = "KEY_FOOTER";
    private static final String KEY_POST_LIST = "post_list_key";

    /**
     * Becoming active, the top bar is restored from the snapshot taken in onChangeTab.
     */
    public void updateTopbarButton() {
        isActiveFragment = true;
        if (flPromoTopBar != null) {
            flPromoTopBar.setTopBarMoreThanFirstTitle(isTopBarMoreThanFirstTitle);
            flPromoTopBar.changeVisibility(isTopBarVisible);
        }
    }

    /**
     * The guide is shown when there is no feed or the feed has one page. An empty item list leaves
     * the adapter as it is, but progress is still updated.
     */
    private void addPageFeed(FeedData feedData) {
        if (feedData == null || feedData.getPageCount() == 1) {
            GuideManager.show(getContext());
        }

        if (feedData != null && !feedData.getItems().isEmpty()) {
            adapter.animateTo(new ArrayList<>(feedData.getItems()));
        }

        updateProgress();
    }

    /**
     * Picks the empty-list text and icon by mode. Search and community lists keep the generic text
     * and error image.
     */
    private void showPostFooter() {
        updateHeader();
        removeFooter();
        int imgId = R.drawable.post_list_error;
        CharSequence text = getString(R.string.post_list_empty);
        switch (mode) {
            case MAIN:
                if (getSubMode().getMode() == FeedMode.SUBS) {
                    text = getString(R.string.post_list_empty_subs);
                    imgId = R.drawable.ic_post_list_my;
                }
                break;
            case SIMILAR:
                text = getString(R.string.post_list_empty_similar);
                break;
            case SAVED:
                text = getString(R.string.post_list_empty_saved);
                imgId = R.drawable.ic_post_list_mark;
                break;
            case PROFILE:
                // Own profile: with hidden posts, or no feed at all, the hidden-empty text is
                // used; otherwise the HTML variant.
                if (AppUtils.getUserId() != -1 && Settings.getInstance().getUser().getName().equals(userName)) {
                    imgId = R.drawable.ic_post_list_eye_off;
                    if (feedData == null || feedData.getHiddenStoriesCount() != 0) {
                        text = getString(R.string.post_list_hidden_empty);
                    } else {
                        text = AppUtils.fromHtml(getString(R.string.post_list_hidden_new_empty));
                    }
                } else {
                    imgId = R.drawable.ic_post_list_favorite;
                    if (TextUtils.isEmpty(searchText)) {
                        text = getString(R.string.post_list_empty_profile);
                    } else {
                        text = getString(R.string.post_list_empty);
                    }
                }
                break;
            case VOTES:
                if (TextUtils.isEmpty(searchText)) {
                    imgId = R.drawable.ic_post_list_favorite;
                    text = getString(R.string.post_list_empty_profile);
                } else {
                    imgId = R.drawable.ic_post_list_favorite;
                    text = getString(R.string.post_list_empty);
                }
                break;
            case VISITED:
                text = getString(R.string.post_list_empty_visited);
                break;
        }
        showPostFooter(text, imgId);
    }

    /**
     * Header and old footer are removed first. The own-profile footer with the eye-off icon gets
     * an extra line of text.
     */
    private void showPostFooter(CharSequence text, int iconResId) {
        removeHeader();
        removeFooter();

        String errorText = "";
        if (mode.equals(ListMode.PROFILE)
                && AppUtils.getUserId() != -1
                && Settings.getInstance().getUser().getName().equals(userName)
                && iconResId == R.drawable.ic_post_list_eye_off
        ) {
            errorText = getString(R.string.empty_profile_stories_by_id);
        }
        adapter.addItem(new FooterItem("", text, errorText, iconResId));
    }
}
