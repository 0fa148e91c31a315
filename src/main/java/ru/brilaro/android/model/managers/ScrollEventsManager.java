/*
 * Turns RecyclerView scroll callbacks into analytics events, both for a single post screen
 * (scrollPost) and for post lists (scrollPosts). Both handlers add each dy to a running total;
 * once the total passes the last checkpoint by more than the list height, they send a screen-view
 * event and move the checkpoint. Boolean flags make the full-post, full-comments and ad events
 * fire once until refresh clears them. The eventPosts list keeps post ids already counted, so each
 * post's view events go out once. Focus events go to Clickhouse, and showedMap pairs
 * sendContentShowedEvent with onPostViewHidden to measure how long a post was shown.
 */
package ru.brilaro.android.model.managers;

import app.analytics.EventName;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.BaseHolder;
import com.briletec.adapters.HeaderArrayAdapter;
import com.briletec.server.DiskCache;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;
import com.briletec.utils.IoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.clickhouse.AdType;
import ru.brilaro.android.clickhouse.Clickhouse;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.IntList;
import ru.brilaro.android.model.ads.YandexAdWrapper;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.tabs.BaseTab;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;

public class ScrollEventsManager {

    /**
     * Time-based suffix of the DiskCache entry that holds eventPosts; 0 means no entry name has
     * been made yet.
     */
    private long key = 0;
    /**
     * Sum of every dy received, including negative ones, so scrolling back up lowers it.
     */
    private int totalScroll = 0;
    /**
     * The value of totalScroll when the last screen-view event went out.
     */
    private int screenScroll = 0;
    /**
     * Blocks repeat ad events. scrollPosts clears it whenever it counts a new post, so at most one
     * ad per run of posts is reported.
     */
    private boolean eventAd = false;
    private boolean eventPost = false;
    private boolean eventEndComments = false;
    private boolean scrollToComments = false;
    /**
     * Only set, saved and restored here.
     */
    private int scrollToCommentId = -1;
    /**
     * Ids of posts whose view events were sent; holderHasPost rejects ids already in this list,
     * and its size is passed to checkPostsViewed.
     */
    private ArrayList<Integer> eventPosts = new ArrayList<>();
    /**
     * Maps a post id to the time in milliseconds it was reported shown; onPostViewHidden reads the
     * entry and removes it.
     */
    Map<Integer, Long> showedMap = new HashMap<>();
    /**
     * Id of the post last passed to Clickhouse.onPostFocused, so a post that stays focused is not
     * reported again.
     */
    private int currentPostId = -1;

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The current values act as defaults, so a missing key leaves the field unchanged; the
        // reads below have no default and give false, or 0 for the comment id.
        totalScroll = savedInstanceState.getInt("totalScroll", totalScroll);
        screenScroll = savedInstanceState.getInt("screenScroll", screenScroll);
        eventAd = savedInstanceState.getBoolean("eventAd", eventAd);
        eventPost = savedInstanceState.getBoolean("eventPost");
        eventEndComments = savedInstanceState.getBoolean("eventEndComments");
        scrollToComments = savedInstanceState.getBoolean("scrollToComments");
        scrollToCommentId = savedInstanceState.getInt("KEY_SCROLL_TO_COMMENT_ID");

        // Reusing the saved key makes the next save write to the same entry name; when no key was
        // saved this reads 0, giving the tag "eventPosts0".
        key = savedInstanceState.getLong("eventPosts");
        String tag = "eventPosts" + key;
        ArrayList<Integer> postsIds = SerializerProvider.get(JsonSerializer.class)
                .read(IoUtils.openFileReader(DiskCache.getInstance().getFile(tag)),
                        IntList.class);
        // The entry is removed once it is read, so each saved id list is restored only once.
        DiskCache.getInstance().remove(tag);
        // When the read yields null nothing is added; otherwise the ids are appended to what the
        // list already holds.
        if (postsIds != null)
            eventPosts.addAll(postsIds);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("totalScroll", totalScroll);
        outState.putInt("screenScroll", screenScroll);
        outState.putBoolean("eventAd", eventAd);
        outState.putBoolean("eventPost", eventPost);
        outState.putBoolean("eventEndComments", eventEndComments);
        outState.putBoolean("scrollToComments", scrollToComments);
        outState.putInt("KEY_SCROLL_TO_COMMENT_ID", scrollToCommentId);

        // The key is created once from the current time and kept for later saves, so repeated
        // saves reuse one entry.
        if (key == 0)
            key = System.currentTimeMillis();

        outState.putLong("eventPosts", key);
        // The id list goes to a DiskCache file rather than into the Bundle, which holds only the
        // key; one day and the ".cache" suffix are passed when reserving the file.
        SerializerProvider.get(JsonSerializer.class).write(eventPosts,
                IoUtils.openFileWriter(DiskCache.getInstance().reserve("eventPosts" + key,
                        DateUtils.DAY_IN_MILLIS, ".cache")));
    }

    /**
     * Clears the counters, the once-only flags and the counted ids; scrollToComments,
     * scrollToCommentId, currentPostId, showedMap and key are kept.
     */
    public void refresh() {
        totalScroll = 0;
        screenScroll = 0;
        eventAd = false;
        eventPost = false;
        eventEndComments = false;
        eventPosts.clear();
    }

    public void scrollPost(RecyclerView recyclerView, int dy, boolean loadingState) {
        // Added before any check, so the total tracks every callback even when there is no
        // adapter.
        totalScroll += dy;

        if (recyclerView.getAdapter() == null)
            return;

        // Only downward scrolling while idle or dragging is checked; settling after a fling is
        // skipped.
        if (dy > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING)) {
            HeaderArrayAdapter adapter = null;
            // Uses the adapter itself, or the first HeaderArrayAdapter inside a ConcatAdapter;
            // with neither, the method returns below.
            if (recyclerView.getAdapter() instanceof HeaderArrayAdapter) {
                adapter = (HeaderArrayAdapter) recyclerView.getAdapter();
            } else if (recyclerView.getAdapter() instanceof ConcatAdapter) {
                ConcatAdapter concatAdapter = (ConcatAdapter) recyclerView.getAdapter();
                for (RecyclerView.Adapter<?> childAdapter : concatAdapter.getAdapters()) {
                    if (childAdapter instanceof HeaderArrayAdapter) {
                        adapter = (HeaderArrayAdapter) childAdapter;
                        break;
                    }
                }
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null || adapter == null)
                return;

            // While scrollToComments is set this check is skipped. Otherwise the event fires once
            // when the first visible holder has view type -1 and its bottom is above the list's
            // bottom edge.
            if (!scrollToComments && !eventPost && adapter.getHeader() != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(layoutManager
                        .findFirstVisibleItemPosition());
                if (viewHolder != null && viewHolder.getItemViewType() == -1
                        && viewHolder.itemView.getBottom() < recyclerView.getHeight()) {
                    ScreensAnalytics.screenFullPostAction();
                    eventPost = true;
                }
            }

            // Skipped while more items are loading. The last item index is converted with
            // toNotifyPosition, and the event fires once when that holder's bottom is at or above
            // the list bottom.
            if (!loadingState && !eventEndComments) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                        adapter.toNotifyPosition(adapter.getItems().size() - 1));
                if (viewHolder != null && viewHolder.itemView.getBottom() <= recyclerView.getHeight()) {
                    eventEndComments = true;

                    ScreensAnalytics.screenFullCommentAction();
                    GuideManager.oneCommentScreenViewed(true);
                }
            }

            // isItemViewed rejects a null holder before getItem is called; the ad event then fires
            // once until eventAd is cleared.
            BaseHolder viewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(
                    layoutManager.findLastVisibleItemPosition());
            if (!eventAd && isItemViewed(recyclerView, viewHolder) && viewHolder.getItem() != null
                    && viewHolder.getItem() instanceof YandexAdWrapper) {
                ScreensAnalytics.advPostViewAction();

                eventAd = true;
            }

            // With a list 1000 px high, totalScroll 1001 and screenScroll 0 fire the events and
            // set screenScroll to 1001, so the next send needs a totalScroll above 2001.
            if (totalScroll - screenScroll > recyclerView.getHeight()) {
                screenScroll = totalScroll;

                ScreensAnalytics.screenViewAction();

                ScreensAnalytics.screenPostViewAction();
                GuideManager.oneCommentScreenViewed(false);
            }
        }
    }

    public void scrollPosts(RecyclerView recyclerView, int dy, BaseTab baseTab, PostsFragment.ListMode listMode,
                            List<Integer> contentIds, LinkedHashSet<Integer> loadedContentIds) {
        // As in scrollPost, the total grows before the listMode check, but here a dy of either
        // sign is examined.
        totalScroll += dy;

        if (listMode == null)
            return;

        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            BaseHolder viewHolder;
            int postId = -1;
            // Every attached child is examined in turn, and postId is reset for each one so that
            // only that child's counted post is added below.
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                postId = -1;
                View itemView = layoutManager.getChildAt(i);
                if (itemView == null) {
                    continue;
                }
                viewHolder = (BaseHolder) recyclerView.getChildViewHolder(itemView);

                // When scrolling up, focus events are sent only if the last visible item is a
                // post; otherwise Clickhouse.onStop is called, and a focused child that is not a
                // post also calls onStop.
                if (dy < 0) {
                    View lastViewInList = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                    if (lastViewInList != null) {
                        BaseHolder lastHolderHolder
                                = (BaseHolder) recyclerView.getChildViewHolder(lastViewInList);
                        if (holderHasPostSeveralTimes(lastHolderHolder)) {
                            if (isItemFocused(recyclerView, viewHolder)) {
                                if (viewHolder.getItem() instanceof Post) {
                                    // Comparing with currentPostId reports a post only once while
                                    // it stays focused; indexOf gives -1 when the id is not in
                                    // contentIds.
                                    if (currentPostId != ((Post) viewHolder.getItem()).getId()) {
                                        int postIndex = contentIds.indexOf(((Post) viewHolder.getItem()).getId());
                                        if (loadedContentIds != null) {
                                            sendContentShowedEvent(loadedContentIds, viewHolder);
                                        }
                                        Clickhouse.INSTANCE.onPostFocused((Post) viewHolder.getItem(), postIndex, itemView.getContext());
                                        currentPostId = ((Post) viewHolder.getItem()).getId();
                                    }
                                } else {
                                    Clickhouse.INSTANCE.onStop();
                                }
                            }
                        } else {
                            Clickhouse.INSTANCE.onStop();
                        }
                    }
                } else {
                    // When scrolling down or at dy 0, a focused post whose id differs from
                    // currentPostId is reported to Clickhouse before the once-only view events.
                    if (isItemFocused(recyclerView, viewHolder)) {
                        if (holderHasPostSeveralTimes(viewHolder)) {
                            if (currentPostId != ((Post) viewHolder.getItem()).getId()) {
                                int postIndex = contentIds.indexOf(((Post) viewHolder.getItem()).getId());
                                if (loadedContentIds != null) {
                                    sendContentShowedEvent(loadedContentIds, viewHolder);
                                }
                                Clickhouse.INSTANCE.onPostFocused((Post) viewHolder.getItem(), postIndex, itemView.getContext());
                                currentPostId = ((Post) viewHolder.getItem()).getId();
                            }
                        }
                        // Only posts that are not custom adverts and not yet in eventPosts pass.
                        // Checking eventPosts.isEmpty() sends the tab view or search view only for
                        // the first counted post.
                        if (holderHasPost(viewHolder, false)) {
                            switch (listMode) {
                                case MAIN:
                                    ScreensAnalytics.postFeedViewAction();
                                    if (baseTab instanceof PostTab && eventPosts.isEmpty()) {
                                        ScreensAnalytics.sendPostTabView((PostTab) baseTab);
                                    }
                                    break;
                                case SEARCH:
                                    if (eventPosts.isEmpty())
                                        ScreensAnalytics.sendBaseAction("PostSearchView");
                                    break;
                            }
                            GuideManager.onePostViewed();

                            postId = ((Post) viewHolder.getItem()).getId();
                            // Clearing eventAd lets the next ad after this post be reported.
                            eventAd = false;
                        } else if (!eventAd && viewHolder.getItem() != null
                                && viewHolder.getItem() instanceof YandexAdWrapper) {
                            // Ads in search lists set eventAd without sending an event, so they
                            // still block repeats.
                            if (listMode == PostsFragment.ListMode.MAIN)
                                ScreensAnalytics.advFeedViewAction();

                            eventAd = true;
                        }
                    }
                    // Custom advert posts count when they are not yet in eventPosts and
                    // isCustomAdvertItemViewed passes; holderHasPost has already ensured a
                    // non-null PostHolder, which that check needs.
                    if (holderHasPost(viewHolder, true) &&
                            isCustomAdvertItemViewed(recyclerView, viewHolder)) {
                        BrilaroApi.saveView(((Post) viewHolder.getItem()).getViewCounterKey(), null);
                        postId = ((Post) viewHolder.getItem()).getId();
                        // The position sent is getListPosition() minus one, so list position 3 is
                        // sent as 2.
                        YandexEventHelperKt.sendAdEvent(
                                EventName.SHOW_AD,
                                itemView.getContext(),
                                AppUtils.getUserId(),
                                AdType.FEED,
                                null,
                                null,
                                postId,
                                ((Post) viewHolder.getItem()).getListPosition() - 1,
                                -1,
                                null,
                                null,
                                System.currentTimeMillis()
                        );
                    }
                }
                // -1 means no post was recorded for this child.
                if (postId > 0)
                    eventPosts.add(postId);

                // Called for every child, with the current count of counted posts.
                Settings.getInstance().getFirebaseAdEvents().checkPostsViewed(eventPosts.size());
                // Same checkpoint rule as scrollPost; moving screenScroll makes it fire at most
                // once per callback even inside the loop.
                if (totalScroll - screenScroll > recyclerView.getHeight()) {
                    screenScroll = totalScroll;

                    ScreensAnalytics.screenViewAction();

                    if (listMode == PostsFragment.ListMode.MAIN)
                        ScreensAnalytics.screenFeedViewAction();
                }
            }
        }
    }

    /**
     * True for a PostHolder whose Post is not in eventPosts and whose isCustomAdvert() equals
     * custom; for example, custom=true accepts only custom adverts.
     */
    private boolean holderHasPost(BaseHolder viewHolder, boolean custom) {
        return viewHolder instanceof PostHolder && viewHolder.getItem() != null
                && viewHolder.getItem() instanceof Post
                && !eventPosts.contains(((Post) viewHolder.getItem()).getId())
                && (!custom && !((Post) viewHolder.getItem()).isCustomAdvert()
                || custom && ((Post) viewHolder.getItem()).isCustomAdvert());
    }

    /**
     * Same holder and item checks without the eventPosts and advert filters, so it stays true for
     * posts already counted.
     */
    private boolean holderHasPostSeveralTimes(BaseHolder viewHolder) {
        return viewHolder instanceof PostHolder && viewHolder.getItem() != null
                && viewHolder.getItem() instanceof Post;
    }

    /**
     * Copies the insertion-ordered set into a list to find the post's index; a post not in the set
     * records and sends nothing, and a post shown again overwrites its earlier start time.
     */
    private void sendContentShowedEvent(LinkedHashSet<Integer> loadedContentIds, BaseHolder viewHolder) {
        Post post = (Post) viewHolder.getItem();
        List<Integer> contentIds = new ArrayList<Integer>();
        contentIds.addAll(loadedContentIds);
        int indexOfPost = contentIds.indexOf(post.getId());
        if (indexOfPost >= 0) {
            showedMap.put(post.getId(), System.currentTimeMillis());
            Clickhouse.INSTANCE.onContentShowed(post, viewHolder.itemView.getContext(), indexOfPost);
        }
    }

    /**
     * Sends a duration only when sendContentShowedEvent stored a start time; a post shown at 10000
     * ms and hidden at 13500 ms gives 3500. The entry is removed, so a second hide without a new
     * show sends nothing.
     */
    public void onPostViewHidden(Post post, int position, Context context) {
        final int id = post.getId();
        if (showedMap.containsKey(id)) {
            Long timeShow = showedMap.get(id);
            if (timeShow != null) {
                Long duration = System.currentTimeMillis() - timeShow;
                Clickhouse.INSTANCE.onPostViewed(post, context, position, duration);
                showedMap.remove(id);
            }
        }
    }


    /**
     * Viewed means the holder's bottom is strictly above the list's bottom edge; a null holder
     * counts as not viewed.
     */
    private boolean isItemViewed(RecyclerView recyclerView, BaseHolder holder) {
        return holder != null && holder.itemView.getBottom() < recyclerView.getHeight();
    }

    /**
     * Focused means the holder spans the line at 40% of the list height. With a height of 1000,
     * top 350 and bottom 700 pass, while top 420 fails.
     */
    private boolean isItemFocused(RecyclerView recyclerView, BaseHolder holder) {
        return holder != null &&
                holder.itemView.getTop() <= recyclerView.getHeight() * 0.4 &&
                holder.itemView.getBottom() > recyclerView.getHeight() * 0.4;
    }

    /**
     * Has no null check, since callers reach it only after holderHasPost. With a height of 1000,
     * top 100 and bottom 850 pass, top 100 and bottom 950 fail, and any top at or above the list's
     * upper edge passes.
     */
    private boolean isCustomAdvertItemViewed(RecyclerView recyclerView, BaseHolder holder) {
        return holder.itemView.getTop() <= 0 || (holder.itemView.getTop() >= 0
                && holder.itemView.getBottom() <= recyclerView.getHeight() * 0.9);
    }

    /**
     * Only the idle state triggers GuideManager.checkViewedParams; other states do nothing.
     */
    public void scrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                GuideManager.checkViewedParams(recyclerView.getContext());
                break;
        }
    }

    public void setScrollToCommentId(int scrollToCommentId) {
        this.scrollToCommentId = scrollToCommentId;
    }

    /**
     * While this is true, scrollPost skips the full-post event.
     */
    public void setScrollToComments(boolean scrollToComments) {
        this.scrollToComments = scrollToComments;
    }
}
