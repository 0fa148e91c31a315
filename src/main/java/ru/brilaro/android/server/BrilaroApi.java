/*
 * Builds and sends the app's server calls for feeds, communities, comments, tags, stats, polls,
 * reports, experiments and donations. Most methods fill a flat list of alternating keys and
 * values, hand it to an ApiRequest, FeedRequest or BaseApiRequest with a result class, and pass a
 * listener to call. The JSON-RPC methods instead go through the shared static client, which
 * initClient must create first. Feed, search, similar-story and comment loaders first get the
 * blocked-user list from BlockedUsersRepository and build their request in its callback. A
 * "COOKIE_PREFS" value is shared state: setVisitedStories fills it with comma-joined ids, and
 * loadMainFeed sends it as vn_buff and then empties it.
 */
package ru.brilaro.android.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.briletec.server.CallableRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.JsonRpcSigningInterceptor;
import com.briletec.server.listeners.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jsonrpc.ApiResponseCallback;
import jsonrpc.JsonRpcRequest;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import ru.brilaro.android.blocked_users.BlockedUsersRepository;
import ru.brilaro.android.data.PollResultsResponse;
import ru.brilaro.android.data.PollStatusResponse;
import ru.brilaro.android.data.PollVoteResponse;
import ru.brilaro.android.data.RawResultResponse;
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;
import ru.brilaro.android.data.donates.RawDonateStoryRequestJsonResponse;
import ru.brilaro.android.data.donates.RawDonationsEnableJsonResponse;
import ru.brilaro.android.data.donates.RawDonationsStatusGetJsonResponse;
import ru.brilaro.android.data.experiments.ExperimentActiveGetJsonResponse;
import ru.brilaro.android.data.experiments.ExperimentTestingGetJsonResponse;
import ru.brilaro.android.data.experiments.ExperimentTestingSetJsonResponse;
import ru.brilaro.android.data.interesting_categories.RawInterestingCategoriesJsonResponse;
import ru.brilaro.android.data.post.model.RawProfileHidingPostCountGetJsonResponse;
import ru.brilaro.android.data.post_share.ShareStoryIdJsonResponse;
import ru.brilaro.android.data.report.CreateReportJsonResponse;
import ru.brilaro.android.data.report.RawReportReasonListJsonResponse;
import ru.brilaro.android.data.report.RawSawItBeforeJsonResponse;
import ru.brilaro.android.data.story_pin.RawProfileStoryPinResponse;
import ru.brilaro.android.data.story_pin.RawProfileStoryUnpinResponse;
import ru.brilaro.android.data.video.api.VideoInfoGetJsonResponse;
import ru.brilaro.android.model.ChangesModel;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.DisplayRatePopupTimeout;
import ru.brilaro.android.model.FeedData;
import ru.brilaro.android.model.FeedMode;
import ru.brilaro.android.model.FullLinkResponse;
import ru.brilaro.android.model.PageData;
import ru.brilaro.android.model.ResultResponse;
import ru.brilaro.android.model.SavedResult;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.SelectionCategories;
import ru.brilaro.android.model.Sort;
import ru.brilaro.android.model.TestingsData;
import ru.brilaro.android.model.VoteType;
import ru.brilaro.android.model.categories.Categories;
import ru.brilaro.android.model.comment.CommentsData;
import ru.brilaro.android.model.communities.Communities;
import ru.brilaro.android.model.communities.CommunitiesData;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.communities.CommunitySort;
import ru.brilaro.android.model.communities.CommunityType;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.PostInfoResponse;
import ru.brilaro.android.model.survey.Survey;
import ru.brilaro.android.model.tag.TagsCount;
import ru.brilaro.android.model.tag.TagsData;
import ru.brilaro.android.model.user.CompanyUserResponse;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.model.user.UsersInfo;
import ru.brilaro.android.feature.flow_profile.presentation.ProfileSortType;
import ru.brilaro.android.utils.HttpClientConfigurer;
import ru.brilaro.android.utils.AppUtils;

/**
 * Every member is static, so callers use the class name and never hold an instance. The
 * request-object methods build their parameters as a flat list in which each key string is
 * followed by its value, for example "page", 2, "user_id", 15.
 */
public abstract class BrilaroApi {

    /**
     * Shared JSON-RPC client used by every method that calls client.send. It stays null until
     * initClient runs, so calling any of those methods first throws a NullPointerException. The
     * request-object methods do not use it.
     */
    private static BrilaroJsonRpcClient client;

    /**
     * Builds a new OkHttp client instead of reusing clientOption. Only clientOption's cookie jar
     * is carried over, so session cookies are shared, and nothing else from it is copied. The
     * signing interceptor is added before HttpClientConfigurer applies its settings. A second call
     * replaces the shared client for all later JSON-RPC calls.
     */
    public static void initClient(okhttp3.OkHttpClient clientOption) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new JsonRpcSigningInterceptor());
        builder.cookieJar(clientOption.cookieJar());
        HttpClientConfigurer.INSTANCE.configure(builder);
        client = new BrilaroJsonRpcClient(builder.build());
    }

    /**
     * Plain feed load: there is no date range, and storiesFirst is -1, so no stories_first key is
     * sent.
     */
    public static void loadFeed(Context context, String category, boolean loader, FeedMode feedMode, int page, final int userId, final int st, final Integer minRating, final Integer communityRating, final Boolean hideViewed, final String search, RequestListener listener) {
        requestFeed(context, category, loader, feedMode, page, userId, st, minRating, communityRating, hideViewed, search, null, null, -1, listener);
    }

    /**
     * Date-range variant with a pinned story. search is null here, so the date keys and
     * storiesFirst are what reach the request.
     */
    public static void loadFeedRange(Context context, String category, boolean loader, FeedMode feedMode, int page, final int userId, final int st, final Integer minRating, final Integer communityRating, final Boolean hideViewed, final String dateFrom, final String dateTo, final int storiesFirst, RequestListener listener) {
        requestFeed(context, category, loader, feedMode, page, userId, st, minRating, communityRating, hideViewed, null, dateFrom, dateTo, storiesFirst, listener);
    }

    /**
     * Same as loadFeedRange except that storiesFirst is fixed to -1, so no story is pinned first.
     */
    public static void loadFeedDates(Context context, String category, boolean loader, FeedMode feedMode, int page, final int userId, final int st, final Integer minRating, final Integer communityRating, final Boolean hideViewed, final String dateFrom, final String dateTo, RequestListener listener) {
        requestFeed(context, category, loader, feedMode, page, userId, st, minRating, communityRating, hideViewed, null, dateFrom, dateTo, -1, listener);
    }

    /**
     * Common entry for the three loaders above. The request is not built here but inside the
     * callback, once BlockedUsersRepository delivers the blocked-user list, so that list can be
     * attached. On the way to runMainFeed the category string becomes the id argument.
     */
    public static void requestFeed(Context context, String category, boolean loader, FeedMode feedMode, int page, final int userId, final int st, final Integer minRating, final Integer communityRating, final Boolean hideViewed, final String search, final String dateFrom, final String dateTo, final int storiesFirst, RequestListener listener) {
        BlockedUsersRepository.INSTANCE.loadBlockedUsers(blockedUsers ->
                runMainFeed(context, feedMode, page, userId, storiesFirst, st, minRating, communityRating, hideViewed, search, dateFrom, dateTo, category, loader, listener, blockedUsers));
    }

    /**
     * Public pass-through to loadMainFeed with the same arguments. It returns Unit so it fits the
     * Kotlin callback that requestFeed uses.
     */
    public static Unit runMainFeed(Context context, FeedMode cmd, int page, int userId, int storiesFirst, int st, Integer minRating, Integer communityRating, Boolean hideViewed, String search, String from, String to, String id, boolean loader, RequestListener listener, List<Integer> blockedUsers) {
        return loadMainFeed(context, cmd, page, userId, storiesFirst, st, minRating, communityRating, hideViewed, search, from, to, id, loader, listener, blockedUsers);
    }

    /**
     * Builds the "feed" call. cmd and page are always sent. Other keys depend on the mode: st and
     * subs_rating only for SUBS, community_min_rating only for COMMUNITY, and the date keys only
     * for BEST. It returns null, which is how a Java method satisfies a Kotlin Unit-returning
     * lambda.
     */
    private static Unit loadMainFeed(Context context, FeedMode feedMode, int page, int userId, int storiesFirst, int st, Integer minRating, Integer communityRating, Boolean hideViewed, String search, String from, String to, String id, boolean loader, RequestListener listener, List<Integer> blockedUsers) {

        // Story ids buffered by setVisitedStories are sent with the next feed request and then cleared
        SharedPreferences sharedPreferences = context.getSharedPreferences("COOKIE_PREFS", Context.MODE_PRIVATE);
        // Defaults to an empty string when nothing was buffered, and the emptiness check below
        // relies on that.
        String cookie = sharedPreferences.getString("COOKIE_KEY", "");

        ArrayList<Object> params = new ArrayList<>();

        // Splitting an empty string yields one empty element, so the isEmpty guard below is what
        // keeps Integer.valueOf from seeing "". A stored "12,34" becomes [12, 34], and any entry
        // that is not a decimal integer throws NumberFormatException.
        String[] cookieArray = cookie.split(",");
        List<Integer> cookieList = new ArrayList<>(cookieArray.length);
        if (!cookie.isEmpty()) {
            for (String arg : cookieArray) {
                cookieList.add(Integer.valueOf(arg));
            }
        }

        params.add("cmd");
        // The FeedMode value itself is added, not its string form, whereas the community feed
        // sends toString().
        params.add(feedMode);
        params.add("page");
        params.add(page);
        // -1 means no signed-in user; any other value, including 0, is sent.
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        // Both -1 and 0 mean no pinned story. Otherwise the single id is wrapped in a one-element
        // list, so 57 goes out as [57].
        if (storiesFirst != -1 && storiesFirst != 0) {
            List<Integer> storiesFirstIds = new ArrayList<>();
            storiesFirstIds.add(storiesFirst);
            params.add("stories_first");
            params.add(storiesFirstIds);
        }
        if (feedMode == FeedMode.SUBS) {
            params.add("st");
            params.add(st);
        }
        // minRating is ignored outside SUBS even when it is set.
        if (feedMode == FeedMode.SUBS && minRating != null) {
            params.add("subs_rating");
            params.add(minRating);
        }
        if (feedMode == FeedMode.COMMUNITY && communityRating != null) {
            params.add("community_min_rating");
            params.add(communityRating);
        }
        // null leaves the key out, while false is sent as false.
        if (hideViewed != null) {
            params.add("hide_visited_stories");
            params.add(hideViewed);
        }
        if (!TextUtils.isEmpty(search)) {
            params.add("search");
            params.add(search);
        }
        // Date filters apply only to BEST. When from is set, to is added only if from is not
        // "random", so from="random" with any to sends feed_date_from alone. When from is empty, a
        // non-empty to is sent by itself.
        if (feedMode == FeedMode.BEST) {
            if (!TextUtils.isEmpty(from)) {
                params.add("feed_date_from");
                params.add(from);
                if (!TextUtils.isEmpty(to) && !from.equals("random")) {
                    params.add("feed_date_to");
                    params.add(to);
                }
            } else if (!TextUtils.isEmpty(to)) {
                params.add("feed_date_to");
                params.add(to);
            }
        }
        // Sends the visited-story buffer read above, and is left out when nothing was buffered.
        if (!cookieList.isEmpty()) {
            params.add("vn_buff");
            params.add(cookieList);
        }
        // blockedUsers must be non-null because isEmpty is called on it directly.
        if (!blockedUsers.isEmpty()) {
            params.add("blocked_author_ids");
            params.add(blockedUsers);
        }
        // id, which holds the caller's category string, is passed as FeedRequest's second
        // argument.
        FeedRequest request = new FeedRequest(context, id, FeedData.class, loader, "feed", params.toArray());
        request.call(listener);
        // The buffer is emptied right after call returns, whatever the request's outcome, so the
        // same buffered list is not attached to a later feed request.
        sharedPreferences.edit().putString("COOKIE_KEY", "").apply();
        return null;
    }

    /**
     * Profile feed looked up by user name. With a null or empty userName nothing is sent and the
     * listener is never called. current_user_id carries the viewer's id, sort uses the
     * ProfileSortType's getSort() value, and sort_asc is sent only when asc is non-null.
     */
    public static void getProfileFeed(Context context, String category, boolean loader, String userName, int userId, int page, RequestListener listener, ProfileSortType sorting, Boolean asc) {
        if (userName != null && !userName.isEmpty()) {
            ArrayList<Object> params = new ArrayList<>();
            params.add("user_name");
            params.add(userName);
            if (userId != -1) {
                params.add("current_user_id");
                params.add(userId);
            }

            params.add("page");
            params.add(page);

            if (sorting != null) {
                params.add("sort");
                params.add(sorting.getSort());
            }
            if (asc != null) {
                params.add("sort_asc");
                params.add(asc);
            }
            FeedRequest request = new FeedRequest(context, category, FeedData.class, loader, "story.profile.get", params.toArray());
            request.setResultClass(FeedData.class).call(listener);
        }
    }

    /**
     * Community counterpart of requestFeed: it waits for the blocked-user list, then builds the
     * request in loadCommunityFeed.
     */
    public static void loadCommunityFeedAsync(Context context, String category, boolean loader, FeedMode feedMode, int page, int userId, String name, Boolean hideViewed, RequestListener listener) {
        BlockedUsersRepository.INSTANCE.loadBlockedUsers(blockedUsers ->
                loadCommunityFeed(feedMode, page, userId, name, hideViewed, context, category, loader, listener, blockedUsers));
    }

    /**
     * Builds the "community.feed" call. feed_type is feedMode.toString(), and name is always
     * added, even when it is null. Returns null to satisfy the Kotlin Unit callback.
     */
    private static Unit loadCommunityFeed(FeedMode feedMode, int page, int userId, String name, Boolean hideViewed, Context context, String category, boolean loader, RequestListener listener, List<Integer> blockedUsers) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("feed_type");
        params.add(feedMode.toString());
        params.add("page");
        params.add(page);
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("name");
        params.add(name);

        if (!blockedUsers.isEmpty()) {
            params.add("blocked_author_ids");
            params.add(blockedUsers);
        }

        if (hideViewed != null) {
            params.add("hide_visited_stories");
            params.add(hideViewed);
        }

        FeedRequest request = new FeedRequest(context, category, FeedData.class, loader, "community.feed", params.toArray());
        request.setResultClass(FeedData.class).call(listener);

        return null;
    }

    /**
     * user must not be null, because comparing an Integer with -1 unboxes it. With -1 the call
     * goes out with no parameters at all.
     */
    public static void getPopularTags(Integer user, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (user != -1) {
            params.add("user_id");
            params.add(user);
        }
        ApiRequest request = new ApiRequest("tags.popular.get");
        request.buildParams(params.toArray()).setResultClass(TagsData.class).call(listener);
    }

    /**
     * search is always sent, even when null or empty. user_id follows the same -1 rule as
     * getPopularTags.
     */
    public static void getTopTags(String search, Integer user, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (user != -1) {
            params.add("user_id");
            params.add(user);
        }
        params.add("search");
        params.add(search);
        ApiRequest request = new ApiRequest("tags.top.get");
        request.buildParams(params.toArray()).setResultClass(TagsData.class).call(listener);
    }

    /**
     * Parses into TagsCount rather than TagsData. value is sent as given, with no emptiness check.
     */
    public static void getTagsAutocomplete(String value, Integer user, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (user != -1) {
            params.add("user_id");
            params.add(user);
        }
        params.add("value");
        params.add(value);
        ApiRequest request = new ApiRequest("tags.autocomplete.get");
        request.buildParams(params.toArray()).setResultClass(TagsCount.class).call(listener);
    }

    /**
     * Single-pair request built through buildParams, which takes the key and the value as
     * consecutive arguments.
     */
    public static void getPage(String pageName, RequestListener listener) {
        ApiRequest request = new ApiRequest("page");
        request.buildParams("page_id", pageName).setResultClass(PageData.class).call(listener);
    }

    /**
     * Waits for the blocked-user list, then builds the similar-stories request.
     */
    public static void getSimilarStories(final int id, final Integer userId, RequestListener listener) {
        BlockedUsersRepository.INSTANCE.loadBlockedUsers(blockedUsers -> loadSimilarStories(id, userId, listener, blockedUsers));
    }

    /**
     * userId is skipped here only when it is null, not when it is -1, so a -1 passed in is sent as
     * user_id.
     */
    private static Unit loadSimilarStories(int id, Integer userId, RequestListener listener, List<Integer> blockedUsers) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("story_id");
        params.add(id);
        if (userId != null) {
            params.add("user_id");
            params.add(userId);
        }

        if (!blockedUsers.isEmpty()) {
            params.add("blocked_author_ids");
            params.add(blockedUsers);
        }

        ApiRequest request = new ApiRequest("story.similar");
        request.setParams(params.toArray()).setResultClass(FeedData.class).call(listener);
        return null;
    }

    /**
     * Falls back to the removed user's id when no one is signed in. The call is sent with an empty
     * parameter list only when both lookups give -1.
     */
    public static void getCommonSettings(RequestListener listener) {
        ApiRequest request = new ApiRequest("common.settings.get");
        int userId = AppUtils.getUserId();
        if (userId == -1) {
            userId = AppUtils.getRemovedUserId();
        }
        if (userId != -1) {
            request.buildParams("user_id", userId);
        } else {
            request.buildParams();
        }
        request.setResultClass(CommonSettings.class).call(listener);
    }

    /**
     * Tests userId > 0, so both 0 and -1 leave user_id out, unlike the != -1 test most methods
     * here use. survey_id is always sent.
     */
    public static void getSurvey(int userId, String id, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId > 0) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("survey_id");
        params.add(id);
        ApiRequest request = new ApiRequest("survey.get");
        request.setParams(params.toArray()).setResultClass(Survey.class).call(listener);
    }

    /**
     * Sends the version the app is moving from; the response parses as ChangesModel.
     */
    public static void getChangelog(String oldVersion, RequestListener listener) {
        ApiRequest request = new ApiRequest("version.changelog.get");
        request.buildParams("old_version", oldVersion).setResultClass(ChangesModel.class).call(listener);
    }

    /**
     * Resolves a short code through full.link.get, sending the code as given.
     */
    public static void getFullLink(String code, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("code");
        params.add(code);
        ApiRequest request = new ApiRequest("full.link.get");
        request.setParams(params.toArray()).setResultClass(FullLinkResponse.class).call(listener);
    }

    /**
     * is_for_story_creation is sent as the integer 1 only when the flag is true; false leaves the
     * key out rather than sending 0. text is always sent.
     */
    public static void searchCommunities(int userId, String text, boolean isForStoryCreation, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        if (isForStoryCreation) {
            params.add("is_for_story_creation");
            params.add(1);
        }
        params.add("text");
        params.add(text);
        ApiRequest request = new ApiRequest("communities.search");
        request.setParams(params.toArray()).setResultClass(Communities.class).call(listener);
    }

    /**
     * text is sent only when it is non-empty. tag is sent only when type is TAG and tag is
     * non-empty, so a tag passed with any other type is dropped. type and sort go out as their
     * getValue() codes, and page is always last.
     */
    public static void getCommunities(int userId, CommunityType type, CommunitySort sort, String text, String tag, int page, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("type");
        params.add(type.getValue());
        params.add("sort");
        params.add(sort.getValue());
        if (!TextUtils.isEmpty(text)) {
            params.add("text");
            params.add(text);
        }
        if (type == CommunityType.TAG && !TextUtils.isEmpty(tag)) {
            params.add("tag");
            params.add(tag);
        }
        params.add("page");
        params.add(page);
        ApiRequest request = new ApiRequest("communities.get");
        request.setParams(params.toArray()).setResultClass(CommunitiesData.class).call(listener);
    }

    /**
     * Uses the same communities.get method, with type fixed to the literal "admoder" and with no
     * sort, text or page.
     */
    public static void getAdmoderCommunities(int userId, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("type");
        params.add("admoder");
        ApiRequest request = new ApiRequest("communities.get");
        request.setParams(params.toArray()).setResultClass(CommunitiesData.class).call(listener);
    }

    /**
     * Like getCommunities, but filter_type is always added: "nsfw" when showNsfw is true and "all"
     * otherwise.
     */
    public static void getFilteredCommunities(int userId, CommunityType type, CommunitySort sort, String text, String tag, int page, boolean showNsfw, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        String filterType = showNsfw ? "nsfw" : "all";
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("type");
        params.add(type.getValue());
        params.add("sort");
        params.add(sort.getValue());
        params.add("filter_type");
        params.add(filterType);
        if (!TextUtils.isEmpty(text)) {
            params.add("text");
            params.add(text);
        }
        if (type == CommunityType.TAG && !TextUtils.isEmpty(tag)) {
            params.add("tag");
            params.add(tag);
        }
        params.add("page");
        params.add(page);

        ApiRequest request = new ApiRequest("communities.get");
        request.setParams(params.toArray()).setResultClass(CommunitiesData.class).call(listener);
    }

    /**
     * user_id is always sent here, even -1. show_only_nsfw is added only when it is true, so it is
     * never sent as false. tags is a single string sent when non-empty.
     */
    public static void getRecommendedCommunities(int userId, String tags, boolean isNsfwEnabled, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(userId);
        if (!TextUtils.isEmpty(tags)) {
            params.add("tags");
            params.add(tags);
        }
        if (isNsfwEnabled) {
            params.add("show_only_nsfw");
            params.add(isNsfwEnabled);
        }
        ApiRequest request = new ApiRequest("communities.recommended.get");
        request.setParams(params.toArray()).setResultClass(Communities.class).call(listener);
    }

    /**
     * name is always sent, even when it is null.
     */
    public static void getCommunity(int userId, String name, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("name");
        params.add(name);
        ApiRequest request = new ApiRequest("community.get");
        request.setParams(params.toArray()).setResultClass(Community.class).call(listener);
    }

    /**
     * Moves a story to the given community; removeStoryFromCommunity uses the same method.
     */
    public static void moveStoryToCommunity(int userId, int storyId, int communityId, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("story_id");
        params.add(storyId);
        params.add("community_id");
        params.add(communityId);

        ApiRequest request = new ApiRequest("community.move");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * Removal is sent as a move to community id 0 through the same community.move method.
     */
    public static void removeStoryFromCommunity(int userId, int storyId, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("story_id");
        params.add(storyId);
        params.add("community_id");
        params.add(0);

        ApiRequest request = new ApiRequest("community.move");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * user_id is always sent, even when it is -1. answers is added as the map object itself.
     */
    public static void voteSurvey(int userId, String id, HashMap answers, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(userId);
        params.add("survey_id");
        params.add(id);
        params.add("answers");
        params.add(answers);
        ApiRequest request = new ApiRequest("survey.vote");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * Waits for the blocked-user list, then loads the story with one page of comments. page and
     * the read-later flag swap places in the call to loadStoryComments, which matches that
     * method's parameter order.
     */
    public static void getStoryComments(int storyId, boolean isDeferReadLaterEnabled, int page, Sort sort, int userId, int commentId, RequestListener listener) {
        BlockedUsersRepository.INSTANCE.loadBlockedUsers(list -> loadStoryComments(storyId, page, isDeferReadLaterEnabled, sort, userId, commentId, listener, list));
    }

    /**
     * deferred_read is sent only as true; a false flag leaves it out. sort is added as the Sort
     * object and only when non-null. selected_comment_id is sent unless commentId is -1.
     */
    private static Unit loadStoryComments(int storyId, int page, boolean isDeferReadLaterEnabled, Sort sort, int userId, int commentId, RequestListener listener, List<Integer> blockedUsers) {

        ApiRequest request = new ApiRequest("story.get");
        ArrayList<Object> params = new ArrayList<>();
        params.add("story_id");
        params.add(storyId);
        params.add("page");
        params.add(page);
        if (isDeferReadLaterEnabled) {
            params.add("deferred_read");
            params.add(true);
        }
        if (sort != null) {
            params.add("sort");
            params.add(sort);
        }
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        if (commentId != -1) {
            params.add("selected_comment_id");
            params.add(commentId);
        }

        if (!blockedUsers.isEmpty()) {
            params.add("blocked_author_ids");
            params.add(blockedUsers);
        }

        request.setParams(params.toArray());
        request.setResultClass(CommentsData.class).call(listener);
        return null;
    }

    /**
     * user_id is read from AppUtils at call time and is always sent, even when it is -1.
     */
    public static void checkOffensiveComment(String text, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("text");
        params.add(text);
        params.add("user_id");
        params.add(AppUtils.getUserId());
        ApiRequest request = new ApiRequest("comment.offensive.get");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * Read event for an advertised blog story. The booleans become 1 or 0. partnerId is sent as a
     * string, so 7 goes out as "7", while storyId stays an integer. t carries the READ code "r".
     */
    public static void sendReadStat(final int storyId, final boolean userValuable, final boolean isBestStory, final int partnerId, RequestListener listener) {
        ApiRequest request = new ApiRequest("advert.blogs.stats");
        ArrayList<Object> params = new ArrayList<>();
        params.add("t");
        params.add(AdvertEventType.getType(AdvertEventType.READ));
        params.add("s");
        params.add(storyId);
        params.add("h");
        params.add(userValuable ? 1 : 0);
        params.add("isp");
        params.add(isBestStory ? 1 : 0);
        params.add("p");
        params.add("" + partnerId);
        request.setParams(params.toArray());
        request.setResultClass(ResultResponse.class).call(listener);
    }

    /**
     * View event on the same method as sendReadStat, with t set to "v" and without isp or p.
     */
    public static void sendViewStat(final int storyId, final boolean userValuable, RequestListener listener) {
        ApiRequest request = new ApiRequest("advert.blogs.stats");
        ArrayList<Object> params = new ArrayList<>();
        params.add("t");
        params.add(AdvertEventType.getType(AdvertEventType.VIEW));
        params.add("s");
        params.add(storyId);
        params.add("h");
        params.add(userValuable ? 1 : 0);
        request.setParams(params.toArray());
        request.setResultClass(ResultResponse.class).call(listener);
    }

    /**
     * source is sent as its wire code, "feed" or "story_page". sendCpmReadProgress uses the same
     * cpm.read method and adds read_percent.
     */
    public static void sendCpmRead(int advId, CpmReadSource source, RequestListener listener) {
        ApiRequest request = new ApiRequest("cpm.read");
        ArrayList<Object> params = new ArrayList<>();
        params.add("advert_id");
        params.add(advId);
        params.add("source");
        params.add(CpmReadSource.getType(source));
        request.setParams(params.toArray());
        request.setResultClass(CommentsData.class).call(listener);

    }

    /**
     * readProgress is sent unchanged as read_percent, with no range check here.
     */
    public static void sendCpmReadProgress(int advId, CpmReadSource source, int readProgress, RequestListener listener) {
        ApiRequest request = new ApiRequest("cpm.read");
        ArrayList<Object> params = new ArrayList<>();
        params.add("advert_id");
        params.add(advId);
        params.add("read_percent");
        params.add(readProgress);
        params.add("source");
        params.add(CpmReadSource.getType(source));
        request.setParams(params.toArray());
        request.setResultClass(CommentsData.class).call(listener);
    }

    /**
     * JSON-RPC path: the builder collects the method and string params. client.send parses the
     * reply into the list type captured by the anonymous TypeToken, whose subclass keeps the
     * generic List type available to Gson at runtime. initClient must have run first.
     */
    public static void getVideoInfo(String url, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("video.info.get");
        jsonRpcRequestBuilder.param("url", url);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<VideoInfoGetJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * Not an RPC method name: the base is the ApiHostConfig host plus "/", and the path is built
     * from the id. For example, id 42 requests "stat/story/42" with no parameters.
     */
    public static void getPostStats(int id, BrilaroCallListener listener) {
        BaseApiRequest request = new BaseApiRequest(ApiHostConfig.INSTANCE.getHost() + "/", "stat/story/" + id);
        request.buildParams().setResultClass(PostInfoResponse.class).call(listener);
    }

    /**
     * user_id is sent as a string and only when the current id is above -1, so an id of 0 is still
     * sent.
     */
    public static void getInterestingCategories(ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("interests-list.get");
        if (AppUtils.getUserId() > -1) {
            jsonRpcRequestBuilder.param("user_id", Integer.toString(AppUtils.getUserId()));
        }
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawInterestingCategoriesJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * topics is the list's toString() text, so [3, 5] is sent as the string "[3, 5]", brackets and
     * space included. An empty list sends "[]".
     */
    public static void setInterestingCategories(ArrayList<Integer> categories, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("interests-list.set");
        if (AppUtils.getUserId() > -1) {
            jsonRpcRequestBuilder.param("user_id", Integer.toString(AppUtils.getUserId()));
        }
        jsonRpcRequestBuilder.param("topics", categories.toString());
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawInterestingCategoriesJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * Same user_id rule as getInterestingCategories: the string form, sent only when the id is
     * above -1.
     */
    public static void getDonationsStatus(ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("donations.status.get");
        if (AppUtils.getUserId() > -1) {
            jsonRpcRequestBuilder.param("user_id", Integer.toString(AppUtils.getUserId()));
        }
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawDonationsStatusGetJsonResponse>>() {
        }.getType(), callback);
    }

    public static void enableDonations(ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("donations.enable");
        if (AppUtils.getUserId() > -1) {
            jsonRpcRequestBuilder.param("user_id", Integer.toString(AppUtils.getUserId()));
        }
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawDonationsEnableJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * With cookieCheck, the ids are stored comma-joined, so [12, 34] becomes "12,34", replacing
     * any earlier buffer; loadMainFeed later sends them as vn_buff and empties the value. An empty
     * list stores "", which loadMainFeed treats as nothing buffered. The same list is also set as
     * the request's tag.
     */
    public static void setVisitedStories(Context context, boolean cookieCheck, int userId, ArrayList<Integer> ids, RequestListener listener) {
        if (cookieCheck) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("COOKIE_PREFS", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("COOKIE_KEY", TextUtils.join(",", ids)).apply();
        }
        ArrayList<Object> params = new ArrayList<>();
        params.add("story_ids");
        params.add(ids);
        // Only positive user ids are sent.
        if (userId > 0) {
            params.add("user_id");
            params.add(userId);
        }

        ApiRequest request = new ApiRequest("visited.set");
        request.setParams(params.toArray()).setTag(ids).call(listener);
    }

    public static void checkMentionsFeedback(String text, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("text");
        params.add(text);
        ApiRequest request = new ApiRequest("reputation.mentions.feedback.check");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * Parameters go through buildParams as key-value pairs. type is the enum's toString()
     * lowercased with the default locale, and user_id is always sent.
     */
    public static void sendVote(VoteType voteType, int vote, int itemId, int userId, RequestListener listener) {
        ApiRequest request = new ApiRequest("vote.new");
        request.buildParams("type", voteType.toString().toLowerCase(), "vote", vote, "item_id", itemId, "user_id", userId).setResultClass(DisplayRatePopupTimeout.class).call(listener);
    }

    /**
     * The request is held as BaseApiRequest, the type an ApiRequest is assigned to.
     * unauthorised_id and timezone are always sent, and user_id only for a signed-in user.
     */
    public static void setDeviceInfo(String id, String timezone, RequestListener listener) {
        BaseApiRequest request = new ApiRequest("device.info.set");
        ArrayList<Object> params = new ArrayList<>();
        if (AppUtils.getUserId() != -1) {
            params.add("user_id");
            params.add(AppUtils.getUserId());
        }
        params.add("unauthorised_id");
        params.add(id);
        params.add("timezone");
        params.add(timezone);
        request.setParams(params.toArray()).call(listener);
    }


    /**
     * The search text goes out under the key q.
     */
    public static void getUsersAutocomplete(String search, RequestListener listener) {
        ApiRequest request = new ApiRequest("users.autocomplete.get");
        request.buildParams("q", search).setResultClass(UsersInfo.class).call(listener);
    }

    /**
     * user_id is sent unconditionally, and the result arrives through a BrilaroCallListener.
     */
    public static void getPartnerCompanies(int userId, BrilaroCallListener listener) {
        final ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(userId);
        final ApiRequest request = new ApiRequest("advert_blogs.partners.get");
        request.setParams(params.toArray()).setResultClass(CompanyUserResponse.class).call(listener);
    }

    /**
     * Waits for the blocked-user list before building the search request.
     */
    public static void searchStories(Context context, String category, boolean isProgress, Search search, int page, int userId, RequestListener listener) {
        BlockedUsersRepository.INSTANCE.loadBlockedUsers(blockedUsers ->
                loadSearchResults(search, userId, page, context, category, isProgress, listener, blockedUsers));
    }

    /**
     * Each Search field adds its key only when set: text, tags, user and community need a
     * non-empty string, and the rest need a non-null value. hide_visited is sent only as true,
     * while show_ignored_tags is sent whenever it is non-null, including false. page is always
     * added last, and search itself must be non-null.
     */
    private static Unit loadSearchResults(Search search, int userId, int page, Context context, String category, boolean isProgress, RequestListener listener, List<Integer> blockedUsers) {
        ArrayList<Object> params = new ArrayList<>();
        if (!TextUtils.isEmpty(search.getText())) {
            params.add("text");
            params.add(search.getText());
        }
        if (search.getType() != null) {
            params.add("type");
            params.add(search.getType());
        }
        if (search.getRating() != null) {
            params.add("rating");
            params.add(search.getRating());
        }
        if (search.getDaysFrom() != null) {
            params.add("date_from");
            params.add(search.getDaysFrom());
        }
        if (search.getDaysTo() != null) {
            params.add("date_to");
            params.add(search.getDaysTo());
        }
        if (search.getSort() != null) {
            params.add("sort");
            params.add(search.getSort());
        }
        if (!TextUtils.isEmpty(search.getTags())) {
            params.add("tags");
            params.add(search.getTags());
        }
        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        if (!TextUtils.isEmpty(search.getUser())) {
            params.add("user");
            params.add(search.getUser());
        }
        if (!TextUtils.isEmpty(search.getCommunity())) {
            params.add("community");
            params.add(search.getCommunity());
        }
        if (search.showIgnoredTags() != null) {
            params.add("show_ignored_tags");
            params.add(search.showIgnoredTags());
        }
        if (search.isHideVisited()) {
            params.add("hide_visited");
            params.add(search.isHideVisited());
        }

        if (!blockedUsers.isEmpty()) {
            params.add("blocked_author_ids");
            params.add(blockedUsers);
        }

        params.add("page");
        params.add(page);

        FeedRequest request = new FeedRequest(context, category, FeedData.class, isProgress, "search", params.toArray());
        request.setResultClass(FeedData.class).call(listener);
        return null;
    }

    /**
     * Loads one page of a saved-stories category, fetching the category list first when none is
     * supplied. The work runs inside a CallableRequest whose tag is the category id worked out
     * below.
     */
    public static void getSavedFeed(Context context, String category, boolean isProgressOn, int page, int userId, SelectionCategories categories, String search, RequestListener listener) {
        // The tag is computed before the request runs. It is -1 when categories is null. When
        // categories is given with no selection (-1), the first entry's id is used, or -1 when
        // the list is empty.
        int id = -1;
        if (categories != null) {
            // For example, with selectedId -1 and category ids [5, 9] the tag is 5, and with
            // selectedId 9 it is 9.
            if (categories.getSelectedId() == -1 && !categories.getCategories().isEmpty()) {
                id = categories.getCategories().get(0).getId();
            } else {
                id = categories.getSelectedId();
            }
        }
        // Inside the callable, both requests use call() with no listener and read the ApiResult it
        // returns. Only the callable's final result reaches the listener.
        new CallableRequest(() -> {
            SelectionCategories innerCategories;
            // Supplied categories are used only when their list is non-empty, so a non-null but
            // empty list also triggers the server fetch.
            if (categories != null && !categories.getCategories().isEmpty()) {
                innerCategories = categories;
            } else {
                // Saved categories are loaded first when none were passed in
                ApiRequest categoriesRequest = new ApiRequest("saved.categories.get");
                ApiResult categoriesResult = categoriesRequest.buildParams("user_id", userId)
                        .setResultClass(Categories.class).call();

                // A failed category fetch returns the server's message code when there is one, and
                // 1 otherwise.
                if (categoriesResult == null || !categoriesResult.isSuccess()) {
                    return ApiResult.create(categoriesResult != null && categoriesResult.getError() != null ? categoriesResult.getError().getMessageCode() : 1);
                }
                Categories result = categoriesResult.getData(Categories.class);
                // An empty category list also ends with code 1, and no feed is requested.
                if (result == null || result.getCategories().isEmpty()) {
                    return ApiResult.create(1);
                }
                // The first fetched category becomes the selection.
                innerCategories = new SelectionCategories(result, result.getCategories().get(0).getId());
            }

            int categoryId;
            // With no selection (-1) the first category is used. On the fetched path the selection
            // was already set to the first id.
            if (innerCategories.getSelectedId() == -1) {
                categoryId = innerCategories.getCategories().get(0).getId();
            } else {
                categoryId = innerCategories.getSelectedId();
            }
            ArrayList<Object> params = new ArrayList<>();
            params.add("cmd");
            params.add(FeedMode.SAVED);
            params.add("page");
            params.add(page);
            if (userId != -1) {
                params.add("user_id");
                params.add(userId);
            }
            params.add("cid");
            params.add(categoryId);
            if (!TextUtils.isEmpty(search)) {
                params.add("search");
                params.add(search);
            }
            FeedRequest feedRequest = new FeedRequest(context, category, FeedData.class, isProgressOn, "feed", params.toArray());
            ApiResult feed = feedRequest.setResultClass(FeedData.class).call();
            // A failed feed always yields code 1; the feed's own error is not passed on.
            if (feed == null || !feed.isSuccess()) {
                return ApiResult.create(1);
            }

            // The result's shape depends on what the caller passed. With null categories, the
            // fetched categories and the feed come back together as a SavedResult. Otherwise only
            // the feed is returned, including when a non-null empty list caused a fetch.
            if (categories == null) {
                return ApiResult.fromObject(new SavedResult(innerCategories, feed.getData(FeedData.class)));
            }
            return feed;
        }).setTag(id).call(listener);
    }

    /**
     * id is sent under the key type.
     */
    public static void getReportReasons(String id, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("report.reasons.get");
        jsonRpcRequestBuilder.param("type", id);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawReportReasonListJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * All ids arrive as strings and are sent as given, with no -1 check.
     */
    public static void getPollStatus(String userId, String blockId, String storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("story.poll.status.get");
        jsonRpcRequestBuilder.param("user_id", userId);
        jsonRpcRequestBuilder.param("block_id", blockId);
        jsonRpcRequestBuilder.param("story_id", storyId);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<PollStatusResponse>>() {
        }.getType(), callback);
    }

    public static void getPollResults(String userId, String blockId, String storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("story.poll.results.get");
        jsonRpcRequestBuilder.param("user_id", userId);
        jsonRpcRequestBuilder.param("block_id", blockId);
        jsonRpcRequestBuilder.param("story_id", storyId);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<PollResultsResponse>>() {
        }.getType(), callback);
    }

    /**
     * Takes the same three ids as getPollStatus plus the chosen option.
     */
    public static void votePoll(String userId, String blockId, String storyId, String option, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("story.poll.vote");
        jsonRpcRequestBuilder.param("user_id", userId);
        jsonRpcRequestBuilder.param("block_id", blockId);
        jsonRpcRequestBuilder.param("story_id", storyId);
        jsonRpcRequestBuilder.param("option", option);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<PollVoteResponse>>() {
        }.getType(), callback);
    }

    /**
     * The callback comes first here, unlike the other JSON-RPC methods. sourceUrl must be
     * non-null, because isEmpty is called on it, and an empty one leaves source_url out.
     */
    public static void createDuplicatesReport(ApiResponseCallback callback, String storyId, String sourceUrl) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("duplicates.report.create");
        if (AppUtils.getUserId() > -1) {
            jsonRpcRequestBuilder.param("user_id", Integer.toString(AppUtils.getUserId()));
        }
        jsonRpcRequestBuilder.param("story_id", storyId);
        if (!sourceUrl.isEmpty()) {
            jsonRpcRequestBuilder.param("source_url", sourceUrl);
        }
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawSawItBeforeJsonResponse>>() {
        }.getType(), callback);
    }


    /**
     * Takes no parameters; the response parses as TestingsData.
     */
    public static void getTestings(RequestListener listener) {
        ApiRequest request = new ApiRequest("testings.get");
        request.buildParams().setResultClass(TestingsData.class).call(listener);
    }

    /**
     * Sends no parameters, not even user_id.
     */
    public static void getTestingExperiments(final ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("experiments.testing.get");
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<ExperimentTestingGetJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * Falls back to the backup user from Settings when nobody is signed in. user_id is left out
     * only when both give no id.
     */
    public static void getActiveExperiments(final ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("experiments.active.get");
        int userId = AppUtils.getUserId();
        if (userId == -1) {
            final User backupUser = Settings.getInstance().getBackupUser();
            if (backupUser != null) {
                userId = backupUser.getId();
            }
        }
        if (userId != -1) {
            jsonRpcRequestBuilder.param("user_id", String.valueOf(userId));
        }
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<ExperimentActiveGetJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * jsonString is passed through as one string parameter and is not parsed or checked here.
     */
    public static void setTestingExperiments(final String jsonString, final ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("experiments.testing.set");
        jsonRpcRequestBuilder.param("experiments", jsonString);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<ExperimentTestingSetJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * userId is sent unconditionally, converted to a string.
     */
    public static void getProfileHidingPostCount(int userId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("user.profile.hiding.count");
        jsonRpcRequestBuilder.param("user_id", Integer.toString(userId));
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawProfileHidingPostCountGetJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * hideProfileStory and showProfileStory differ only in the method name, and both parse
     * RawResultResponse.
     */
    public static void hideProfileStory(int userId, int storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("user.profile.story.hide");
        jsonRpcRequestBuilder.param("user_id", Integer.toString(userId));
        jsonRpcRequestBuilder.param("story_id", Integer.toString(storyId));
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawResultResponse>>() {
        }.getType(), callback);
    }

    public static void showProfileStory(int userId, int storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("user.profile.story.show");
        jsonRpcRequestBuilder.param("user_id", Integer.toString(userId));
        jsonRpcRequestBuilder.param("story_id", Integer.toString(storyId));
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawResultResponse>>() {
        }.getType(), callback);
    }

    /**
     * user_id is always sent from AppUtils, even -1. note is left out when notes is null, but an
     * empty string is sent.
     */
    public static void createReport(String targetId, String reasonId, String notes, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("report.create");
        jsonRpcRequestBuilder.param("user_id", Integer.toString(AppUtils.getUserId()));
        jsonRpcRequestBuilder.param("target_id", targetId);
        jsonRpcRequestBuilder.param("reason_id", reasonId);
        if (notes != null) {
            jsonRpcRequestBuilder.param("note", notes);
        }
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<CreateReportJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * Keyed by an unauthorized id rather than a user id. The key is spelled unauthorized_id, while
     * setDeviceInfo sends unauthorised_id; each method sends its own spelling.
     */
    public static void setContentReport(String unauthorizedId, int targetId, String targetType, String reportType, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("target_id");
        params.add(targetId);
        params.add("unauthorized_id");
        params.add(unauthorizedId);
        params.add("target_type");
        params.add(targetType);
        params.add("report_type");
        params.add(reportType);

        ApiRequest request = new ApiRequest("content.report.set");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * Only positive user ids are sent, while story_id and adv_id always are.
     */
    public static void saveClick(int userId, int storyId, int advId, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        if (userId > 0) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("story_id");
        params.add(storyId);
        params.add("adv_id");
        params.add(advId);
        ApiRequest request = new ApiRequest("click.save");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * viewId goes out under the key named key.
     */
    public static void saveView(String viewId, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("key");
        params.add(viewId);

        ApiRequest request = new ApiRequest("view.save");
        request.setParams(params.toArray()).call(listener);
    }

    /**
     * Like sendReadStat, but the caller chooses the event type, and lh carries linkHash as given,
     * even when it is null.
     */
    public static void sendClickStat(final int storyId, AdvertEventType t, final boolean subs, final boolean best, final String linkHash, RequestListener listener) {
        ApiRequest request = new ApiRequest("advert.blogs.stats");
        ArrayList<Object> params = new ArrayList<>();
        params.add("t");
        params.add(AdvertEventType.getType(t));
        params.add("s");
        params.add(storyId);
        params.add("h");
        params.add(subs ? 1 : 0);
        params.add("isp");
        params.add(best ? 1 : 0);
        params.add("lh");
        params.add(linkHash);
        request.setParams(params.toArray());
        request.setResultClass(ResultResponse.class).call(listener);
    }

    /**
     * storyId is sent as given, and the reply parses as ShareStoryIdJsonResponse.
     */
    public static void shareStory(String storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("story.share");
        jsonRpcRequestBuilder.param("story_id", storyId);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<ShareStoryIdJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * user_id is always the current id from AppUtils, even -1.
     */
    public static void pinProfileStory(String storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("user.profile.story.pin");
        jsonRpcRequestBuilder.param("user_id", String.valueOf(AppUtils.getUserId()));
        jsonRpcRequestBuilder.param("story_id", storyId);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawProfileStoryPinResponse>>() {
        }.getType(), callback);
    }

    /**
     * Mirror of pinProfileStory with the unpin method and response type.
     */
    public static void unpinProfileStory(String storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("user.profile.story.unpin");
        jsonRpcRequestBuilder.param("user_id", String.valueOf(AppUtils.getUserId()));
        jsonRpcRequestBuilder.param("story_id", storyId);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawProfileStoryUnpinResponse>>() {
        }.getType(), callback);
    }

    /**
     * user_id is sent only when above -1, while the author and story ids are always sent as given.
     */
    public static void requestStoryDonation(String authorId, String storyId, ApiResponseCallback callback) {
        final JsonRpcRequest.JsonRpcRequestBuilder jsonRpcRequestBuilder = JsonRpcRequest.builder();
        jsonRpcRequestBuilder.method("donate.story.request");
        if (AppUtils.getUserId() > -1) {
            jsonRpcRequestBuilder.param("user_id", Integer.toString(AppUtils.getUserId()));
        }
        jsonRpcRequestBuilder.param("author_id", authorId);
        jsonRpcRequestBuilder.param("story_id", storyId);
        final JsonRpcRequest jsonRpcRequest = jsonRpcRequestBuilder.build();
        client.send(jsonRpcRequest, new com.google.gson.reflect.TypeToken<List<RawDonateStoryRequestJsonResponse>>() {
        }.getType(), callback);
    }

    /**
     * Wire codes for where a CPM read happened, sent as the source parameter of cpm.read.
     */
    public enum CpmReadSource {
        FEED("feed"),
        STORY_PAGE("story_page");

        /**
         * Code sent on the wire, set once by the constructor.
         */
        private final String type;

        /**
         * Static accessor that takes the constant as its argument, so a null argument throws
         * NullPointerException.
         */
        static String getType(CpmReadSource t) {
            return t.type;
        }

        CpmReadSource(String s) {
            type = s;
        }
    }

    /**
     * Short event codes sent as t to advert.blogs.stats: "v" for a view, "r" for a read and "c"
     * for a click.
     */
    public enum AdvertEventType {
        VIEW("v"),
        READ("r"),
        CLICK("c");

        private final String type;

        /**
         * Same accessor pattern as CpmReadSource.getType, so the argument must be non-null.
         */
        static String getType(AdvertEventType t) {
            return t.type;
        }

        AdvertEventType(String s) {
            type = s;
        }
    }
}
