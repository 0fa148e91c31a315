/*
 * Static wrappers that turn app actions into named remote calls. Each builds a flat list of
 * alternating parameter names and values, gives it to an ApiRequest (or an upload request) with an
 * optional result class and tag, and then either dispatches it to a listener or, through call()
 * with no argument, returns the ApiResult directly. Optional values are mostly left out through
 * sentinels such as -1, null or empty strings rather than sent as blanks. Private builders return
 * unsent requests so that CallableRequest lambdas can chain several blocking calls and merge their
 * results into one object. Subscription setters fire an event helper before sending.
 */
package ru.brilaro.android.server;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briletec.server.CallableRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;
import com.briletec.server.listeners.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.Counters;
import ru.brilaro.android.model.DisplayRatePopupTimeout;
import ru.brilaro.android.model.Notification;
import ru.brilaro.android.model.RestoreAccountResult;
import ru.brilaro.android.model.SmsRemoveAccountConfirmResult;
import ru.brilaro.android.model.addeddata.AddedCommunity;
import ru.brilaro.android.model.addeddata.AddedData;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.addeddata.InListData;
import ru.brilaro.android.model.categories.Categories;
import ru.brilaro.android.model.categories.DeleteCategoryData;
import ru.brilaro.android.model.categories.NameCategoryData;
import ru.brilaro.android.model.categories.RenameCategoryData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.comment.FreshCommentType;
import ru.brilaro.android.model.comment.MyCommentsSort;
import ru.brilaro.android.model.comment.UserCommentsData;
import ru.brilaro.android.model.ignore.IgnoredComments;
import ru.brilaro.android.model.ignore.IgnoredStories;
import ru.brilaro.android.model.ignore.Rule;
import ru.brilaro.android.model.ignore.UserInIgnoreList;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.StoryData;
import ru.brilaro.android.model.posteditor.PostBlockType;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.model.upload.UploadType;
import ru.brilaro.android.model.user.AppSettings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.model.user.UserSettings;
import ru.brilaro.android.model.user.UsersInfo;
import ru.brilaro.android.utils.AppUtils;

/**
 * Declared abstract and holding only static members and no fields, so it acts as a namespace and
 * keeps no state between calls.
 */
public abstract class BrilaroServerApi {

    /**
     * Only user_id is mandatory. Each of the four strings is appended as a name/value pair only
     * when TextUtils.isEmpty reports it non-empty, so null and "" are handled alike. Example:
     * userId 7, sort "new" and the three filters null give [user_id, 7, type, new].
     */
    public static void getSubscriptions(int userId, String sort, String filterUser, String filterCommunity, String filterTag, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id"); params.add(userId);

        if (!TextUtils.isEmpty(sort)) {
            params.add("type");
            params.add(sort);
        }

        if (!TextUtils.isEmpty(filterUser)) {
            params.add("search_user");
            params.add(filterUser);
        }

        if (!TextUtils.isEmpty(filterCommunity)) {
            params.add("search_community");
            params.add(filterCommunity);
        }

        if (!TextUtils.isEmpty(filterTag)) {
            params.add("search_tag");
            params.add(filterTag);
        }

        // toArray keeps the alternating order, so every even index is a name and the following odd
        // index is its value; the response data is requested as AddedData.
        new ApiRequest("subs.list.get").setParams(params.toArray()).setResultClass(AddedData.class).call(listener);
    }

    /**
     * Returns the whole notification list as an array type rather than a wrapper model.
     */
    public static void getNotifications(int userId, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();

        params.add("user_id"); params.add(userId);

        new ApiRequest("user.notification.get").setParams(params.toArray()).setResultClass(Notification[].class).call(requestListener);
    }

    /**
     * Delegates with tag -1, so the subscribe or unsubscribe event still fires first; callers that
     * need a request tag call setUserSubscriptionWithEvent directly.
     */
    public static void setUserSubscription(int userId, int subscribeUserId, Action action, RequestListener requestListener) {
        setUserSubscriptionWithEvent(userId, subscribeUserId, action, -1, requestListener);
    }

    /**
     * Shares the user.notification.set endpoint with removeAllNotifications; only the action value
     * differs (mark_as_read here, remove_all there), and the result is requested as a plain
     * Object.
     */
    public static void markNotificationsRead(int userId, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();

        params.add("user_id"); params.add(userId);
        params.add("action"); params.add("mark_as_read");

        new ApiRequest("user.notification.set").setParams(params.toArray()).setResultClass(Object.class).call(requestListener);
    }

    /**
     * buildParams takes the name/value pairs inline instead of a prepared list; no result class is
     * set here.
     */
    public static void getPermissions(int userId, RequestListener requestListener) {
        new ApiRequest("user.permissions").buildParams("user_id", userId).call(requestListener);
    }

    public static void getComstoryData(int userId, String storyUrl, RequestListener requestListener) {
        new ApiRequest("story.comstory.data.get").buildParams(
                "user_id", userId,
                "url", storyUrl
        ).call(requestListener);
    }

    /**
     * Sentinels differ per id. userId and parentStoryId are dropped only when exactly -1, while
     * storyId is dropped for any negative value. So storyId 0 is sent, but -1 or -5 are not.
     */
    public static void createStory(int userId, int storyId, int parentStoryId, String title, String tags, boolean isAdult, boolean isAuthors, boolean isComms, boolean commentsDisabled, boolean isAuthorContent, int communityId, ArrayList<?> blocks, String deviceId, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();

        if (userId != -1) {
            params.add("user_id");
            params.add(userId);
        }

        if (storyId >= 0) {
            params.add("story_id");
            params.add(storyId);
        }


        if (parentStoryId != -1) {
            params.add("parent_story_id");
            params.add(parentStoryId);
        }

        params.add("title");
        params.add(title);
        params.add("tags");
        params.add(tags);
        params.add("is_adult");
        params.add(isAdult);
        params.add("is_authors");
        params.add(isAuthors);
        params.add("is_community");
        params.add(isComms);
        params.add("community");
        params.add(communityId);
        // The commentsDisabled flag travels under the is_donations_disabled name, the same as in
        // previewStory and saveStoryDraftWithListener.
        params.add("is_donations_disabled");
        params.add(commentsDisabled);
        // The whole blocks list is added as a single value after its name, not spread into the
        // flat list.
        params.add("blocks");
        params.add(blocks);
        params.add("device_id");
        params.add(deviceId);

        // is_author_content is the last pair; its position does not matter because each value
        // stays directly after its own name.
        params.add("is_author_content");
        params.add(isAuthorContent);

        new ApiRequest("story.create").setParams(params.toArray()).setResultClass(StoryData.class).call(requestListener);
    }

    /**
     * search is sent even when null or empty, unlike getMyCommentedComments and getFreshComments,
     * which drop an empty search.
     */
    public static void getSavedComments(int userId, int page, String search, RequestListener listener) {
        new ApiRequest("saved.comments.get").buildParams(
                "user_id", userId,
                "page", page,
                "search", search)
                .setResultClass(UserCommentsData.class).call(listener);
    }

    /**
     * Sends only the about field through settings.set and reads the reply as UserSettings.
     */
    public static void setAbout(int userId, String text, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id"); params.add(userId);

        params.add("about"); params.add(text);

        new ApiRequest("settings.set").setParams(params.toArray()).setResultClass(UserSettings.class).call(requestListener);
    }

    public static void setPopupShown(int userId, RequestListener requestListener) {
        new ApiRequest("popup.set").buildParams("user_id", userId).call(requestListener);
    }

    /**
     * A null parentComment omits parent_id, and images is added only for a non-null, non-empty
     * array. Here the array itself is passed as the value, whereas saveCommentDraft turns its list
     * into a JSON string first.
     */
    public static void createComment(int userId, int storyId, String desc, Comment parentComment, String[] images, boolean plainText, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();

        params.add("user_id");
        params.add(userId);

        params.add("story_id");
        params.add(storyId);

        params.add("desc");
        params.add(desc);

        if (parentComment != null) {
            params.add("parent_id");
            params.add(parentComment.getId());
        }

        if (images != null && images.length > 0) {
            params.add("images");
            params.add(images);
        }

        // plain_text accompanies desc only when desc has text, so an images-only comment carries
        // no plain_text pair at all.
        if (!TextUtils.isEmpty(desc)) {
            params.add("plain_text");
            params.add(plainText);
        }

        // The parent comment, possibly null, becomes the request tag and travels with the request
        // to the listener side.
        new ApiRequest("comment.create").setParams(params.toArray()).setTag(parentComment).call(requestListener);
    }

    /**
     * Mirrors createComment but targets an existing comment by comment_id, takes no parent, and
     * tags the request with the boxed commentId.
     */
    public static void editComment(int userId, int commentId, String desc, String[] images, boolean plainText, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();

        params.add("user_id");
        params.add(userId);

        params.add("comment_id");
        params.add(commentId);

        params.add("desc");
        params.add(desc);

        if (images != null && images.length > 0) {
            params.add("images");
            params.add(images);
        }

        if (!TextUtils.isEmpty(desc)) {
            params.add("plain_text");
            params.add(plainText);
        }

        new ApiRequest("comment.edit").setParams(params.toArray()).setTag(commentId).call(requestListener);
    }

    /**
     * Fire-and-forget: call(null) passes no listener, so nothing receives the outcome of the draft
     * save.
     */
    public static void saveCommentDraft(int userId, int storyId, String desc, Comment parentComment, List<String> images, boolean plainText) {
        ArrayList<Object> params = new ArrayList<>();

        params.add("user_id");
        params.add(userId);

        params.add("story_id");
        params.add(storyId);

        params.add("desc");
        params.add(desc);

        if (parentComment != null) {
            params.add("parent_id");
            params.add(parentComment.getId());
        }

        if (images != null && !images.isEmpty()) {
            // Gson serializes the list into one JSON string. For example, the list a.png, b.png
            // becomes the text ["a.png","b.png"], which is sent as a single value.
            final String jsonImages = new Gson().toJson(images);
            params.add("images");
            params.add(jsonImages);
        }

        if (!TextUtils.isEmpty(desc)) {
            params.add("plain_text");
            params.add(plainText);
        }

        new ApiRequest("comment.draft.save").setParams(params.toArray()).call(null);
    }

    /**
     * The comment id is both a parameter and the tag.
     */
    public static void deleteComment(int userId, int commentId, RequestListener requestListener) {
        new ApiRequest("comment.delete").buildParams("user_id", userId, "comment_id", commentId).setTag(commentId).call(requestListener);
    }


    /**
     * The Action object itself is passed as the value, whereas the community and tag setters pass
     * action.toString().
     */
    public static void setUserNote(int userId, int subscribeUserId, Action action, String message, RequestListener listener) {
        new ApiRequest("user.note.set").buildParams("user_id", userId, "note_user_id", subscribeUserId, "action", action, "message", message).call(listener);
    }

    /**
     * Plain variant: tag -1 and no event helper call, unlike setCommunitySubscriptionWithEvent.
     */
    public static void setCommunitySubscription(int userId, String communityName, Action action, RequestListener listener) {
        setCommunitySubscriptionRequest(userId, communityName, action, -1, listener);
    }

    public static void getIgnoredStories(int userId, String filter, Integer page, String sort, RequestListener listener) {
        // Building and sending are split so that the same builder can be run synchronously inside
        // checkUserIgnoredResult and checkItemInListResult.
        com.briletec.server.ApiRequest apiRequest = buildIgnoredStoriesRequest(userId, filter, page, sort);

        apiRequest.call(listener);
    }

    /**
     * filter is always sent under type, even when null. A null page omits page, and the sort
     * argument is sent under the name search only when non-empty.
     */
    private static com.briletec.server.ApiRequest buildIgnoredStoriesRequest(int userId, String filter, Integer page, String sort) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id"); params.add(userId);
        params.add("type"); params.add(filter);

        if (page != null) {
            params.add("page"); params.add(page);
        }

        if (!TextUtils.isEmpty(sort)) {
            params.add("search"); params.add(sort);
        }

        return new ApiRequest("ignore.stories.get_list").setParams(params.toArray()).setResultClass(IgnoredStories.class);
    }

    /**
     * Same build-then-call split as getIgnoredStories, reused by the two synchronous checkers.
     */
    public static void getIgnoredComments(int user, Integer page, String sort, RequestListener listener) {
        buildIgnoredCommentsRequest(user, page, sort).call(listener);
    }

    /**
     * Unlike the stories builder there is no type pair; a null page and an empty search are both
     * omitted.
     */
    private static com.briletec.server.ApiRequest buildIgnoredCommentsRequest(int user, Integer page, String sort) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(user);

        if (page != null) {
            params.add("page");
            params.add(page);
        }

        if (!TextUtils.isEmpty(sort)) {
            params.add("search");
            params.add(sort);
        }

        return new ApiRequest("ignore.comments.get_list").setParams(params.toArray()).setResultClass(IgnoredComments.class);
    }

    /**
     * The listener is wrapped in a ContextCallListener holding the application context rather than
     * being passed to call() bare, as in the other ignore-list mutators.
     */
    public static void addIgnoredComment(int userId, int ignoredId, RequestListener listener) {
        new ApiRequest("ignore.comments.add").buildParams("user_id", userId, "ignore_id", ignoredId).call(new ContextCallListener(ApplicationEx.getAppContext(), listener));
    }

    /**
     * userId -1 leaves out user_id. action must be non-null because toString() is called on it.
     */
    public static void setCommunityIgnore(int userId, String name, Action action, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();
        if(userId != -1) {
            params.add("user_id");
            params.add(userId);
        }

        params.add("name");
        params.add(name);

        params.add("action");
        params.add(action.toString());

        new ApiRequest("community.ignore.set").setParams(params.toArray()).call(new ContextCallListener(ApplicationEx.getAppContext(), requestListener));
    }

    /**
     * sort must be non-null because its getValue() is what gets sent; page is always sent and
     * search only when non-empty.
     */
    public static void getMyCommentedComments(int userId, MyCommentsSort sort, int page, String search, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id"); params.add(userId);
        params.add("sort"); params.add(sort.getValue());
        params.add("page"); params.add(page);
        if (!TextUtils.isEmpty(search)) {
            params.add("search"); params.add(search);
        }

        new ApiRequest("user.commented.get").setParams(params.toArray()).setResultClass(UserCommentsData.class).call(listener);
    }

    public static void getFreshComments(int userId, FreshCommentType type, int page, String search, String author, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id"); params.add(userId);
        // The enum ordinal is sent, so reordering FreshCommentType constants changes the wire
        // value; for example, the third constant sends 2.
        params.add("type"); params.add(type.ordinal());
        params.add("page"); params.add(page);
        if (!TextUtils.isEmpty(search)) {
            params.add("search"); params.add(search);
        }

        if(!TextUtils.isEmpty(author)) {
            params.add("author"); params.add(author);
        }

        new ApiRequest("user.freshcomments.get").setParams(params.toArray()).setResultClass(UserCommentsData.class).call(listener);
    }

    /**
     * id selects the ignore entry to remove, while tag is a separate caller-chosen number attached
     * to the request.
     */
    public static void removeIgnoredComment(int userId, int id, int tag, RequestListener listener) {
        new ApiRequest("ignore.comments.remove").buildParams("user_id", userId, "ignore_id", id).setTag(tag).call(new ContextCallListener(ApplicationEx.getAppContext(), listener));
    }

    /**
     * Update is less selective than addIgnoredStoryRule. Authors and communities are sent whenever
     * non-null, even if empty; tags and keywords are always sent, even as null. The sort argument
     * fills keywords, and period is sent only when non-null.
     */
    public static void updateIgnoredStoryRule(int userId, int ruleId, ArrayList<?> authors, ArrayList<?> comms, String tags, String sort, String period, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();

        params.add("user_id");
        params.add(userId);

        params.add("rule_id");
        params.add(ruleId);

        if (authors != null) {
            params.add("authors");
            params.add(authors);
        }

        if (comms != null) {
            params.add("communities");
            params.add(comms);
        }

        params.add("tags");
        params.add(tags);
        params.add("keywords");
        params.add(sort);

        if (period != null) {
            params.add("period");
            params.add(period);
        }

        new ApiRequest("ignore.stories.update").setParams(params.toArray()).setResultClass(Rule.class).call(new ContextCallListener(ApplicationEx.getAppContext(), listener));
    }

    /**
     * Add drops empty lists and empty strings entirely, so a rule built with only authors sends
     * just user_id and authors (plus period if given).
     */
    public static void addIgnoredStoryRule(int user, ArrayList<?> authors, ArrayList<?> comms, String tags, String sort, String period, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(user);

        if (authors != null && !authors.isEmpty()) {
            params.add("authors");
            params.add(authors);
        }

        if (comms != null && !comms.isEmpty()) {
            params.add("communities");
            params.add(comms);
        }

        if (!TextUtils.isEmpty(tags)) {
            params.add("tags");
            params.add(tags);
        }

        if (!TextUtils.isEmpty(sort)) {
            params.add("keywords");
            params.add(sort);
        }

        if (period != null) {
            params.add("period");
            params.add(period);
        }

        new ApiRequest("ignore.stories.add").setParams(params.toArray()).setResultClass(Rule.class).call(new ContextCallListener(ApplicationEx.getAppContext(), listener));
    }

    /**
     * Passes a null listener, so saveStoryDraftWithListener takes its blocking call() path and the
     * caller waits for the reply.
     */
    public static void saveStoryDraft(int user, int storyId, String title, String tags, boolean checkedAdult, boolean checkedAuthors, boolean isAuthorContent, boolean checkedComms, boolean commentsDisabled, int commId, ArrayList<?> blocks) {
        saveStoryDraftWithListener(user, storyId, title, tags, checkedAdult, checkedAuthors, isAuthorContent, checkedComms, commentsDisabled, commId, blocks, null);
    }

    /**
     * id -1 omits story_id and catId -1 omits cat_id; the reply is read as
     * DisplayRatePopupTimeout.
     */
    public static void setSavedStory(int userId, int id, Action action, int catId, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(userId);

        if(id != -1) {
            params.add("story_id");
            params.add(id);
        }
        params.add("action");
        params.add(action);

        if(catId != -1) {
            params.add("cat_id");
            params.add(catId);
        }

        new ApiRequest("saved.story.set").setParams(params.toArray()).setResultClass(DisplayRatePopupTimeout.class).call(requestListener);
    }

    /**
     * Runs synchronously and returns the ApiResult to the caller instead of using a listener.
     * story_id is sent only for a non-negative storyId.
     */
    public static ApiResult searchStoryDuplicates(PostBlockType type, String url, int filedId, int storyId) {
        ArrayList<Object> params = new ArrayList<>();

        if (storyId >= 0) {
            params.add("story_id");
            params.add(storyId);
        }

        params.add("type");
        params.add(type.toString());

        // type must be non-null, since a switch on a null enum throws. Which content field is sent
        // depends on the type; types without a case send only type and the optional story_id.
        switch (type) {
            case TEXT: {
                params.add("body");
                params.add(url);
                break;
            }
            case VIDEO:
            case IMAGE: {
                params.add("url");
                params.add(url);
                break;
            }
            // For an uploaded video file the numeric filedId goes under fid, and the url argument
            // is ignored. For example, storyId 12 gives [story_id, 12, type, <type string>, fid,
            // filedId].
            case VIDEO_FILE: {
                params.add("fid");
                params.add(filedId);
                break;
            }
        }

        return new ApiRequest("story.duplicates.search").setParams(params.toArray()).call();
    }

    /**
     * The builder is shared with loadSettingsResult, which runs the same request synchronously.
     */
    public static void getSettings(int userId, RequestListener listener) {
        buildSettingsRequest(userId).call(listener);
    }

    private static com.briletec.server.ApiRequest buildSettingsRequest(int userId) {
        return new ApiRequest("settings.get").buildParams("user_id", userId).setResultClass(UserSettings.class);
    }

    /**
     * The builder's signature orders token before uid, so the two strings are swapped back into
     * its order here.
     */
    public static void registerFcmToken(int userId, String uid, String token, RequestListener listener) {
        com.briletec.server.ApiRequest apiRequest = buildFcmTokenRequest(userId, token, uid);

        apiRequest.call(listener);
    }

    private static com.briletec.server.ApiRequest buildFcmTokenRequest(int userId, String token, String uid) {
        ApiRequest apiRequest = new ApiRequest("user.fcm.add");

        ArrayList<Object> params = new ArrayList<>();

        // userId only decides whether a user_id pair is present; the value sent is read from
        // AppUtils.getUserId(). uid and token are always sent.
        if(userId != -1) {
            params.add("user_id");
            params.add(AppUtils.getUserId());
        }

        params.add("unauthorised_id");
        params.add(uid);
        params.add("fcm_token");
        params.add(token);

        return apiRequest.setParams(params.toArray());
    }

    /**
     * CallableRequest invokes the lambda, which makes two blocking calls in sequence, and delivers
     * the returned object to the CallListener.
     */
    public static void checkUserIgnored(int userId, String userName, CallListener listener) {
        new CallableRequest(() -> checkUserIgnoredResult(userId, userName)).call(listener);
    }

    /**
     * Each category list is sent only when non-null and non-empty, so callers pass null for the
     * parts they leave unchanged. hide is sent whenever non-null, so Boolean.FALSE is transmitted
     * while null is not.
     */
    public static void setSavedCategories(int userId, ArrayList<NameCategoryData> newCategories, ArrayList<DeleteCategoryData> delCategories, ArrayList<RenameCategoryData> changeCategories, ArrayList<NameCategoryData> sortCategories, Boolean hide, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id"); params.add(userId);

        if(newCategories != null && !newCategories.isEmpty()) {
            params.add("categories_new");
            params.add(newCategories);
        }

        if(delCategories != null && !delCategories.isEmpty()) {
            params.add("categories_delete");
            params.add(delCategories);
        }

        if(changeCategories != null && !changeCategories.isEmpty()) {
            params.add("categories_edit");
            params.add(changeCategories);
        }

        if(sortCategories != null && !sortCategories.isEmpty()) {
            params.add("categories_order");
            params.add(sortCategories);
        }

        if(hide != null) {
            params.add("hide_save_stories_menu");
            params.add(hide);
        }

        new ApiRequest("saved.categories.set").setParams(params.toArray()).setResultClass(Categories.class).call(requestListener);
    }

    /**
     * No result class is set, so the response is left in whatever form ApiRequest produces by
     * default.
     */
    public static void loadStory(int userId, int storyId, RequestListener listener) {
        new ApiRequest("story.load").buildParams("user_id", userId, "story_id", storyId).call(listener);
    }

    /**
     * Fetches the draft saved by saveCommentDraft for the same user and story pair.
     */
    public static void getCommentDraft(int user, int storyId, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(user);

        params.add("story_id");
        params.add(storyId);

        new ApiRequest("comment.draft.get").setParams(params.toArray()).call(requestListener);
    }

    /**
     * Same endpoint as markNotificationsRead, with remove_all as the action.
     */
    public static void removeAllNotifications(int userId, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();

        params.add("user_id"); params.add(userId);
        params.add("action"); params.add("remove_all");

        new ApiRequest("user.notification.set").setParams(params.toArray()).setResultClass(Object.class).call(requestListener);
    }

    /**
     * A storyId other than -1 is sent under parent_story_id, not story_id. The finished array is
     * handed to buildParams, unlike createStory, which uses setParams.
     */
    public static void previewStory(int userId, int storyId, String title, String tags, boolean isAdult, boolean isAuthors, boolean isAuthorContent, boolean isNews, boolean commentsDisabled, int communityId, ArrayList<?> blocks, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(userId);

        if(storyId != -1) {
            params.add("parent_story_id");
            params.add(storyId);
        }

        params.add("title");
        params.add(title);

        params.add("tags"); params.add(tags);

        params.add("is_adult"); params.add(isAdult);
        params.add("is_authors"); params.add(isAuthors);
        params.add("is_author_content"); params.add(isAuthorContent);

        params.add("is_community"); params.add(isNews);
        params.add("is_donations_disabled"); params.add(commentsDisabled);

        params.add("community"); params.add(communityId);
        params.add("blocks"); params.add(blocks);

        new ApiRequest("story.preview").buildParams(params.toArray()).setResultClass(StoryData.class).call(requestListener);
    }

    /**
     * comment must be non-null because its id is read. The comment object becomes the tag, and the
     * reply is read as UsersInfo.
     */
    public static void getCommentChildren(int userId, Comment comment, RequestListener listener) {
        new ApiRequest("comments.children.get").buildParams("user_id", userId, "comment_id", comment.getId()).setTag(comment).setResultClass(UsersInfo.class).call(listener);
    }

    public static void getUserShortData(int userId, RequestListener listener) {
        new ApiRequest("user.shortdata.get").buildParams("user_id", userId).setResultClass(User.class).call(listener);
    }

    /**
     * Builds a multipart upload of the local file at fileName with a fixed boundary in the content
     * type and a timeout of 240 * 1000. data rides along as the tag, and progress publishing is
     * enabled for the callback.
     */
    public static void uploadImage(int userId, UploadType type, String fileName, Object data, RequestListener playableContentCallback) {
        new ImageUploadRequest("user_id", userId, "type", type, "uid", "image").addFile("image", new File(fileName)).setContentType("multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3").setTimeout(240 * 1000).setTag(data).setPublishProgress(true).call(playableContentCallback);
    }

    /**
     * Same multipart settings as uploadImage, but the content comes from a Uri, and the tag is an
     * Integer supplied by the caller.
     */
    public static void uploadVideo(int userId, Uri uri, Integer tag, RequestListener playableContentCallback) {
        new VideoUploadRequest("user_id", userId).addUri("video", uri).setContentType("multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3").setTimeout(240 * 1000).setTag(tag).setPublishProgress(true).call(playableContentCallback);
    }

    /**
     * Reads the current categories; setSavedCategories returns the same Categories type after a
     * change.
     */
    public static void getSavedCategories(int userId, RequestListener requestListener) {
        new ApiRequest("saved.categories.get").buildParams("user_id", userId).setResultClass(Categories.class).call(requestListener);
    }

    public static void getCounters(int user, RequestListener counterListener) {
        new ApiRequest("user.counters").buildParams("user_id", user).setResultClass(Counters.class).call(counterListener);
    }

    public static void getStoryDraft(int userId, RequestListener listener) {
        new ApiRequest("story.draft.get").buildParams("user_id", userId).call(listener);
    }

    /**
     * Runs the stories check, then the comments check, both blocking. The first failing ApiResult
     * is returned unchanged so the listener sees that error. When both succeed, the story rules
     * and ignored users are merged into one UserInIgnoreList.
     */
    @SuppressWarnings("ConstantConditions")
    private static Object checkUserIgnoredResult(int userId, String userName) {
        // Uses the simple-user filter; userName travels under search because the builder maps its
        // sort argument there.
        ApiResult stories = buildIgnoredStoriesRequest(userId, "simple-user", null, userName).call();
        if (!stories.isSuccess())
            return stories;

        ApiResult comments = buildIgnoredCommentsRequest(userId, null, userName).call();
        if (!comments.isSuccess())
            return comments;

        return ApiResult.fromObject(new UserInIgnoreList(stories.getData(IgnoredStories.class).getRules(), comments.getData(IgnoredComments.class).getUsers()));
    }

    public static void setSavedComment(int user, int commentId, Action action, RequestListener listener) {
        new ApiRequest("saved.comment.set").buildParams("user_id", user, "comment_id", commentId, "action", action).setResultClass(DisplayRatePopupTimeout.class).call(listener);
    }

    /**
     * The fields match createStory except that there is no user_id sentinel, device_id or storyId
     * check. A storyId other than -1 is sent as parent_story_id.
     */
    public static void saveStoryDraftWithListener(int user, int storyId, String title, String tags, boolean checkedAdult, boolean checkedAuthors, boolean isAuthorContent, boolean checkedComms, boolean commentsDisabled, int commId, ArrayList<?> blocks, RequestListener listener) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id");
        params.add(user);

        params.add("title");
        params.add(title);

        params.add("tags");
        params.add(tags);

        params.add("is_adult");
        params.add(checkedAdult);
        params.add("is_authors");
        params.add(checkedAuthors);
        params.add("is_author_content");
        params.add(isAuthorContent);
        params.add("is_community");
        params.add(checkedComms);
        params.add("is_donations_disabled");
        params.add(commentsDisabled);
        params.add("community");
        params.add(commId);

        params.add("blocks");
        params.add(blocks);

        if(storyId != -1) {
            params.add("parent_story_id");
            params.add(storyId);
        }

        com.briletec.server.ApiRequest request = new ApiRequest("story.draft.set").buildParams(params.toArray());

        // With no listener the blocking call() runs and its ApiResult is dropped; otherwise the
        // request is dispatched to the listener.
        if (listener == null)
            request.call();
        else
            request.call(listener);
    }

    /**
     * Wraps checkItemInListResult in a CallableRequest so the chained lookups reach the
     * CallListener as one result.
     */
    public static void checkItemInList(int user, AddedItem addedItem, AddedItemType type, Boolean ignored, CallListener listener) {
        new CallableRequest(() -> checkItemInListResult(user, type, addedItem, ignored)).call(listener);
    }

    /**
     * ignored must be non-null because it is unboxed in the branch below. For COMMUNITY, addedItem
     * must be an AddedCommunity, since it is cast to read getLinkName; other types use getName.
     */
    private static Object checkItemInListResult(int user, AddedItemType type, AddedItem addedItem, Boolean ignored) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("user_id"); params.add(user);
        params.add("check_item_name"); params.add(type == AddedItemType.COMMUNITY ? ((AddedCommunity)addedItem).getLinkName() : addedItem.getName());
        params.add("type"); params.add(type.getParam());

        @SuppressWarnings("ConstantConditions")
        ApiResult data = new ApiRequest("subs.list.get").setParams(params.toArray()).setResultClass(AddedData.class).call();
        if (!data.isSuccess())
            return data;

        ApiResult stories = null;
        ApiResult comments = null;
        // Exactly one ignore list is fetched: stories when ignored is true, comments when false.
        // The other stays null in the resulting InListData.
        if (ignored) {
            stories = buildIgnoredStoriesRequest(user, type.getIgnoredPostType(), null, addedItem.getName()).call();
            if (!stories.isSuccess())
                return stories;
        } else {
            comments = buildIgnoredCommentsRequest(user, null, addedItem.getName()).call();
            if (!comments.isSuccess())
                return comments;
        }

        // Combines the in-list flag, whichever ignore data was fetched, and the item's name into
        // one object.
        return ApiResult.fromObject(new InListData(data.getData(AddedData.class).isInList(), stories == null ? null : stories.getData(IgnoredStories.class), comments == null ? null : comments.getData(IgnoredComments.class), addedItem.getName()));
    }

    /**
     * Runs loadSettingsResult through CallableRequest so the local Settings update happens before
     * the listener gets the result.
     */
    public static void loadSettings(int userId, RequestListener listener) {
        new CallableRequest(() -> loadSettingsResult(userId)).call(listener);
    }

    /**
     * Removal is keyed by rule_id; tag is a separate caller-chosen number.
     */
    public static void removeIgnoredStory(int user, int id, int tag, RequestListener listener) {
        new ApiRequest("ignore.stories.remove").buildParams("user_id", user, "rule_id", id).setTag(tag).call(new ContextCallListener(ApplicationEx.getAppContext(), listener));
    }

    /**
     * Wraps the single name in a one-element list and passes null for every other part, so only
     * categories_new is sent.
     */
    public static void createCategory(int userId, String name, RequestListener listener) {
        ArrayList<NameCategoryData> newCatList = new ArrayList<>();
        newCatList.add(new NameCategoryData(name));

        setSavedCategories(userId, newCatList, null, null, null, null, listener);
    }

    /**
     * The reply is read as RestoreAccountResult.
     */
    public static void restoreProfile(int userId, RequestListener listener) {
        new ApiRequest("settings.profile.restore").buildParams("user_id", userId).setResultClass(RestoreAccountResult.class).call(listener);
    }

    /**
     * sessionId and the numeric code are sent together for the sms.confirm step.
     */
    public static void confirmSmsRemoveAccount(int userId, String sessionId, int code, RequestListener listener) {
        new ApiRequest("sms.confirm").buildParams("user_id", userId, "session_id", sessionId, "confirm_code", code).setResultClass(SmsRemoveAccountConfirmResult.class).call(listener);
    }

    public static void setTagSubscription(int userId, String tag, Action action, RequestListener requestListener) {
        // Tag -1 is passed through, and the event still fires.
        setTagSubscriptionWithEvent(userId, tag, action, -1, requestListener);
    }

    public static void setTagSubscriptionWithEvent(int userId, String tag, Action action, int tagId, RequestListener requestListener) {

        // Any action whose name differs from ADD counts as unsubscribe. The tag goes into the
        // fourth argument of sendUnsubscribeEvent, the slot used for tags, while the community and
        // user setters fill the second and third.
        if (action.name().equals(Action.ADD.name()))
            YandexEventHelperKt.sendSubscribeTagEvent(userId, tag, ApplicationEx.getAppContext());
        else
            YandexEventHelperKt.sendUnsubscribeEvent(userId, null, null, tag, ApplicationEx.getAppContext());

        ArrayList<Object> params = new ArrayList<>();
        if(userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("tag");
        params.add(tag);
        params.add("action");
        params.add(action.toString());

        // tagId serves only as the request tag; the tag itself is identified by name.
        new ApiRequest("tags.subscribe.set").setParams(params.toArray()).setTag(tagId).call(new ContextCallListener(ApplicationEx.getAppContext(), requestListener));
    }


    /**
     * The event uses AppUtils.getUserId() and the community id, while the request uses the userId
     * parameter and communityName. id never reaches the request, which goes out with tag -1.
     */
    public static void setCommunitySubscriptionWithEvent(int userId, String communityName, int id, Action action, RequestListener listener) {
        if (action.toString().equals(Action.ADD.toString()))
            YandexEventHelperKt.sendSubscribeCommunityEvent(AppUtils.getUserId(), id, ApplicationEx.getAppContext());
        else
            YandexEventHelperKt.sendUnsubscribeEvent(AppUtils.getUserId(), id, null, null, ApplicationEx.getAppContext());

        setCommunitySubscriptionRequest(userId, communityName, action, -1, listener);
    }

    /**
     * Shared sender for both community variants. userId -1 omits user_id, and the action string is
     * sent as returned by toString().
     */
    public static void setCommunitySubscriptionRequest(int userId, String communityName, Action action, int tag, RequestListener requestListener) {
        ArrayList<Object> params = new ArrayList<>();
        if(userId != -1) {
            params.add("user_id");
            params.add(userId);
        }
        params.add("name");
        params.add(communityName);
        params.add("action");
        params.add(action.toString());

        new ApiRequest("community.subscribe.set").setParams(params.toArray()).setTag(tag).call(new ContextCallListener(ApplicationEx.getAppContext(), requestListener));
    }

    /**
     * Fires the subscribe or unsubscribe event for user id first, then sends the request with the
     * Action object as the value and the caller's tag.
     */
    public static void setUserSubscriptionWithEvent(int userId, int id, Action action, int tag, RequestListener requestListener) {
        if(action.name().equals(Action.ADD.name()))
            YandexEventHelperKt.sendSubscribeUserEvent(AppUtils.getUserId(), id, ApplicationEx.getAppContext());
        else
            YandexEventHelperKt.sendUnsubscribeEvent(AppUtils.getUserId(), null, id, null, ApplicationEx.getAppContext());


        new ApiRequest("user.subscribe.set").buildParams("user_id", userId, "subscribe_user_id", id, "action", action).setTag(tag).call(new ContextCallListener(ApplicationEx.getAppContext(), requestListener));
    }

    /**
     * All four values are passed inline and sent even when null.
     */
    public static void setOauthSettings(int user, String type, String code, String verifier, RequestListener listener) {
        new ApiRequest("settings.oauth.set").buildParams("user_id", user, "type", type, "code", code, "verifier", verifier).call(listener);
    }

    /**
     * A failed settings call is returned unchanged. On success, the tag mode is pushed into the
     * Settings singleton only when the data is non-null, and an AppSettings is built from it
     * either way, even from null.
     */
    private static Object loadSettingsResult(int userId) {
        ApiResult data = buildSettingsRequest(userId).call();
        if(!data.isSuccess()) {
            return data;
        }
        UserSettings data1 = data.getData(UserSettings.class);
        if(data1 != null) {
            Settings.getInstance().setTagSettings(data1.getTagMode().getType());
        }
        return ApiResult.fromObject(new AppSettings(data1));
    }
}
