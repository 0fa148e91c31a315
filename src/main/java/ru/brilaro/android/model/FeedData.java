/*
 * Holds a paged post feed: at most PAGE_COUNT pages, each turned by PageFeedData into display
 * items with ad wrappers and, in the subscriptions feed, a divider. addPage deduplicates incoming
 * posts and either merges them into a small edge page or creates a new page and drops the far one.
 * updateItems then flattens all pages into items and data, so data must be non-null by then. The
 * layout helpers work over data.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.ads.YandexAdWrapper;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.OnLinkClick;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.RecommendedPostsDivider;
import ru.brilaro.android.utils.PostLayoutUtils;

public class FeedData implements Serializable {
    /**
     * Most pages kept at once; adding a third page drops the one farthest from where it was added.
     */
    public static final int PAGE_COUNT = 2;
    /**
     * Index in page 0's item list where the early ad is inserted.
     */
    private static final int FIRST_PAGE_AD_POSITION = 3;
    /**
     * A page with fewer posts than this is merged with the next added posts, and it is also the
     * item count needed before a trailing ad.
     */
    private static final int MIN_SIZE_AFTER_SHOW_ADS = 8;
    @Expose
    private final ArrayList<Object> items = new ArrayList<>();
    @SerializedName("query_time")
    protected long queryTime;
    @SerializedName("total_stories")
    protected int totalStories;
    @SerializedName("hidden_stories_count")
    protected int hiddenStoriesCount;
    @SerializedName("data")
    protected ArrayList<Post> data;
    @SerializedName("hide_visited_stories")
    protected Boolean hideVisitedStories;
    @SerializedName("random_feed_time")
    protected String randomData;
    private final ArrayList<PageFeedData> pages = new ArrayList<PageFeedData>();
    private int category = -1;

    /**
     * Removes from posts each post whose id is already among items, so added pages do not repeat
     * shown posts. For example, items holding post 5 and posts [5, 6] leave [6].
     */
    private static void filterItems(ArrayList<Object> items, ArrayList<Post> posts) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof Post) {
                int idx = indexAt(posts, ((Post) item).getId());
                if (idx != -1) {
                    posts.remove(idx);
                }
            }
        }
    }

    public static int indexAt(ArrayList<Post> items, int postId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == postId) {
                return i;
            }
        }

        return -1;
    }

    public void addPage(AddPageType pageType, ArrayList<Post> posts, PostsFragment.ListMode listMode, FeedMode feedMode, boolean isAnonymousUser) {
        // FIRST discards all pages and skips deduplication, while the other types filter against
        // what is already shown.
        if (pageType == AddPageType.FIRST) {
            pages.clear();
        } else {
            filterItems(getItems(), posts);
        }
        if (posts.isEmpty()) {
            return;
        }

        // A page that is still too small to show ads gets merged with the new posts
        int edgeIdx = pageType == AddPageType.TOP ? 0 : pages.size() - 1;
        // TOP merges into the first page by prepending, BOTTOM into the last by appending, and the
        // merged page keeps its number; a page of 5 posts plus 10 new bottom posts becomes one
        // page of 15.
        if (!pages.isEmpty() && PageFeedData.postsOf(pages.get(edgeIdx)).size() < MIN_SIZE_AFTER_SHOW_ADS) {
            PageFeedData lastPage = pages.get(edgeIdx);
            List<Post> newPosts = new ArrayList<>();
            if (pageType == AddPageType.BOTTOM) {
                newPosts.addAll(PageFeedData.postsOf(lastPage));
                newPosts.addAll(posts);
            } else {
                newPosts.addAll(posts);
                newPosts.addAll(PageFeedData.postsOf(lastPage));
            }
            lastPage.setData(newPosts, PageFeedData.pageNumberOf(lastPage), listMode, feedMode, isAnonymousUser);
            updateItems();
            return;
        }

        // An empty list starts at page 0. Otherwise BOTTOM takes the last number plus one and TOP
        // the first minus one, so numbers can go negative; with pages 3 and 4, BOTTOM makes 5 and
        // TOP makes 2.
        int pageNumber = pages.isEmpty() ? 0 :
                (pageType == AddPageType.BOTTOM ?
                        PageFeedData.pageNumberOf(pages.get(pages.size() - 1)) + 1 :
                        PageFeedData.pageNumberOf(pages.get(0)) - 1);
        PageFeedData newPage = new PageFeedData();
        newPage.setData(posts, pageNumber, listMode, feedMode, isAnonymousUser);

        // With pages [3, 4], BOTTOM drops page 3 and TOP drops page 4, which keeps the window
        // contiguous.
        if (pages.size() == PAGE_COUNT) {
            if (pageType == AddPageType.BOTTOM) {
                pages.remove(0);
            } else {
                pages.remove(pages.size() - 1);
            }
        }
        if (pageType == AddPageType.BOTTOM) {
            pages.add(newPage);
        } else {
            pages.add(0, newPage);
        }
        updateItems();
    }

    public void buildPostsParams(Context context) {
        buildPostsParams(context, false, null);
    }

    /**
     * Matches the wrapper by identity and returns -1 when it is not found. For page number 0 it
     * checks indexes 3 and 4 of that page alone, because a divider inserted at or before index 3
     * pushes the early ad to 4. Otherwise it checks each page's last item and returns its
     * flattened index.
     */
    public int getAdPosition(YandexAdWrapper yandexAdItem) {
        int offset = 0;
        for (int i = 0; i < pages.size(); i++) {
            PageFeedData page = pages.get(i);
            List<Object> items = page.getItems();

            if (PageFeedData.pageNumberOf(page) == 0) {
                for (int j = FIRST_PAGE_AD_POSITION; j <= FIRST_PAGE_AD_POSITION + 1 && j < items.size(); j++) {
                    if (items.get(j) == yandexAdItem) {
                        return j;
                    }
                }
            }

            offset += items.size();
            if (!items.isEmpty() && items.get(items.size() - 1) == yandexAdItem) {
                return offset - 1;
            }
        }
        return -1;
    }

    public int getCategory() {
        return category;
    }

    public ArrayList<Post> getData() {
        return data;
    }

    public int getHiddenStoriesCount() {
        return hiddenStoriesCount;
    }

    public Boolean getHideVisitedStories() {
        return hideVisitedStories != null && hideVisitedStories;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public int getPageCount() {
        return pages.size();
    }

    public List<PageFeedData> getPages() {
        return pages;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public String getRandomData() {
        return randomData;
    }

    public int getTotalStories() {
        return totalStories;
    }

    public void initStaticLayout(Context context) {
        for (int j = 0; j < data.size(); j++) {
            PostLayoutUtils.prepareTextLayouts(context, data.get(j));
        }
    }

    /**
     * Rebuilds each page's items from its stored posts and reflattens before preparing layouts,
     * because initStaticLayout walks data, which updateItems refills.
     */
    public void restoreFeedData(Context context, PostsFragment.ListMode listMode, FeedMode feedMode, boolean isAnonymousUser) {
        for (PageFeedData page : pages) {
            page.restorePage(listMode, feedMode, isAnonymousUser);
        }
        updateItems();
        initStaticLayout(context);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setHiddenStoriesCount(int hiddenStoriesCount) {
        this.hiddenStoriesCount = hiddenStoriesCount;
    }

    public void setTotalStories(int total) {
        this.totalStories = total;
    }

    /**
     * Stamps each post with the feed's queryTime before computing its heights; the one-argument
     * overload passes false and null.
     */
    public void buildPostsParams(Context context, boolean notInvalidate, OnLinkClick onLinkClick) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setQueryTime(getQueryTime());
            PostLayoutUtils.calculateHeights(context, data.get(i), notInvalidate, onLinkClick);
        }
    }

    /**
     * Both flat lists are cleared and rebuilt in page order, so after this call they follow the
     * current pages.
     */
    private void updateItems() {
        items.clear();
        data.clear();
        for (PageFeedData pageFeedData : pages) {
            items.addAll(pageFeedData.getItems());
            data.addAll(pageFeedData.getPosts());
        }
    }

    public enum AddPageType {
        FIRST,
        BOTTOM,
        TOP
    }

    public static class PageFeedData implements Serializable {
        /**
         * Static, so it is shared by every page and feed in the process. For each feed mode it
         * holds the item count since the last trailing-ad decision. Every build of items updates
         * it, including rebuilds through restorePage.
         */
        private static final HashMap<FeedMode, Integer> postsWithoutAdsHashMap = new HashMap<>();
        @NonNull
        @Expose
        private List<Object> items = new ArrayList<>();
        @NonNull
        private final ArrayList<YandexAdWrapper> yandexAdWrapperList = new ArrayList<>();
        @NonNull
        private ArrayList<Post> posts = new ArrayList<>();
        private int pageNumber = 0;
        /**
         * Number of posts flagged as custom adverts; any nonzero value blocks both ad insertions.
         */
        private int customAdsCount = 0;

        static int pageNumberOf(PageFeedData p) {return p.pageNumber;}

        static ArrayList postsOf(PageFeedData p) {return p.posts;}

        /**
         * Works on a copy of posts and on a copy of the wrapper list, so each stored wrapper is
         * used at most once per build. Ads need posts, ads enabled in Settings and a non-anonymous
         * user.
         */
        private List<Object> getPostsWithAds(List<Post> posts, PostsFragment.ListMode listMode, FeedMode feedMode, boolean isAnonymousUser) {
            List<Object> items = new ArrayList<>(posts);
            List<YandexAdWrapper> ads = new ArrayList<>(yandexAdWrapperList);
            if (!posts.isEmpty() && !Settings.getInstance().isAdsDisabled() && !isAnonymousUser) {
                // For 10 posts on page 0 without custom adverts, the ad lands at index 3, after
                // three posts; this needs more than 3 items.
                if (isModeForAdAt3Position(listMode, feedMode) &&
                        pageNumber == 0 && customAdsCount == 0 && items.size() > FIRST_PAGE_AD_POSITION) {
                    YandexAdWrapper adWrapper;
                    if (!ads.isEmpty()) {
                        adWrapper = ads.get(0);
                        ads.remove(0);
                    } else {
                        adWrapper = new YandexAdWrapper();
                        yandexAdWrapperList.add(adWrapper);
                    }
                    items.add(FIRST_PAGE_AD_POSITION, adWrapper);
                }

                Integer postsWithoutAds = postsWithoutAdsHashMap.get(feedMode);

                // A trailing ad comes when this page has at least 8 items counting the early ad,
                // or when the carried count plus this page reaches 8. The count then resets even
                // if custom adverts block the ad; for example, 5 items and then 4 in the same mode
                // give counts 5 and then 0, with an ad after the second page.
                if (isModeForAdAtLastPosition(listMode, feedMode) &&
                        (items.size() >= MIN_SIZE_AFTER_SHOW_ADS ||
                                (postsWithoutAds != null && postsWithoutAds + items.size() >= MIN_SIZE_AFTER_SHOW_ADS))) {
                    postsWithoutAdsHashMap.put(feedMode, 0);
                    if (customAdsCount == 0) {
                        YandexAdWrapper adWrapper;
                        if (!ads.isEmpty()) {
                            adWrapper = ads.get(0);
                            ads.remove(0);
                        } else {
                            adWrapper = new YandexAdWrapper();
                            yandexAdWrapperList.add(adWrapper);
                        }
                        items.add(adWrapper);
                    }
                } else if (postsWithoutAds != null) {
                    postsWithoutAdsHashMap.put(feedMode, postsWithoutAds + items.size());
                } else {
                    postsWithoutAdsHashMap.put(feedMode, items.size());
                }
            }

            // Runs after the ads are placed, so a divider at or before index 3 shifts the early ad
            // to 4.
            if (feedMode == FeedMode.SUBS) {
                boolean hasSubs = false;
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (isSubscribed(posts.get(i))) {
                        hasSubs = true;
                        break;
                    }
                }

                // The divider goes before the first recommended (not subscribed) post
                if (hasSubs) {
                    int insertIdx = -1;
                    // Stops before the last item, so the divider never ends the list; if no
                    // earlier unsubscribed post exists, no divider is added.
                    for (int i = 0; i < items.size() - 1; i++) {
                        if ((items.get(i) instanceof Post) && !isSubscribed((Post) items.get(i))) {
                            insertIdx = i;
                            break;
                        }
                    }
                    if (insertIdx != -1) {
                        items.add(insertIdx, new RecommendedPostsDivider("Рекомендации Кварцбука", false));
                    }
                } else {
                    // When no post is subscribed, the divider goes first with its flag set to
                    // true.
                    items.add(0, new RecommendedPostsDivider("Рекомендации Кварцбука", true));
                }
            }
            return items;
        }

        /**
         * The early ad is left out for community, votes, saved and profile lists, and for the
         * company feed.
         */
        private boolean isModeForAdAt3Position(PostsFragment.ListMode listMode, FeedMode feedMode) {
            return listMode != PostsFragment.ListMode.COMMUNITY &&
                    listMode != PostsFragment.ListMode.VOTES &&
                    listMode != PostsFragment.ListMode.SAVED &&
                    listMode != PostsFragment.ListMode.PROFILE &&
                    feedMode != FeedMode.COMPANY;
        }

        private boolean isModeForAdAtLastPosition(PostsFragment.ListMode listMode, FeedMode feedMode) {
            return feedMode != FeedMode.COMPANY;
        }

        /**
         * A post counts as subscribed when getIsUserInSubs or isCommunitySubscribed is true, or
         * when it has any subscribed tag.
         */
        private static boolean isSubscribed(Post post) {
            return post.getIsUserInSubs() || post.isCommunitySubscribed() || !post.getSubscribedTags().isEmpty();
        }

        @NotNull
        public final List<Object> getItems() {
            return items;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        @NotNull
        public final ArrayList<Post> getPosts() {
            return posts;
        }

        public void restorePage(PostsFragment.ListMode listMode, FeedMode feedMode, boolean isAnonymousUser) {
            this.items = getPostsWithAds(posts, listMode, feedMode, isAnonymousUser);
        }

        /**
         * Custom adverts are counted before the items are built, since that count gates both ads.
         * Each passed post is also given the feed mode, so the caller's Post objects change too.
         */
        public void setData(List<Post> posts, int pageNumber, PostsFragment.ListMode listMode, FeedMode feedMode, boolean isAnonymousUser) {
            this.posts = new ArrayList<>(posts);
            this.pageNumber = pageNumber;
            customAdsCount = 0;

            for (int i = 0; i < posts.size(); i++) {
                Post post = posts.get(i);
                if (post.isCustomAdvert()) customAdsCount++;
                post.setFeedMode(feedMode);
            }
            this.items = getPostsWithAds(posts, listMode, feedMode, isAnonymousUser);
        }
    }
}
