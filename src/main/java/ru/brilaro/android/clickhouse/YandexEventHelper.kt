/*
 * Turns app actions into analytics rows: each public function picks an EventName, maps its
 * arguments to ParamName pairs, often by spreading postParams, commentParams or pollParams, and
 * passes them to sendEvent, which adds session, screen, device and app fields before queuing.
 * Screen state is shared through the stored screen: sendPageLoadEvent with a FeedType sets it
 * first, and every event sent afterwards reports it in its common SCREEN field. Several events
 * share one name and differ only in TYPE, STATUS or COMPONENT_NAME, so the params rather than the
 * name tell them apart. Java callers reach the functions as static methods of YandexEventHelperKt.
 */
@file:JvmName("YandexEventHelperKt")

package ru.brilaro.android.clickhouse

import ru.brilaro.android.model.Search
import android.content.Context
import android.os.Build
import app.analytics.EventName
import app.analytics.FeedType
import app.analytics.ParamName
import com.briletec.social.SocialNetworkType
import com.briletec.utils.UrlUtils
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.posteditor.Duplicate
import ru.brilaro.android.model.report.ReportType
import ru.brilaro.android.model.tabs.PostTab
import ru.brilaro.android.model.tag.ShowTagsSettings
import ru.brilaro.android.screens.SberDonationScreen
import ru.brilaro.android.utils.AppUtils
import java.util.UUID

/*
 * The app's product events. Each function queues one ClickHouse event through Clickhouse.send, the
 * way AnalyticsTracker does: key 0 holds the event code, the other keys are ParamName codes, and the
 * common session and screen params are added here. Null values are left out. Events that are re-sent while a
 * view lasts carry a fixed eventId, so the stored row is replaced rather than added.
 */

private fun sendEvent(
    context: Context?,
    event: EventName,
    userId: Int,
    vararg params: Pair<ParamName, Any?>,
    time: Long? = null,
    eventId: String? = null
) {
    // A null context falls back to the application context, which sendConnectionError and the
    // settings events rely on since they pass null.
    val ctx = context ?: ApplicationEx.getAppContext()
    val attrs = mutableMapOf<Int, Any?>()
    // Callers that pass an eventTime keep the same CREATE_AT on every re-send of one view; the
    // others get the current time.
    attrs[ParamName.CREATE_AT.code] = time ?: System.currentTimeMillis()
    attrs[ParamName.SESSION_ID.code] = getSessionId(ctx)
    attrs[ParamName.SESSION_TS.code] = getSessionTimestamp(ctx)
    // SCREEN and SCREEN_REFERER come from the stored screen state, so an event reports whatever
    // screen was last set unless a pair below overrides SCREEN, as the Screen overload of
    // sendPageLoadEvent does.
    attrs[ParamName.SCREEN.code] = getScreen(ctx).code
    attrs[ParamName.SCREEN_REFERER.code] = getScreenReferer(ctx).code
    // Pairs apply in order: a later non-null value replaces an earlier one for the same key, while
    // a null value leaves it alone. With postParams of a post with id 5 followed by
    // commentParams(null), POST_ID stays 5.
    params.forEach { (key, value) -> if (value != null) attrs[key.code] = value }
    // Written after the params, so key 0 always holds the event code.
    attrs[0] = event.code
    // Missing device info or version name go up as empty strings rather than null.
    Clickhouse.send(
        attrs,
        getUnauthId(ctx),
        getUnauthIdTs(ctx),
        userId,
        ApplicationEx.getDeviceInfo() ?: "",
        getCurrentTimezoneOffset(),
        UrlUtils.getVersionName(ctx) ?: "",
        Build.VERSION.SDK_INT.toString(),
        // One-shot events get their own row key, so two events queued in the same millisecond do not
        // replace each other.
        eventId ?: UUID.randomUUID().toString()
    )
}

/**
 * With a null post every value is null, so spreading it adds nothing; a communityId of 0 or less
 * is left out as well.
 */
private fun postParams(post: Post?): Array<Pair<ParamName, Any?>> = arrayOf(
    ParamName.POST_ID to post?.id,
    ParamName.AUTHOR_ID to post?.userId,
    ParamName.COMMUNITY_ID to post?.communityId?.takeIf { it > 0 },
    ParamName.PLUSES to post?.pluses,
    ParamName.MINUSES to post?.minuses,
    ParamName.RATING to post?.rating
)

/**
 * AUTHOR_ID here is the post's author and POST_ID the comment's storyId, while the comment's own
 * author goes to COMMENT_AUTHOR_ID. Spread after postParams, a comment's non-null POST_ID,
 * AUTHOR_ID, PLUSES and MINUSES replace the post's.
 */
private fun commentParams(comment: Comment?): Array<Pair<ParamName, Any?>> = arrayOf(
    ParamName.POST_ID to comment?.storyId,
    ParamName.AUTHOR_ID to comment?.postAuthorId,
    ParamName.COMMENT_ID to comment?.id,
    ParamName.COMMENT_AUTHOR_ID to comment?.userId,
    ParamName.PLUSES to comment?.pluses,
    ParamName.MINUSES to comment?.minuses,
    ParamName.LEVEL to comment?.level
)

/**
 * Null or empty lists give null, which sendEvent drops; [3, 7, 12] becomes "3,7,12".
 */
private fun ids(list: List<Int>?): String? = list?.takeIf { it.isNotEmpty() }?.joinToString(",")

/**
 * 2500 ms becomes 2.5.
 */
private fun seconds(millis: Long): Double = millis / 1000.0

// Session, screens and navigation

fun sendAppEnterEvent(startTime: Long, userId: Int, network: NetworkType, isWarm: Boolean, context: Context?, fromPush: Boolean) {
    val ctx = context ?: ApplicationEx.getAppContext()
    // TIME is left out when startTime is 0 or less; otherwise, with startTime 10 500 and a launch
    // time of 10 000, it is 500.
    sendEvent(
        ctx, EventName.APP_ENTER, userId,
        ParamName.TYPE to (if (isWarm) AppStateType.WARM else AppStateType.COLD).type,
        ParamName.NETWORK to network.type,
        ParamName.SOURCE to (if (fromPush) TransitionSource.PUSH else TransitionSource.COMMON).source,
        // A cold start reports the time from process start to the first activity.
        ParamName.TIME to startTime.takeIf { it > 0 }?.let { it - getAppLaunchTime(ctx) }
    )
}

fun sendAppExitEvent(userId: Int, context: Context?) = sendEvent(context, EventName.APP_EXIT, userId)

/**
 * A null screen leaves LINK out, while the transition source is always sent.
 */
fun sendStartSessionEvent(userId: Int, postId: Int?, screen: FeedType?, source: TransitionSource, context: Context?) =
    sendEvent(context, EventName.START_SESSION, userId,
        ParamName.POST_ID to postId, ParamName.TRANSITION_SOURCE to source.source, ParamName.LINK to screen?.param)

/**
 * With no eventTime the page load gets a fresh random id, so it never replaces an earlier one, and
 * CREATE_AT is the current time.
 */
fun sendPageLoadEvent(userId: Int, screen: FeedType?, context: Context?) = sendPageLoadEvent(userId, screen, null, null, context)

/**
 * Unlike the FeedType overloads this stores no screen and does not update experiments; its SCREEN
 * pair overrides the stored screen for this one event only.
 */
fun sendPageLoadEvent(userId: Int, screen: Screen, context: Context?) =
    sendEvent(context, EventName.PAGE_LOAD, userId, ParamName.SCREEN to screen.code)

/**
 * As AnalyticsTracker.trackPageLoad: a given screen becomes the current one; the time on the previous
 * screen is sent in seconds. Page loads of the same screen at the same eventTime replace each other.
 */
fun sendPageLoadEvent(userId: Int, screen: FeedType?, eventTime: Long?, screenTime: Long?, context: Context?) {
    val ctx = context ?: ApplicationEx.getAppContext()
    // Stored before sendEvent runs, so this event and later ones read the new screen in their
    // common fields.
    if (screen != null) setScreen(ctx, screen)
    // A null screen keeps the stored one and reports it.
    val feed = screen ?: getScreen(ctx)
    // Runs on every FeedType page load, including the short overload, which delegates here.
    Clickhouse.updateExperiments(ctx)
    // The eventId joins eventTime, feed.param and the event code with no separator, e.g. eventTime
    // 1000, a param "feed" and code 7 give "1000feed7"; a null eventTime leaves sendEvent to pick
    // a random id.
    sendEvent(
        ctx, EventName.PAGE_LOAD, userId,
        ParamName.SCREEN to feed.code,
        ParamName.VIEW_TIME to screenTime?.let { seconds(it) },
        time = eventTime,
        eventId = eventTime?.let { "$it${feed.param}${EventName.PAGE_LOAD.code}" }
    )
}

/**
 * A null tab leaves TYPE out.
 */
fun sendTransitionToTabEvent(userId: Int, tab: PostTab?, context: Context?) =
    sendEvent(context, EventName.TRANSITION_TO_TAB, userId, ParamName.TYPE to tab?.getName())

/**
 * The explicit postId always replaces post?.id because it comes after postParams; POSITION is sent
 * only for a postingUserIdRaw of 0 or more, so -1 leaves it out.
 */
fun sendTransitionToPostEvent(
    userId: Int, post: Post?, duplicate: Duplicate?, type: PostTransitionType, postId: Int, postingUserIdRaw: Int, context: Context?
) = sendEvent(context, EventName.TRANSITION_TO_POST, userId, *postParams(post),
    ParamName.POST_ID to postId, ParamName.TRANSITION_TYPE to type.type,
    ParamName.POSITION to postingUserIdRaw.takeIf { it >= 0 },
    ParamName.DUPLICATES_ID to duplicate?.storyId)

/**
 * AUTHOR_ID ends as authorId, else the comment's author, else the post's author; e.g. authorId
 * null and a comment by 9 on a post by 4 give 9. If all three are null, the comment's postAuthorId
 * from commentParams stays.
 */
fun sendTransitionToAuthorEvent(
    comment: Comment?, post: Post?, entityId: Int?, authorId: Int?, userId: Int, type: TransitionType, context: Context?
) = sendEvent(context, EventName.TRANSITION_TO_AUTHOR, userId, *postParams(post), *commentParams(comment),
    ParamName.AUTHOR_ID to (authorId ?: comment?.userId ?: post?.userId), ParamName.ITEM_ID to entityId,
    ParamName.TRANSITION_TYPE to type.type)

fun sendTagClickEvent(userId: Int, tag: String?, post: Post?, type: TransitionType, context: Context?) =
    sendEvent(context, EventName.TRANSITION_TO_TAG, userId, *postParams(post), ParamName.TAG to tag,
        ParamName.TRANSITION_TYPE to type.type)

/**
 * The given communityId replaces the post's and is sent even when 0 or less, unlike the filtered
 * value in postParams.
 */
fun sendCommunityClickEvent(userId: Int, post: Post?, comment: Comment?, type: TransitionType, communityId: Int, context: Context?) =
    sendEvent(context, EventName.TRANSITION_TO_COMMUNITY, userId, *postParams(post), *commentParams(comment),
        ParamName.COMMUNITY_ID to communityId, ParamName.TRANSITION_TYPE to type.type)

fun sendReachElementEvent(userId: Int, element: ElementType, context: Context?) =
    sendEvent(context, EventName.REACH_ELEMENT, userId, ParamName.TYPE to element.type)

/**
 * A null or empty parameter list leaves URL_PARAM out; otherwise its items are joined with commas
 * through their toString.
 */
fun sendClickLinkEvent(userId: Int, url: String?, clickParams: List<*>?, context: Context?) =
    sendEvent(context, EventName.CLICK_POST_LINK, userId, ParamName.URL to url,
        ParamName.URL_PARAM to clickParams?.takeIf { it.isNotEmpty() }?.joinToString(","))

fun sendClickExternalLinkEvent(userId: Int, mode: String?, post: Post?, context: Context?) =
    sendEvent(context, EventName.CLICK_EXTERNAL_LINK, userId, *postParams(post), ParamName.MODE to mode)

fun sendSearchEvent(userId: Int, search: Search?, context: Context?) =
    sendEvent(context, EventName.SEARCH, userId, ParamName.SEARCH_INPUT to search?.text)

fun sendFilterEvent(userId: Int, type: FilterType, context: Context?) =
    sendEvent(context, EventName.FILTER, userId, ParamName.FILTER_TYPE to type.type)

/**
 * TIME carries the load duration as given, unlike the VIEW_TIME values that seconds() converts; an
 * empty postIds list leaves POSTS out.
 */
fun sendPostBatchLoadEvent(userId: Int, loadDuration: Long, count: Int, page: Int, postIds: List<Int>, context: Context?) =
    sendEvent(context, EventName.POST_BATCH_LOAD, userId, ParamName.TIME to loadDuration, ParamName.SIZE to count,
        ParamName.SCREEN_INDEX to page, ParamName.POSTS to ids(postIds))

// Clicks

fun sendClickEvent(comment: Comment?, post: Post?, userId: Int, context: Context?, type: ClickType) =
    sendEvent(context, EventName.CLICK, userId, *postParams(post), *commentParams(comment), ParamName.TYPE to type.type)

/**
 * Same CLICK event as sendClickEvent, with the user's rate added.
 */
fun sendClickRateEvent(comment: Comment?, post: Post?, userId: Int, context: Context?, type: ClickType, rate: Int) =
    sendEvent(context, EventName.CLICK, userId, *postParams(post), *commentParams(comment), ParamName.TYPE to type.type,
        ParamName.USER_RATE to rate)

/**
 * Takes the user from AppUtils.getUserId() instead of a caller argument, as do
 * sendClickIgnoreEvent and the registration events.
 */
fun sendClickSubscribeEvent(authorId: Int?, communityId: Int?, type: ClickType, context: Context?) =
    sendEvent(context, EventName.CLICK, AppUtils.getUserId(), ParamName.AUTHOR_ID to authorId,
        ParamName.COMMUNITY_ID to communityId, ParamName.TYPE to type.type)

/**
 * The click type is fixed to ClickType.AuthorIgnore here.
 */
fun sendClickIgnoreEvent(authorId: Int, context: Context?) =
    sendEvent(context, EventName.CLICK, AppUtils.getUserId(), ParamName.AUTHOR_ID to authorId,
        ParamName.TYPE to ClickType.AuthorIgnore.type)

fun sendAccountRecoveryClickEvent(userId: Int, login: String?, context: Context?) =
    sendEvent(context, EventName.CLICK, userId, ParamName.TYPE to ClickType.AccountRecoverySend.type, ParamName.LOGIN to login)

fun sendRemoveAccountClickEvent(context: Context?, userId: Int) =
    sendEvent(context, EventName.CLICK, userId, ParamName.TYPE to ClickType.RemoveAccount.type)

/**
 * The social network goes up through its type field, and the click type is fixed to
 * ClickType.Disconnect.
 */
fun sendUnbindSocialNetworkClickEvent(context: Context?, userId: Int, social: SocialType) =
    sendEvent(context, EventName.CLICK, userId, ParamName.TYPE to ClickType.Disconnect.type,
        ParamName.SOCIAL_NETWORK to social.type)

fun sendCreatePostClickEvent(userId: Int, context: Context?) = sendEvent(context, EventName.CLICK_CREATE_POST, userId)

/**
 * Reported as CLICK_AD, the same event name sendClickAdVideoEvent uses.
 */
fun sendSpecialsClickEvent(userId: Int, context: Context?) = sendEvent(context, EventName.CLICK_AD, userId)

/**
 * Sends the same POST_DONATION event and params as sendNavigateToPaymentEvent.
 */
fun sendSupportAuthorClickedEvent(context: Context?, userId: Int, post: Post?) =
    sendEvent(context, EventName.POST_DONATION, userId, *postParams(post))

// Post content

fun sendContentShowedEvent(userId: Int, post: Post, top_comment_id: Int, context: Context?) =
    sendEvent(context, EventName.CONTENT_SHOWED, userId, *postParams(post),
        ParamName.COMMENT_ID to top_comment_id.takeIf { it > 0 })

/**
 * readTime arrives in milliseconds and is sent in seconds; a top_comment_id of 0 or less leaves
 * COMMENT_ID out.
 */
fun sendContentViewedEvent(userId: Int, post: Post, readTime: Long?, top_comment_id: Int, context: Context?) =
    sendEvent(context, EventName.CONTENT_VIEWED, userId, *postParams(post),
        ParamName.VIEW_TIME to readTime?.let { seconds(it) }, ParamName.COMMENT_ID to top_comment_id.takeIf { it > 0 })

/**
 * Called every second while a post is on screen: the event of one view (one eventTime) is stored
 * under one id, so each call replaces the stored row with the longer read time.
 */
fun sendPostViewEvent(
    userId: Int, post: Post, position: Int, readPercent: Int, readTime: Double, showFullIndex: Int, eventTime: Long, context: Context?
) = sendEvent(context, EventName.SHOW_POST, userId, *postParams(post),
    ParamName.POSITION to position, ParamName.VIEW_RATIO to readPercent, ParamName.VIEW_TIME to readTime,
    ParamName.SHOW_FULL_POST to showFullIndex,
    time = eventTime, eventId = "$eventTime${post.id}${EventName.SHOW_POST.code}")

/**
 * Keyed like sendPostViewEvent, so re-sends for one eventTime and post replace each other; e.g.
 * eventTime 1000 and post 42 give "100042" followed by the event code. readTime is sent as given,
 * already a Double.
 */
fun sendShowCommentsEvent(userId: Int, post: Post, levels: List<Int>, readTime: Double, eventTime: Long, context: Context?) =
    sendEvent(context, EventName.SHOW_COMMENTS, userId, *postParams(post),
        ParamName.LIST to ids(levels), ParamName.VIEW_TIME to readTime,
        time = eventTime, eventId = "$eventTime${post.id}${EventName.SHOW_COMMENTS.code}")

/**
 * The id falls back to the comment id when post is null and includes imageIndex, so each image of
 * one view keeps its own row; LIST holds width before height, e.g. "1080,720", and SCORE carries
 * the scale.
 */
fun sendImageViewEvent(
    userId: Int, post: Post?, comment: Comment?, position: Int, readTime: Double, imageIndex: Int, loadingTime: Double,
    scale: Float, eventTime: Long, size: Double, isGif: Boolean, height: Int, width: Int, context: Context?
) = sendEvent(context, EventName.IMAGE_VIEW, userId, *postParams(post), *commentParams(comment),
    ParamName.POSITION to position, ParamName.VIEW_TIME to readTime, ParamName.SCREEN_INDEX to imageIndex,
    ParamName.TIME to loadingTime, ParamName.SCORE to scale, ParamName.SIZE to size,
    ParamName.CONTENT_TYPE to if (isGif) "gif" else "image", ParamName.LIST to "$width,$height",
    time = eventTime, eventId = "$eventTime${post?.id ?: comment?.id}$imageIndex${EventName.IMAGE_VIEW.code}")

fun sendContentLikedEvent(userId: Int, context: Context?, post: Post?, isPostScreen: Boolean) =
    sendEvent(context, EventName.CONTENT_LIKED, userId, *postParams(post), ParamName.SOURCE to postSource(isPostScreen))

fun sendContentDislikedEvent(userId: Int, context: Context?, post: Post?, isPostScreen: Boolean) =
    sendEvent(context, EventName.CONTENT_DISLIKED, userId, *postParams(post), ParamName.SOURCE to postSource(isPostScreen))

/**
 * The cancelled rate goes to USER_RATE; the like and dislike events carry no rate.
 */
fun sendContentRatingCanceledEvent(userId: Int, context: Context?, post: Post?, rate: Int, isPostScreen: Boolean) =
    sendEvent(context, EventName.CONTENT_RATING_CANCELED, userId, *postParams(post), ParamName.USER_RATE to rate,
        ParamName.SOURCE to postSource(isPostScreen))

fun sendContentShareButtonTappedEvent(userId: Int, context: Context?, post: Post?, isPostScreen: Boolean) =
    sendEvent(context, EventName.CONTENT_SHARE_BUTTON_TAPPED, userId, *postParams(post),
        ParamName.SOURCE to postSource(isPostScreen))

/**
 * The post screen reports FeedType.POST's param; any other screen reports FeedType.HOT's,
 * whichever feed it actually was.
 */
private fun postSource(isPostScreen: Boolean) = if (isPostScreen) FeedType.POST.param else FeedType.HOT.param

/**
 * postId and authorId replace the post's values; a null category leaves FOLDER out.
 */
fun sendSavePostEvent(userId: Int, postId: Int, authorId: Int, post: Post?, category: String?, context: Context?) =
    sendEvent(context, EventName.SAVE_POST, userId, *postParams(post), ParamName.POST_ID to postId,
        ParamName.AUTHOR_ID to authorId, ParamName.FOLDER to category)

fun sendCategoryCreateEvent(categoryId: Int, name: String?, userId: Int, context: Context?) =
    sendEvent(context, EventName.SAVE_CATEGORY_CREATE, userId, ParamName.FOLDER_ID to categoryId, ParamName.FOLDER to name)

/**
 * One function covers both directions, and the event name carries the state.
 */
fun sendPostProfileHideState(userId: Int, context: Context?, hidden: Boolean, post: Post?) =
    sendEvent(context, if (hidden) EventName.POST_PROFILE_HIDE else EventName.POST_PROFILE_UNHIDE, userId, *postParams(post))

// Comments

fun sendCommentSaveEvent(userId: Int, comment: Comment, context: Context?) =
    sendEvent(context, EventName.SAVE_COMMENT, userId, *commentParams(comment))

/**
 * A null comment sends only the common fields.
 */
fun sendCommentViewEvent(userId: Int, comment: Comment?, context: Context?) =
    sendEvent(context, EventName.COMMENT_VIEW, userId, *commentParams(comment))

fun sendCommentBranchShowEvent(comment: Comment, userId: Int, context: Context?) =
    sendEvent(context, EventName.COMMENT_BRANCH_SHOW, userId, *commentParams(comment))

fun sendCommentBranchHideEvent(comment: Comment, userId: Int, context: Context?) =
    sendEvent(context, EventName.COMMENT_BRANCH_COLLAPSE, userId, *commentParams(comment))

/**
 * commentParams comes second, so a comment's POST_ID, AUTHOR_ID and counts replace the post's.
 */
fun sendLeaveCommentEvent(comment: Comment?, post: Post?, userId: Int, context: Context?) =
    sendEvent(context, EventName.LEAVE_COMMENT, userId, *postParams(post), *commentParams(comment))

/**
 * VIEW_TIME is the time since viewStartTimeInMillis in seconds, e.g. a start 3 000 ms ago gives
 * 3.0, and a start of 0 or less leaves it out. A null rate leaves USER_RATE out, and every caller
 * except sendCommentRatingCanceledEvent passes null.
 */
private fun sendCommentAction(
    event: EventName, userId: Int, context: Context?, postId: Int, postAuthorId: Int, commentAuthorId: Int,
    pluses: Int, minuses: Int, commentId: Int, level: Int, rate: Int?, viewStartTimeInMillis: Long
) = sendEvent(context, event, userId,
    ParamName.POST_ID to postId, ParamName.AUTHOR_ID to postAuthorId, ParamName.COMMENT_AUTHOR_ID to commentAuthorId,
    ParamName.PLUSES to pluses, ParamName.MINUSES to minuses, ParamName.COMMENT_ID to commentId, ParamName.LEVEL to level,
    ParamName.USER_RATE to rate,
    ParamName.VIEW_TIME to viewStartTimeInMillis.takeIf { it > 0 }?.let { seconds(System.currentTimeMillis() - it) })

fun sendCommentLikedEvent(
    userId: Int, context: Context?, postId: Int, postAuthorId: Int, commentAuthorId: Int, pluses: Int, minuses: Int,
    commentId: Int, level: Int, viewStartTimeInMillis: Long
) = sendCommentAction(EventName.COMMENT_LIKED, userId, context, postId, postAuthorId, commentAuthorId, pluses, minuses,
    commentId, level, null, viewStartTimeInMillis)

fun sendCommentDislikedEvent(
    userId: Int, context: Context?, postId: Int, postAuthorId: Int, commentAuthorId: Int, pluses: Int, minuses: Int,
    commentId: Int, level: Int, viewStartTimeInMillis: Long
) = sendCommentAction(EventName.COMMENT_DISLIKED, userId, context, postId, postAuthorId, commentAuthorId, pluses, minuses,
    commentId, level, null, viewStartTimeInMillis)

fun sendCommentRatingCanceledEvent(
    userId: Int, context: Context?, postId: Int, postAuthorId: Int, commentAuthorId: Int, pluses: Int, minuses: Int,
    commentId: Int, level: Int, rate: Int, viewStartTimeInMillis: Long
) = sendCommentAction(EventName.COMMENT_RATING_CANCELED, userId, context, postId, postAuthorId, commentAuthorId, pluses,
    minuses, commentId, level, rate, viewStartTimeInMillis)

fun sendCommentShareButtonTappedEvent(
    userId: Int, context: Context?, postId: Int, postAuthorId: Int, commentAuthorId: Int, pluses: Int, minuses: Int,
    commentId: Int, level: Int, viewStartTimeInMillis: Long
) = sendCommentAction(EventName.COMMENT_SHARE_BUTTON_TAPPED, userId, context, postId, postAuthorId, commentAuthorId,
    pluses, minuses, commentId, level, null, viewStartTimeInMillis)

fun sendCommentCopyLinkButtonTappedEvent(
    userId: Int, context: Context?, postId: Int, postAuthorId: Int, commentAuthorId: Int, pluses: Int, minuses: Int,
    commentId: Int, level: Int, viewStartTimeInMillis: Long
) = sendCommentAction(EventName.COMMENT_COPY_LINK_BUTTON_TAPPED, userId, context, postId, postAuthorId, commentAuthorId,
    pluses, minuses, commentId, level, null, viewStartTimeInMillis)

// Subscriptions, ignore, notes, reports

fun sendSubscribeUserEvent(userId: Int, authorId: Int, context: Context?) =
    sendEvent(context, EventName.SUBSCRIBE_TO_AUTHOR, userId, ParamName.AUTHOR_ID to authorId)

/**
 * The community id is sent as given, even when 0 or less.
 */
fun sendSubscribeCommunityEvent(userId: Int, communityId: Int, context: Context?) =
    sendEvent(context, EventName.SUBSCRIBE_TO_COMMUNITY, userId, ParamName.COMMUNITY_ID to communityId)

fun sendSubscribeTagEvent(userId: Int, tag: String?, context: Context?) =
    sendEvent(context, EventName.SUBSCRIBE_TO_TAG, userId, ParamName.TAG to tag)

/**
 * Only the non-null ones among community, author and tag are sent, so one event can name any mix
 * of them.
 */
fun sendUnsubscribeEvent(userId: Int, communityId: Int?, authorId: Int?, tag: String?, context: Context?) =
    sendEvent(context, EventName.UNSUBSCRIBE, userId, ParamName.COMMUNITY_ID to communityId,
        ParamName.AUTHOR_ID to authorId, ParamName.TAG to tag)

/**
 * COMMUNITY_ID here holds a comma-joined string of ids rather than one Int, and TIME holds the
 * period text; empty strings and lists are left out.
 */
fun sendAddToIgnoreEvent(
    userId: Int, userIds: List<Int>?, ignoreType: IgnoreType?, tags: String?, communityIds: List<Int>?,
    context: Context?, fromScreen: String?, period: String?
) = sendEvent(context, EventName.ADD_TO_IGNORE_LIST, userId,
    ParamName.LIST to ids(userIds), ParamName.IGNORE_TYPE to ignoreType?.type, ParamName.TAGS to tags?.takeIf { it.isNotEmpty() },
    ParamName.COMMUNITY_ID to ids(communityIds), ParamName.SOURCE to fromScreen?.takeIf { it.isNotEmpty() },
    ParamName.TIME to period?.takeIf { it.isNotEmpty() })

fun sendAdNoteEvent(userId: Int, noteUserId: Int, context: Context?) =
    sendEvent(context, EventName.USER_NOTE_ADD, userId, ParamName.AUTHOR_ID to noteUserId)

fun sendEditNoteEvent(userId: Int, noteUserId: Int, context: Context?) =
    sendEvent(context, EventName.USER_NOTE_EDIT, userId, ParamName.AUTHOR_ID to noteUserId)

/**
 * All ids are sent as given, including 0 or negative ones; TYPE is the report type's value.
 */
fun sendReportButtonTappedEvent(
    userId: Int, context: Context?, authorId: Int, subjectId: Int, postId: Int, parentCommentId: Int, type: ReportType
) = sendEvent(context, EventName.REPORT_BUTTON_TAPPED, userId, ParamName.AUTHOR_ID to authorId,
    ParamName.ITEM_ID to subjectId, ParamName.POST_ID to postId, ParamName.COMMENT_ID to parentCommentId,
    ParamName.TYPE to type.value)

/**
 * Same params as sendReportButtonTappedEvent plus the reason, which is left out when null.
 */
fun sendReportSendEvent(
    userId: Int, context: Context?, reason: String?, authorId: Int, subjectId: Int, postId: Int, parentCommentId: Int,
    type: ReportType
) = sendEvent(context, EventName.REPORT_SEND, userId, ParamName.REASON to reason, ParamName.AUTHOR_ID to authorId,
    ParamName.ITEM_ID to subjectId, ParamName.POST_ID to postId, ParamName.COMMENT_ID to parentCommentId,
    ParamName.TYPE to type.value)

// Account

fun sendAuthEvent(userId: Int, context: Context?) = sendEvent(context, EventName.AUTHORIZATION, userId)

fun sendLogoutEvent(userId: Int, context: Context?) = sendEvent(context, EventName.LOG_OUT, userId)

fun sendRegistrationClickEvent(type: RegistrationType, context: Context?) =
    sendEvent(context, EventName.CLICK_REGISTRATION, AppUtils.getUserId(), ParamName.TYPE to type.type)

/**
 * Null login, email or phone are each left out on their own.
 */
fun sendCreateAccountClickEvent(type: RegistrationType, login: String?, email: String?, phone: String?, context: Context?) =
    sendEvent(context, EventName.CREATE_ACCOUNT, AppUtils.getUserId(), ParamName.TYPE to type.type,
        ParamName.LOGIN to login, ParamName.EMAIL to email, ParamName.PHONE to phone)

/**
 * Same params as sendCreateAccountClickEvent under the code-request event name.
 */
fun sendSmsCodeSended(type: RegistrationType, login: String?, email: String?, phone: String?, context: Context?) =
    sendEvent(context, EventName.REGISTRATION_CODE_REQUEST, AppUtils.getUserId(), ParamName.TYPE to type.type,
        ParamName.LOGIN to login, ParamName.EMAIL to email, ParamName.PHONE to phone)

/**
 * The social network goes up as its toString() text, and null leaves it out.
 */
fun sendApprovePhoneEvent(social: SocialNetworkType?, login: String?, email: String?, phone: String?, context: Context?) =
    sendEvent(context, EventName.APPROVE_PHONE, AppUtils.getUserId(), ParamName.SOCIAL_NETWORK to social?.toString(),
        ParamName.LOGIN to login, ParamName.EMAIL to email, ParamName.PHONE to phone)

/**
 * The create-login, email, phone and password events differ only in the event name.
 */
fun sendCreateLoginEvent(userId: Int, social: SocialNetworkType?, context: Context?) =
    sendEvent(context, EventName.CREATE_LOGIN, userId, ParamName.SOCIAL_NETWORK to social?.toString())

fun sendCreateEmailEvent(userId: Int, social: SocialNetworkType?, context: Context?) =
    sendEvent(context, EventName.CREATE_EMAIL, userId, ParamName.SOCIAL_NETWORK to social?.toString())

fun sendCreatePhoneEvent(userId: Int, social: SocialNetworkType?, context: Context?) =
    sendEvent(context, EventName.CREATE_PHONE, userId, ParamName.SOCIAL_NETWORK to social?.toString())

fun sendCreatePasswordEvent(userId: Int, social: SocialNetworkType?, context: Context?) =
    sendEvent(context, EventName.CREATE_PASSWORD, userId, ParamName.SOCIAL_NETWORK to social?.toString())

fun sendStartInputEvent(userId: Int, type: InputType, context: Context?) =
    sendEvent(context, EventName.INPUT_START, userId, ParamName.TYPE to type.type)

fun sendRegistrationErrorEvent(userId: Int, type: RegistrationErrorType, login: String?, email: String?, context: Context?) =
    sendEvent(context, EventName.ERROR_OCCURRED, userId, ParamName.TYPE to type.type, ParamName.LOGIN to login,
        ParamName.EMAIL to email)

/**
 * Shares ERROR_OCCURRED with the registration, connection and donation errors; TYPE, STATUS or
 * COMPONENT_NAME tell them apart.
 */
fun sendRecoveryErrorEvent(userId: Int, type: RecoveryErrorType, login: String?, context: Context?) =
    sendEvent(context, EventName.ERROR_OCCURRED, userId, ParamName.TYPE to type.type, ParamName.LOGIN to login)

/**
 * With no context, sendEvent uses the application context.
 */
fun sendConnectionError(messageCode: Int, userId: Int) =
    sendEvent(null, EventName.ERROR_OCCURRED, userId, ParamName.STATUS to messageCode)

// Settings

fun sendUserSettingsChangeEvent(type: SettingType, oldValue: Any?, newValue: Any?, userId: Int, context: Context?) =
    sendEvent(context, EventName.USER_SETTING_CHANGE, userId, ParamName.SETTINGS_TYPE to type.type,
        ParamName.VALUE_OLD to oldValue?.toString(), ParamName.VALUE_NEW to newValue?.toString())

/**
 * The value is the tab name, or left out for a null tab; SETTINGS_TYPE here is a fixed string
 * rather than a SettingType.
 */
fun sendDefaultPostTabChangedEvent(tab: PostTab?) =
    sendEvent(null, EventName.USER_SETTING_CHANGE, AppUtils.getUserId(), ParamName.SETTINGS_TYPE to "default_tab",
        ParamName.VALUE_NEW to tab?.getName())

/**
 * The setting's type goes up as its toString() text.
 */
fun sendShowTagsSettingsEvent(setting: ShowTagsSettings) =
    sendEvent(null, EventName.USER_SETTING_CHANGE, AppUtils.getUserId(), ParamName.SETTINGS_TYPE to "show_tags",
        ParamName.VALUE_NEW to setting.type.toString())

/**
 * The rating and the two flags go into the map as their own Int and Boolean values, not as
 * strings.
 */
fun sendUserParamsEvent(userId: Int, rating: Int, hideVisited: Boolean, nsfw: Boolean, context: Context?) =
    sendEvent(context, EventName.USER_PARAMS, userId, ParamName.RATING to rating, ParamName.HIDE_VISITED to hideVisited,
        ParamName.NSFW to nsfw)

/**
 * JvmOverloads gives Java callers a three-argument form that reports the gallery; a postId of 0 or
 * less leaves POST_ID out.
 */
@JvmOverloads
fun sendPermissionRequestEvent(userId: Int, context: Context?, postId: Int, isGallery: Boolean = true) =
    sendEvent(context, EventName.PERMISSION_REQUEST, userId, ParamName.POST_ID to postId.takeIf { it > 0 },
        ParamName.TYPE to permissionType(isGallery))

@JvmOverloads
fun sendPermissionApproveEvent(userId: Int, context: Context?, postId: Int, isGallery: Boolean = true) =
    sendEvent(context, EventName.PERMISSION_APPROVE, userId, ParamName.POST_ID to postId.takeIf { it > 0 },
        ParamName.TYPE to permissionType(isGallery))

@JvmOverloads
fun sendPermissionDenyEvent(userId: Int, context: Context?, postId: Int, isGallery: Boolean = true) =
    sendEvent(context, EventName.PERMISSION_DENY, userId, ParamName.POST_ID to postId.takeIf { it > 0 },
        ParamName.TYPE to permissionType(isGallery))

/**
 * Any false isGallery reports the camera.
 */
private fun permissionType(isGallery: Boolean) = if (isGallery) "gallery" else "camera"

// Push

fun sentPushReceivedEvent(context: Context?, userId: Int) = sendEvent(context, EventName.PUSH_RECEIVED_EVENT, userId)

/**
 * The flag picks the event name; no param carries it.
 */
fun sendPushNotificationsEnabled(context: Context?, userId: Int, enabled: Boolean) =
    sendEvent(context, if (enabled) EventName.PUSH_ENABLED else EventName.PUSH_DISABLED, userId)

fun sendPushRequested(context: Context?, userId: Int) = sendEvent(context, EventName.PUSH_REQUESTED, userId)

/**
 * Only the popup-shown event records the dialog type; approve, decline and button events send
 * none.
 */
fun sendPushPermissionPopupShowed(context: Context?, userId: Int, type: PushPermissionDialogType) =
    sendEvent(context, EventName.PUSH_PERMISSION_POPUP_SHOWED, userId, ParamName.TYPE to type.type)

fun sendPushPermissionPopupApproved(context: Context?, userId: Int) =
    sendEvent(context, EventName.PUSH_PERMISSION_POPUP_APPROVED, userId)

fun sendPushPermissionPopupDeclined(context: Context?, userId: Int) =
    sendEvent(context, EventName.PUSH_PERMISSION_POPUP_DECLINED, userId)

fun sendPushPermissionPopupButtonTapped(context: Context?, userId: Int, button: PushPermissionFrequencyDialogButtonType) =
    sendEvent(context, EventName.PUSH_PERMISSION_POPUP_BUTTON_TAPPED, userId, ParamName.BUTTON to button.type)

// Device

fun sendBatteryUsed(context: Context?, userId: Int, network: NetworkType, appState: AppStateType, levels: List<Int>) =
    sendEvent(context, EventName.BATTERY_USED, userId, ParamName.NETWORK to network.type, ParamName.TYPE to appState.type,
        ParamName.LIST to ids(levels))

/**
 * Memory readings are joined with commas, and an empty list leaves LIST out.
 */
fun sendMemoryUsed(context: Context?, userId: Int, network: NetworkType, memory: List<Int>) =
    sendEvent(context, EventName.MEMORY_USED, userId, ParamName.NETWORK to network.type, ParamName.LIST to ids(memory))

/**
 * The signal level goes to LEVEL, and the byte counts are sent as Long values.
 */
fun sendNetworkUsed(context: Context?, userId: Int, network: NetworkType, signalLevel: Int, bytesSent: Long, bytesReceived: Long) =
    sendEvent(context, EventName.NETWORK_USED, userId, ParamName.NETWORK to network.type, ParamName.LEVEL to signalLevel,
        ParamName.BYTES_SENT to bytesSent, ParamName.BYTES_RECEIVED to bytesReceived)

/**
 * Uploads every queued event now (AnalyticsWorker, when the app goes to the background).
 */
fun sendAllClickHouseEvent(context: Context) {
    // Unlike sendEvent, this passes no device info and takes the user from AppUtils.getUserId().
    Clickhouse.sendAllSync(
        getUnauthId(context),
        getUnauthIdTs(context),
        AppUtils.getUserId(),
        getCurrentTimezoneOffset(),
        UrlUtils.getVersionName(context) ?: "",
        Build.VERSION.SDK_INT.toString(),
        false
    )
}

// Ads

@JvmOverloads
fun sendAdEvent(
    event: EventName, context: Context?, userId: Int, adType: AdType, adId: Long? = null, adCode: String? = null,
    postId: Int = -1, position: Int = -1, slidePosition: Int = -1, currency: String? = null, revenue: String? = null,
    eventId: Long? = null
) = sendEvent(context, event, userId, ParamName.TYPE to adType.type, ParamName.ITEM_ID to adId,
    ParamName.AD_PARAMS to adCode, ParamName.POST_ID to postId.takeIf { it > 0 }, ParamName.POSITION to position,
    ParamName.SCREEN_INDEX to slidePosition.takeIf { it >= 0 }, ParamName.CURRENCY to currency?.takeIf { it.isNotEmpty() },
    ParamName.AD_BIDS to revenue?.takeIf { it.isNotEmpty() }, eventId = eventId?.let { "$it${event.code}" })

/**
 * Unlike sendAdEvent, postId is sent even when 0 or less; a null error leaves REASON out.
 */
fun Context.sendAdLoadFailed(userId: Int, adType: AdType, postId: Int, error: String?) =
    sendEvent(this, EventName.AD_LOAD_FAILED, userId, ParamName.TYPE to adType.type, ParamName.POST_ID to postId,
        ParamName.REASON to error)

/**
 * TYPE is always AdType.VIDEO_END, and isPostInSubs goes to STATUS, left out when null.
 */
fun sendAdVideoEvent(
    event: EventName, context: Context?, userId: Int, adId: Long, adCode: String?, postId: Int, authorId: Int,
    pluses: Int, minuses: Int, isPostInSubs: Int?
) = sendEvent(context, event, userId, ParamName.TYPE to AdType.VIDEO_END.type, ParamName.ITEM_ID to adId,
    ParamName.AD_PARAMS to adCode, ParamName.POST_ID to postId, ParamName.AUTHOR_ID to authorId, ParamName.PLUSES to pluses,
    ParamName.MINUSES to minuses, ParamName.STATUS to isPostInSubs)

/**
 * Same params as sendClickAdVideoEvent; only the event name differs.
 */
fun sendShowAdVideoEvent(userId: Int, postId: Int, authorId: Int, pluses: Int?, minuses: Int?, isPostInSubs: Int?, context: Context?) =
    sendEvent(context, EventName.SHOW_AD, userId, ParamName.TYPE to AdType.VIDEO_END.type, ParamName.POST_ID to postId,
        ParamName.AUTHOR_ID to authorId, ParamName.PLUSES to pluses, ParamName.MINUSES to minuses,
        ParamName.STATUS to isPostInSubs)

fun sendClickAdVideoEvent(userId: Int, postId: Int, authorId: Int, pluses: Int?, minuses: Int?, isPostInSubs: Int?, context: Context?) =
    sendEvent(context, EventName.CLICK_AD, userId, ParamName.TYPE to AdType.VIDEO_END.type, ParamName.POST_ID to postId,
        ParamName.AUTHOR_ID to authorId, ParamName.PLUSES to pluses, ParamName.MINUSES to minuses,
        ParamName.STATUS to isPostInSubs)

/**
 * The promo id is the only param, and the caller picks the event name.
 */
fun sendPromoButtonEvent(context: Context?, event: EventName, userId: Int, promoId: Int) =
    sendEvent(context, event, userId, ParamName.PROMO_ID to promoId)

// Video

fun sendVideoEvent(
    event: EventName, duration: Long, position: Number?, url: String?, type: VideoType?, isFullScreen: Boolean?,
    timelineFrom: Long?, timelineTo: Long?, userId: Int, post: Post?, comment: Comment?, context: Context?
) = sendEvent(context, event, userId, *postParams(post), *commentParams(comment), ParamName.LENGTH to duration,
    ParamName.TIME to position, ParamName.URL to url, ParamName.TYPE to type?.type, ParamName.MODE to isFullScreen,
    ParamName.TIME_OLD to timelineFrom, ParamName.TIME_NEW to timelineTo)

/**
 * SIZE reads "1280x720" for width 1280 and height 720; SOUND_ON is true only when the video has
 * sound and it is on; an empty buffers list leaves LIST out.
 */
private fun sendVideoPlayback(
    event: EventName, context: Context?, userId: Int, post: Post?, videoPosition: Int, durationMs: Int, timeSpentMs: Int,
    format: VideoFormatParam?, width: Int, height: Int, hasSound: Boolean, soundOn: Boolean, volume: Int, buffers: List<Int>
) = sendEvent(context, event, userId, *postParams(post), ParamName.POSITION to videoPosition, ParamName.LENGTH to durationMs,
    ParamName.VIEW_TIME to timeSpentMs, ParamName.CONTENT_TYPE to format?.type, ParamName.SIZE to "${width}x$height",
    ParamName.SOUND_ON to (hasSound && soundOn), ParamName.SOUND_VOLUME to volume, ParamName.LIST to ids(buffers))

/**
 * sendSpinnerShowed and sendVideoFinished differ only in the event name.
 */
fun sendSpinnerShowed(
    context: Context?, userId: Int, post: Post?, videoPosition: Int, durationMs: Int, timeSpentMs: Int,
    format: VideoFormatParam?, width: Int, height: Int, hasSound: Boolean, soundOn: Boolean, volume: Int, buffers: List<Int>
) = sendVideoPlayback(EventName.SPINNER_SHOWED, context, userId, post, videoPosition, durationMs, timeSpentMs, format,
    width, height, hasSound, soundOn, volume, buffers)

fun sendVideoFinished(
    context: Context?, userId: Int, post: Post?, videoPosition: Int, durationMs: Int, timeSpentMs: Int,
    format: VideoFormatParam?, width: Int, height: Int, hasSound: Boolean, soundOn: Boolean, volume: Int, buffers: List<Int>
) = sendVideoPlayback(EventName.VIDEO_FINISHED, context, userId, post, videoPosition, durationMs, timeSpentMs, format,
    width, height, hasSound, soundOn, volume, buffers)

// Writing posts

fun sendAddTextEvent(userId: Int, context: Context?) = sendEvent(context, EventName.ADD_TEXT, userId)

fun sendAddImageEvent(userId: Int, context: Context?) = sendEvent(context, EventName.ADD_PICTURE, userId)

fun sendAddVideoEvent(userId: Int, context: Context?) = sendEvent(context, EventName.ADD_VIDEO, userId)

fun sendAddTagEvent(userId: Int, context: Context?) = sendEvent(context, EventName.ADD_TAG, userId)

fun sendMarkMineEvent(userId: Int, context: Context?) = sendEvent(context, EventName.MARK_MINE, userId)

fun sendMarkNSFWEvent(userId: Int, context: Context?) = sendEvent(context, EventName.MARK_NSFW, userId)

fun sendMarkCommunityEvent(userId: Int, context: Context?) = sendEvent(context, EventName.MARK_PUBLIC_FOR_COMMUNITY, userId)

fun sendPreviewClickEvent(userId: Int, context: Context?) = sendEvent(context, EventName.POST_PREVIEW, userId)

/**
 * The published post's id is the only param.
 */
fun sendPublishPostEvent(userId: Int, postId: Int, context: Context?) =
    sendEvent(context, EventName.PUBLISH_POST, userId, ParamName.POST_ID to postId)

fun sendCompanyLinkShowEvent(userId: Int, context: Context?) = sendEvent(context, EventName.SHOW_COMPANY_FEEDBACK_LINK, userId)

/**
 * The client id goes into AUTHOR_ID.
 */
fun sendCompanyFeedbackSendEvent(clientId: Int, userId: Int, context: Context?) =
    sendEvent(context, EventName.SEND_COMPANY_FEEDBACK, userId, ParamName.AUTHOR_ID to clientId)

fun sendUnableEditTipShowed(userId: Int, context: Context?) = sendEvent(context, EventName.UNABLE_EDIT_TIP_SHOWED, userId)

fun sendGoToWebButtonTapped(userId: Int, context: Context?) = sendEvent(context, EventName.GO_TO_WEB_BUTTON_TAPPED, userId)

// Polls

private fun pollParams(authorId: Int, postId: Int, communityId: Int, pluses: Int?, minuses: Int?, rating: Int?) = arrayOf(
    ParamName.AUTHOR_ID to authorId, ParamName.POST_ID to postId, ParamName.COMMUNITY_ID to communityId.takeIf { it > 0 },
    ParamName.PLUSES to pluses, ParamName.MINUSES to minuses, ParamName.RATING to rating
)

/**
 * SIZE is the vote count and SCORE the last option's votes; pollParams leaves the community id out
 * when it is 0 or less.
 */
fun sendOnVoteEvent(
    userId: Int, position: Int, votes: Int, lastOptionVotes: Int, authorId: Int, postId: Int, communityId: Int,
    pluses: Int?, minuses: Int?, rating: Int?, context: Context?
) = sendEvent(context, EventName.SURVEY_VOTE_ADDED, userId, *pollParams(authorId, postId, communityId, pluses, minuses, rating),
    ParamName.POSITION to position, ParamName.SIZE to votes, ParamName.SCORE to lastOptionVotes)

/**
 * Reported under the same SURVEY_VOTE_ADDED name as a first vote; the STATUS "revote" and the
 * missing POSITION tell them apart.
 */
fun sendOnReVoteEvent(
    userId: Int, votes: Int, lastOptionVotes: Int, authorId: Int, postId: Int, communityId: Int,
    pluses: Int?, minuses: Int?, rating: Int?, context: Context?
) = sendEvent(context, EventName.SURVEY_VOTE_ADDED, userId, *pollParams(authorId, postId, communityId, pluses, minuses, rating),
    ParamName.SIZE to votes, ParamName.SCORE to lastOptionVotes, ParamName.STATUS to "revote")

/**
 * Poll result toggles are CLICK events whose TYPE is a fixed string rather than a ClickType.
 */
fun sendOnShowResultEvent(
    userId: Int, votesAll: Int, authorId: Int, postId: Int, communityId: Int, pluses: Int?, minuses: Int?, rating: Int?,
    context: Context?
) = sendEvent(context, EventName.CLICK, userId, *pollParams(authorId, postId, communityId, pluses, minuses, rating),
    ParamName.TYPE to "poll_show_result", ParamName.SIZE to votesAll)

/**
 * Mirrors sendOnShowResultEvent, with the hide type in TYPE.
 */
fun sendOnHideResultEvent(
    userId: Int, votesAll: Int, authorId: Int, postId: Int, communityId: Int, pluses: Int?, minuses: Int?, rating: Int?,
    context: Context?
) = sendEvent(context, EventName.CLICK, userId, *pollParams(authorId, postId, communityId, pluses, minuses, rating),
    ParamName.TYPE to "poll_hide_result", ParamName.SIZE to votesAll)

// Onboarding and interests

fun sendOnboardingShownEvent(userId: Int, context: Context?) =
    sendEvent(context, EventName.FORM_SHOW, userId, ParamName.COMPONENT_NAME to "onboarding")

/**
 * Shares the "onboarding" component name with sendOnboardingShownEvent; a null tag leaves TAG out.
 */
fun sendOnboardingInteractEvent(userId: Int, tag: String?, type: OnboardingInteractType, context: Context?) =
    sendEvent(context, EventName.FORM_INTERACT, userId, ParamName.COMPONENT_NAME to "onboarding", ParamName.TAG to tag,
        ParamName.TYPE to type.type)

/**
 * Uses FeedType.INTERESTS_SURVEY's param as the component name, which sendFormCloseEvent shares.
 */
fun sendInterestingCategoriesReceivedEvent(context: Context?, userId: Int) =
    sendEvent(context, EventName.FORM_SHOW, userId, ParamName.COMPONENT_NAME to FeedType.INTERESTS_SURVEY.param)

/**
 * checked is sent as an Int in STATUS.
 */
fun sendInterestCheckedEvent(context: Context?, userId: Int, categoryId: Int, checked: Int, position: Int) =
    sendEvent(context, EventName.INTEREST_CHECKED, userId, ParamName.ITEM_ID to categoryId, ParamName.STATUS to checked,
        ParamName.POSITION to position)

/**
 * An empty category list leaves LIST out.
 */
fun sendInterestsContinueClickEvent(context: Context?, userId: Int, categoryIds: List<Int>) =
    sendEvent(context, EventName.INTERESTS_APPROVE_BUTTON_TAPPED, userId, ParamName.LIST to ids(categoryIds))

fun sendFormCloseEvent(context: Context?, userId: Int) =
    sendEvent(context, EventName.FORM_CLOSE, userId, ParamName.COMPONENT_NAME to FeedType.INTERESTS_SURVEY.param)

// Donations

fun sendDonatesSectionClickedEvent(context: Context?, userId: Int, rating: Int, subscribers: Int) =
    sendEvent(context, EventName.CLICK, userId, ParamName.TYPE to "donates", ParamName.RATING to rating,
        ParamName.SUBSCRIBERS to subscribers)

/**
 * A null status leaves STATUS out.
 */
fun sendDonatesSectionOpenedEvent(userId: Int, context: Context?, status: String?, rating: Int, subscribers: Int) =
    sendEvent(context, EventName.FORM_SHOW, userId, ParamName.COMPONENT_NAME to "donates", ParamName.STATUS to status,
        ParamName.RATING to rating, ParamName.SUBSCRIBERS to subscribers)

fun sendDonatesInformationLinkClickedEvent(userId: Int, context: Context?) =
    sendEvent(context, EventName.CLICK, userId, ParamName.TYPE to "donates_information")

/**
 * AUTHOR_DONATION without TYPE; sendUserDonationFromProfile sends the same name with a TYPE.
 */
fun sendDonationsEnabledEvent(userId: Int, context: Context?, rating: Int, subscribers: Int) =
    sendEvent(context, EventName.AUTHOR_DONATION, userId, ParamName.RATING to rating, ParamName.SUBSCRIBERS to subscribers)

fun sendNavigateToCloudTipsEvent(userId: Int, context: Context?, rating: Int, subscribers: Int) =
    sendEvent(context, EventName.GO_TO_CLOUDTIPS_BUTTON_TAPPED, userId, ParamName.RATING to rating,
        ParamName.SUBSCRIBERS to subscribers)

/**
 * A null errorCode leaves STATUS out, so the event then carries only COMPONENT_NAME.
 */
fun sendErrorOccuredDuringDonationEnablingEvent(userId: Int, context: Context?, errorCode: Int?) =
    sendEvent(context, EventName.ERROR_OCCURRED, userId, ParamName.COMPONENT_NAME to "donates", ParamName.STATUS to errorCode)

fun sendNavigateToPaymentEvent(context: Context?, userId: Int, post: Post?) =
    sendEvent(context, EventName.POST_DONATION, userId, *postParams(post))

/**
 * The author and post come from the donation screen, not from a Post.
 */
fun sendUserDonationFromPost(userId: Int, screen: SberDonationScreen.PostScreen, context: Context?) =
    sendEvent(context, EventName.POST_DONATION, userId, ParamName.TYPE to DonationType.Link.type,
        ParamName.AUTHOR_ID to screen.authorId, ParamName.POST_ID to screen.postId)

/**
 * The profile screen gives only the author, so no post id is sent.
 */
fun sendUserDonationFromProfile(userId: Int, screen: SberDonationScreen.ProfileScreen, context: Context?) =
    sendEvent(context, EventName.AUTHOR_DONATION, userId, ParamName.TYPE to DonationType.Link.type,
        ParamName.AUTHOR_ID to screen.authorId)
