/*
 * Binds one list row for a comment that carries its own post (comstoryData). The row shows a
 * header with avatar, name, time and badge icons, a nested list of that post's items, a branch
 * toggle, and a footer with voting and a comment count. update() runs every init step in a fixed
 * order, and the payload overload refreshes only the parts named in its payloads. Voting changes
 * the comment object and the views at once, then sends one debounced request through the shared
 * voteHandler. The listeners read the holder's current item on every event, so they follow
 * rebinds.
 */
package ru.brilaro.android.adapters.holders

import app.analytics.ActionType

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.briletec.controls.TypefaceSpanEx
import com.briletec.server.listeners.RequestListenerAdapter
import com.briletec.utils.AnalyticsTracker
import com.briletec.utils.UrlUtils
import com.briletec.utils.ViewUtils
import com.skydoves.balloon.BalloonAlign

import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import ru.brilaro.android.R
import ru.brilaro.android.adapters.PostItemsAdapter
import ru.brilaro.android.blocked_users.BlockedUsersRepository
import ru.brilaro.android.clickhouse.ClickType
import ru.brilaro.android.clickhouse.Clickhouse
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendClickEvent
import ru.brilaro.android.clickhouse.sendClickExternalLinkEvent
import ru.brilaro.android.clickhouse.sendClickRateEvent
import ru.brilaro.android.clickhouse.sendCommentCopyLinkButtonTappedEvent
import ru.brilaro.android.clickhouse.sendCommentDislikedEvent
import ru.brilaro.android.clickhouse.sendCommentLikedEvent
import ru.brilaro.android.clickhouse.sendCommentRatingCanceledEvent
import ru.brilaro.android.clickhouse.sendCommentShareButtonTappedEvent
import ru.brilaro.android.clickhouse.sendTransitionToAuthorEvent
import ru.brilaro.android.clickhouse.sendTransitionToPostEvent
import ru.brilaro.android.common.android.ViewUtils as BalloonUtils
import ru.brilaro.android.databinding.ItemComStoryBinding
import ru.brilaro.android.dialogs.RatingDialog
import ru.brilaro.android.dialogs.ReportDialog
import ru.brilaro.android.dialogs.addeddata.AddedDialog
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.model.CommonSettings
import ru.brilaro.android.model.ImageData
import ru.brilaro.android.model.VoteType
import ru.brilaro.android.model.addeddata.AddedItemType
import ru.brilaro.android.model.addeddata.AddedUser
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.model.featurediscovery.DiscoveryType
import ru.brilaro.android.model.guide.GuideManager
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostCarouselItem
import ru.brilaro.android.model.post.PostImageItem
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.model.report.ReportType
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.screens.media.GifViewerActivity
import ru.brilaro.android.screens.media.ImagesViewerActivity
import ru.brilaro.android.screens.report.ReportActivity
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.server.RateAppListener
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.DeepLinkRouter
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.PostLayoutUtils

/**
 * Inflates its own layout from parent. post is the enclosing post: it is used for author
 * highlighting, the report's post id and Clickhouse tracking. showAnswer gates the edit menu,
 * isPost together with post gates Clickhouse.addComment, and showStoryButton decides whether
 * btnStory is shown with 12dp vertical margins.
 */
class ComStoryHolder(
    parent: ViewGroup,
    overflow: OverflowInfo,
    private val post: Post?,
    private val showAnswer: Boolean = true,
    private val isPost: Boolean,
    showStoryButton: Boolean
) : LevelHolder(
    ItemComStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
    overflow
) {

    /**
     * Set through setGlobalInfo and read only by initBackground, which uses its postState to pick
     * the new-comment background, so it must be set before update to take effect.
     */
    private var globalInfo: CommentHolder.GlobalInfo? = null

    private val bindingDelegate = viewBinding<ItemComStoryBinding>()
    private val binding: ItemComStoryBinding by bindingDelegate

    /**
     * One main-thread handler shared by all vote taps on this holder; clearing its queue before
     * each post leaves only the last tap's request pending.
     */
    private val voteHandler = Handler(Looper.getMainLooper())

    /**
     * Handles the overflow popup: each handled id returns true, and any other id, or a missing
     * item, returns false so the menu treats the click as unhandled.
     */
    private val actionClickListener = PopupMenu.OnMenuItemClickListener { menuItem ->
        val comment = this.item ?: return@OnMenuItemClickListener false
        when (menuItem.itemId) {
            // Passes both the comment id and the attached post's id; showReport picks which one to
            // report depending on whether the comment is a comstory.
            R.id.menu_comment_actions_report -> {
                showReport(
                    comment.id,
                    comment.comstoryData.id,
                    context,
                    comment.userId
                )
                true
            }

            R.id.menu_comment_actions_share -> {
                ScreensAnalytics.sendBaseAction("CommentShareTap")

                // pluses and minuses must be non-null here, because the !! conversions throw
                // otherwise; the same holds for the copy-link and vote analytics below.
                sendCommentShareButtonTappedEvent(
                    AppUtils.getUserId(),
                    context,
                    comment.storyId,
                    comment.postAuthorId,
                    comment.userId,
                    comment.pluses!!.toInt(),
                    comment.minuses!!.toInt(),
                    comment.id,
                    comment.level,
                    comment.viewStartTimeInMillis
                )

                // The shared comment is saved in Settings before the share sheet opens, so it is
                // persisted even if the app is left from the chooser.
                Settings.getInstance().sharedComment = comment
                Settings.getInstance().save()

                // The shared text is the story URL with the comment's cid parameter appended,
                // which is the same link the copy-link action puts on the clipboard.
                UrlUtils.shareText(
                    this.context,
                    AppUtils.appendCidParam(comment.storyUrl, comment.id, comment.isStoryComment),
                    this.context.getString(R.string.comment)
                )
                true
            }

            R.id.menu_comment_actions_copylink -> {
                sendCommentCopyLinkButtonTappedEvent(
                    AppUtils.getUserId(),
                    context,
                    comment.storyId,
                    comment.postAuthorId,
                    comment.userId,
                    comment.pluses!!.toInt(),
                    comment.minuses!!.toInt(),
                    comment.id,
                    comment.level,
                    comment.viewStartTimeInMillis
                )

                ScreensAnalytics.sendBaseAction("CommentCopylinkTap")

                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "comment",
                        AppUtils.appendCidParam(comment.storyUrl, comment.id, comment.isStoryComment)
                    )
                )

                // Casting context to Activity requires this holder to be inflated inside an
                // Activity context.
                ViewUtils.showMessage(context as Activity, R.string.copied_to_clipboard)
                true
            }

            R.id.menu_comment_actions_block -> {
                // The row is asked to remove itself before the author is added to the blocked
                // list.
                comment.emitToRemove()
                BlockedUsersRepository.blockUser(comment.userId)

                ViewUtils.showMessage(context as Activity, R.string.user_blocked_full_format)
                true
            }

            R.id.menu_comment_actions_go_to_comments -> {
                sendTransitionToPostEvent(
                    AppUtils.getUserId(),
                    null,
                    null,
                    PostTransitionType.COMMENT,
                    comment.storyId,
                    -1,
                    context
                )
                // Opens the comment's story and passes the comment id along.
                PostActivity.show(context, comment.storyId, comment.id)
                true
            }

            else -> false
        }
    }

    /**
     * Builds a new popup on every tap; the order of the inflate calls sets the order of the menu
     * items. Share and copy-link are always added last, edit only with showAnswer and an editable
     * comment, and report plus block only for blockable, non-official comments written by someone
     * else.
     */
    @SuppressLint("RestrictedApi")
    private val actionsClickListener = View.OnClickListener { v ->
        val comment = item ?: return@OnClickListener
        ScreensAnalytics.sendBaseAction("MoreIconCommentTap")

        // The popup is themed through the resolved popupMenuStyle attribute and anchored to
        // btnActions, aligned right.
        val actions = PopupMenu(
            ContextThemeWrapper(
                context,
                AppUtils.resolveAttrResourceId(context, R.attr.popupMenuStyle)
            ),
            binding.btnActions,
            Gravity.RIGHT
        )

        if (ComStoryHolder::class.java != ComStoryHolder::class.java)
            actions.menuInflater.inflate(R.menu.menu_comment_actions_toComments, actions.menu)

        //Редактировать ответ
        if (showAnswer && comment.isCanEdit)
            actions.menuInflater.inflate(R.menu.menu_comment_actions_edit, actions.menu)

        // Добавление пунктов меню про блокировку и жалобу
        if (comment.isCanBlockAuthor && !comment.isOfficial && comment.userId != AppUtils.getUserId()) {
            actions.menuInflater.inflate(R.menu.menu_comment_actions_report, actions.menu)
            actions.menuInflater.inflate(R.menu.menu_comment_actions_block, actions.menu)
        }

        actions.menuInflater.inflate(R.menu.menu_comment_actions_share, actions.menu)
        actions.menuInflater.inflate(R.menu.menu_comment_actions_copylink, actions.menu)

        actions.setOnMenuItemClickListener(actionClickListener)
        actions.show()
    }

    /**
     * Shared by likeSection and ivDislike. Guests (no Settings user) only log a rate click with +1
     * or -1 and start the auth flow with PLUS or MINUS. Signed-in users get an immediate local
     * change through processVote, followed by a request after 500 ms. Example: userVote 0, tap
     * like, then tap dislike within 500 ms. userVote goes 0→1→0, the first callback is cleared,
     * and only vote 0 is sent.
     */
    private val voteClickListener = View.OnClickListener { v ->
        val context = context
        // Any vote attempt is blocked while the profile is being restored; the restoring dialog
        // shows only when the context is a FragmentActivity.
        if (AppUtils.isProfileRestoring() && context is FragmentActivity) {
            ViewUtils.showProfileRestoringDialog(context)
            return@OnClickListener
        }
        val comment = item ?: return@OnClickListener
        val binding = binding
        if (Settings.getInstance().user == null) {
            when (v.id) {
                R.id.likeSection -> {
                    sendClickRateEvent(
                        comment,
                        null,
                        -1,
                        context,
                        ClickType.CommentRate,
                        1
                    )
                    AppUtils.startAuthFlowForComment(
                        context,
                        comment,
                        ActionType.PLUS
                    )
                }

                R.id.ivDislike -> {
                    sendClickRateEvent(
                        comment,
                        null,
                        -1,
                        context,
                        ClickType.CommentRate,
                        -1
                    )
                    AppUtils.startAuthFlowForComment(
                        context,
                        comment,
                        ActionType.MINUS
                    )
                }
            }
            return@OnClickListener
        }
        val profileId = AppUtils.getUserId()
        if (profileId == -1) return@OnClickListener
        var withRequest = true
        when (v.id) {
            // Tapping the vote that is already active sends no request; it only refreshes
            // enablement and re-tints the pair.
            R.id.likeSection -> if (comment.userVote != 1) {
                processVote(1)
            } else {
                withRequest = false
                updateEnabled()
                AppUtils.tintImageViewPair(
                    binding.ivLike, binding.ivDislike, 1,
                    AppUtils.resolveAttrResourceId(context, R.attr.colorViewBackgroundLineColor)
                )
            }

            R.id.ivDislike -> if (comment.userVote != -1) {
                processVote(-1)
            } else {
                withRequest = false
                updateEnabled()
                AppUtils.tintImageViewPair(
                    binding.ivLike, binding.ivDislike, -1,
                    AppUtils.resolveAttrResourceId(context, R.attr.colorViewBackgroundLineColor)
                )
            }

            else -> withRequest = false
        }


        // The like counter is refreshed on every path, including the no-request ones.
        countLikes()
        // A userVote of -100 also suppresses the request.
        if (!withRequest || comment.userVote == -100) return@OnClickListener
        voteHandler.removeCallbacksAndMessages(null)
        // The vote value and comment id are captured now, so the delayed block sends what this tap
        // produced even if the holder is rebound to another comment before it runs.
        val userVote = comment.userVote
        val contextVote = comment.id
        // The event name is built from the lower-cased vote type, which gives "comment_vote" for
        // VoteType.COMMENT.
        voteHandler.postDelayed({
            GuideManager.oneVote(context)
            val type = VoteType.COMMENT
            AnalyticsTracker.logEvent(
                type.toString().lowercase(Locale.getDefault()) + "_vote",
                "value",
                userVote.toString()
            )
            BrilaroApi.sendVote(
                type,
                userVote,
                contextVote,
                profileId,
                RateAppListener()
            )
        }, 500)
    }

    /**
     * Long press on the like section shows the rating dialog, but only for the user's own comment
     * with rating, pluses and minuses all present. Every path returns true, so the long press is
     * always consumed.
     */
    private val ratingClickListener = View.OnLongClickListener { v ->
        val comment = item
        if (comment == null || comment.comstoryData == null) return@OnLongClickListener true
        if (comment.userId != AppUtils.getUserId() || comment.rating == null
            || comment.pluses == null || comment.minuses == null
        ) return@OnLongClickListener true

        val rect = Rect()
        // The dialog is placed using the row's right margin (set in init) and the top of the
        // pressed view's visible rectangle on screen.
        val margin = (itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        v.getGlobalVisibleRect(rect)
        RatingDialog.show(context, margin, rect.top, comment)
        true
    }

    private val userClickListener = View.OnClickListener {
        val comment = item ?: return@OnClickListener
        val binding = this.binding
        sendClickEvent(comment, null, -1, context, ClickType.Avatar)

        sendTransitionToAuthorEvent(
            comment,
            null,
            null,
            null,
            AppUtils.getUserId(),
            TransitionType.FROM_COMMENT,
            context
        )
        // The avatar is disabled for 200 ms after a tap so a quick double tap cannot open the
        // profile twice.
        binding.ivAvatar.isEnabled = false
        binding.ivAvatar.postDelayed({ binding.ivAvatar.isEnabled = true }, 200)
        MainActivity.startProfile(context, comment.userName)
    }

    /**
     * Stores the touch's x coordinate in the view tag and returns false so click and long-click
     * handling still run. The long-click listener reads the tag as a horizontal offset. initHeader
     * installs this only for signed-in users.
     */
    private val ignoredTouchListener = View.OnTouchListener { v, event: MotionEvent ->
        v.tag = event.x
        false
    }

    /**
     * A long press on the avatar sends guests (user id -1) to the auth flow. For signed-in users
     * it opens AddedDialog at the avatar's left edge plus the recorded touch x, or plus 0 when no
     * touch was stored.
     */
    private val userLongClickListener = View.OnLongClickListener { v: View ->
        val context = context
        if (AppUtils.isProfileRestoring() && context is FragmentActivity) {
            ViewUtils.showProfileRestoringDialog(context)
            return@OnLongClickListener true
        }
        val comment = item
        if (comment != null) {
            if (AppUtils.getUserId() == -1) {
                sendClickEvent(comment, null, -1, context, ClickType.Avatar)
                AppUtils.startAuthFlowForComment(
                    context,
                    comment,
                    ActionType.USER_NAME
                )
            } else {
                val dx: Float = if (v.tag == null) 0f else (v.tag as Float)
                val rect = Rect()
                v.getGlobalVisibleRect(rect)
                AddedDialog.show(
                    context,
                    AddedUser(comment.userId, comment.userName, comment.userAvatarUrl),
                    AddedItemType.USER,
                    false,
                    rect.left + dx,
                    rect.top.toFloat(),
                    false
                )
            }
        }
        true
    }

    /**
     * Shows a tooltip listing who ignores the author: the prefix string, a space, then each name
     * in semibold accent type. The first name has no separator. With exactly two names the second
     * gets sep_2; with any other count every later name gets sep_many. Example: [a, b, c] gives
     * prefix, a, sep_many, b, sep_many, c.
     */
    private val ignoreClickListener = View.OnClickListener { v ->
        val comment = item ?: return@OnClickListener
        if (!comment.isIgnoredBySomeone) return@OnClickListener
        val spannable = SpannableStringBuilder(context.getString(R.string.tooltip_ignored_by))
        spannable.append(" ")
        for ((index, name) in comment.ignoredBy.withIndex()) {
            spannable.append(if (index > 0) context.getString(if (comment.ignoredBy.size == 2) R.string.tooltip_ignored_by_sep_2 else R.string.tooltip_ignored_by_sep_many) else "")
            val nameSpannable = SpannableString(name)
            nameSpannable.setSpan(
                TypefaceSpanEx(
                    context,
                    R.font.source_sans_pro_semibold,
                    16,
                    AppUtils.resolveAttrResourceId(context, R.attr.textColorAccent)
                ),
                0,
                nameSpannable.length,
                0
            )
            spannable.append(nameSpannable)
        }
        showBalloon(v, spannable)
    }

    private val teamClickListener = View.OnClickListener { v ->
        val comment = item ?: return@OnClickListener
        showBalloon(
            v,
            context.getString(if (TextUtils.equals(comment.userName, MODERATOR)) R.string.approved_moderator_tooltip else R.string.approved_admin_tooltip)
        )
    }

    private val communityClickListener = View.OnClickListener { v -> showBalloon(v, context.getString(R.string.community_admin_tooltip)) }

    /**
     * Taken once from Settings at construction and not refreshed on rebind.
     */
    var settings: CommonSettings

    /**
     * Created once in init and reused across binds; initPost clears it and points it at the
     * current comment's post.
     */
    private var itemsAdapter: PostItemsAdapter

    init {
        val binding = binding
        settings = Settings.getInstance().commonSettings

        // The comment count opens the attached post by its comstory id, not the parent story.
        binding.commentsCount.setOnClickListener { v ->
            val comment = item
            if (comment == null) return@setOnClickListener
            sendTransitionToPostEvent(
                AppUtils.getUserId(),
                post,
                null,
                PostTransitionType.PARENT_POST,
                comment.storyId,
                -1,
                context
            )
            PostActivity.show(context, comment.comstoryData.id, true)
        }

        if (showStoryButton) {
            // The holder sets these margins on the params object the parent gave the inflated root
            // during inflation.
            val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = ViewUtils.dpToPx(itemView.context, 12f)
            lp.topMargin = ViewUtils.dpToPx(itemView.context, 12f)
            binding.btnStory.visibility = View.VISIBLE
        } else
            binding.btnStory.visibility = View.GONE

        binding.btnStory.setOnClickListener { v ->
            val comment = item ?: return@setOnClickListener
            sendTransitionToPostEvent(
                AppUtils.getUserId(), null, null, PostTransitionType.COMMENT, comment.storyId,
                -1, context
            )
            // The story button opens the parent story of the attached post.
            PostActivity.show(context, comment.comstoryData.parentStoryId)
        }

        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Left margin mirrors the right one, and the right margin is later read by the rating
        // dialog for positioning.
        lp.rightMargin = PostLayoutUtils.getExtraPadding(context)
        lp.leftMargin = lp.rightMargin

        // The inner adapter reports taps on post items. Carousels open the image viewer at their
        // first image, advert images open their URL, GIFs open the GIF viewer, and other images
        // open the image viewer. Each viewer receives the comment's attached post.
        itemsAdapter = PostItemsAdapter(context, PostHolder.PostMode.COM_STORY, object : PostItemHolder.OnItemClickListener {
            override fun onItemClick(postItem: PostItem, v: View?, position: Int) {
                if (postItem is PostCarouselItem) {
                    val carouselItem: PostCarouselItem = postItem
                    val data = carouselItem.data
                    if (data == null) return
                    val comment = this@ComStoryHolder.item
                    if (comment == null) return
                    ImagesViewerActivity.show(
                        this@ComStoryHolder.context as Activity,
                        comment.comstoryData,
                        (data.carouselImages[0] as ImageData).large,
                        -1,
                        PostHolder.PostMode.DETAILS,
                        true,
                        carouselItem.id,
                        data.title
                    )
                } else if (postItem is PostImageItem) {
                    val comment = this@ComStoryHolder.item
                    if (comment == null) return
                    val imageItem: PostImageItem = postItem
                    // An advert URL takes precedence: the URL is opened and no viewer is shown,
                    // even for a GIF.
                    if (!TextUtils.isEmpty(imageItem.getAdvertUrl())) {
                        UrlUtils.openUrl(context, imageItem.getAdvertUrl())
                        return
                    }
                    if (imageItem.isGif()) {
                        GifViewerActivity.show(
                            context as Activity,
                            comment.comstoryData,
                            imageItem.getData(),
                            PostHolder.PostMode.DETAILS,
                            position,
                            -1
                        )
                    } else {
                        ImagesViewerActivity.show(
                            context as Activity,
                            comment.comstoryData,
                            imageItem.getData().large,
                            -1,
                            PostHolder.PostMode.DETAILS,
                            false,
                            "",
                            ""
                        )
                    }
                }
            }

            // Handles link actions inside the post. A company post with a data-link-hash attribute
            // first reports an advert click, and an "author-donation" link with a mode logs an
            // external-link event. Every call then ends in DeepLinkRouter, including calls with a
            // null mode.
            override fun onItemAction(postItem: PostItem, mode: String?, attributeMap: Map<String, String>) {
                val comment = this@ComStoryHolder.item
                if (comment == null) return
                if (comment.comstoryData == null) return
                val comstory = comment.comstoryData
                if (comstory.isCompany && attributeMap.containsKey("data-link-hash")) {
                    BrilaroApi.sendClickStat(
                        comment.id,
                        BrilaroApi.AdvertEventType.CLICK,
                        comment.comstoryData.isHot,
                        true,
                        attributeMap["data-link-hash"],
                        object : RequestListenerAdapter() {})
                }
                if (mode != null) {
                    val type = attributeMap["data-type"]
                    if (type != null && type == "author-donation") {
                        sendClickExternalLinkEvent(
                            AppUtils.getUserId(),
                            mode,
                            comment.comstoryData,
                            context
                        )
                    }
                }
                DeepLinkRouter.handleLinkClick(
                    context, mode, comstory.isCustomAdvert,
                    comstory.isCompany, comstory.storyData
                )
            }
        }, {})

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvItems.layoutManager = manager

        binding.tvAnswered.setOnClickListener { v ->
            val comment = item ?: return@setOnClickListener
            sendTransitionToPostEvent(
                AppUtils.getUserId(), post, null, PostTransitionType.PARENT_POST, comment.storyId,
                -1, context
            )
            PostActivity.show(context, comment.comstoryData!!.id)
        }

        binding.btnActions.setOnClickListener(actionsClickListener)
        // The inner list does not take part in nested scrolling, so scroll gestures go to the
        // outer list that holds this row.
        binding.rvItems.isNestedScrollingEnabled = false
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider drawable is applied only if the resource resolves; otherwise the decoration
        // keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.ic_attach_divider)?.let {
            decoration.setDrawable(it)
        }

        binding.rvItems.addItemDecoration(decoration)

        binding.rvItems.adapter = itemsAdapter

        // The answer button is always hidden in this row.
        binding.btnAnswer.visibility = View.GONE

        // These listeners are only defaults: updateEnabled and initFooter later set or clear the
        // likeSection listener on every bind.
        binding.likeSection.setOnClickListener(voteClickListener)
        binding.likeSection.setOnLongClickListener(ratingClickListener)
        binding.ivDislike.setOnClickListener(voteClickListener)
    }

    /**
     * Computes the shown like count. For someone else's comment a positive userVote adds one to
     * pluses; for the user's own comment nothing is added. Example: pluses 4 and userVote 1 on
     * another user's comment gives 5. A count of zero or less shows the dot instead of a number,
     * except that the user's own comment at exactly 0 shows "0".
     */
    private fun countLikes() {
        if (item == null) return
        val binding = binding
        val comment = item
        if (comment != null) {
            val extraUserLike = if (comment.userId != AppUtils.getUserId()) comment.userVote else 0
            val likeCount = (comment.pluses ?: 0).toInt() + if (extraUserLike > 0) 1 else 0
            if (likeCount <= 0) {
                binding.ivDot.visibility = View.VISIBLE
                binding.tvLikesCount.visibility = View.GONE
                if (comment.userId == AppUtils.getUserId() && likeCount == 0) {
                    binding.ivDot.visibility = View.GONE
                    binding.tvLikesCount.visibility = View.VISIBLE
                    binding.tvLikesCount.text = "0"
                }
            } else {
                binding.ivDot.visibility = View.GONE
                binding.tvLikesCount.visibility = View.VISIBLE
                binding.tvLikesCount.text = likeCount.toString()
            }
        }
    }

    /**
     * The avatar's bounds in screen coordinates (from getLocationOnScreen), sent with the
     * discovery broadcast.
     */
    private val avatarBounds: Rect
        get() {
            val binding = binding
            val location = IntArray(2)
            binding.ivAvatar.getLocationOnScreen(location)
            val x = location[0]
            return Rect(
                x,
                location[1],
                x + binding.ivAvatar.width,
                location[1] + binding.ivAvatar.height
            )
        }

    /**
     * Chooses the new-comment background when globalInfo's postState marks the comment as new,
     * else the normal one. A highlighted comment also fades in the blink view over 1000 ms,
     * repeating twice in reverse. After 2000 ms the view is hidden and isHighlight is cleared, so
     * a later bind does not blink again.
     */
    private fun initBackground() {
        val binding = binding
        val comment = item ?: return

        val context = context
        val postState = globalInfo?.postState
        val backgroundAttr =
            if (postState != null && postState.isNewComment(comment)) R.attr.commentNewBackgroundColor else R.attr.commentBackgroundColor
        val background: Int =
            ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, backgroundAttr))

        if (!comment.isHighlight) {
            binding.blinkView.visibility = View.GONE
            setBackgroundColor(background)
        } else {
            setBackgroundColor(background)
            binding.blinkView.visibility = View.VISIBLE
            val alphaAnimation = ObjectAnimator.ofFloat(binding.blinkView, View.ALPHA, 0f, 1f)
            alphaAnimation.duration = 1000
            alphaAnimation.repeatMode = ValueAnimator.REVERSE
            alphaAnimation.repeatCount = 2
            alphaAnimation.interpolator = DecelerateInterpolator()
            alphaAnimation.start()
            // A separate handler is used here, so clearing the vote debounce queue cannot cancel
            // this hide step.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.blinkView.visibility = View.GONE
                comment.isHighlight = false
            }, 2000)
        }
    }

    /**
     * Sets the collapse button's drawable depending on whether there are new comments. The first
     * block collapses the container and hides the button when the branch is already expanded, or
     * when a collapsed branch has no children. The second shows the button when the branch is
     * collapsed, the container is not expanded and there are children.
     */
    private fun initBranchControls() {
        val binding = binding
        val comment = item ?: return

        ViewCompat.setBackground(
            binding.btnShowBranch, ContextCompat.getDrawable(
                context, AppUtils.resolveAttrResourceId(
                    context,
                    if (comment.newCommentsCount == 0) R.attr.comstoryCollapseButtonDrawable else R.attr.comstoryCollapseButtonWithNewCommentsDrawable
                )
            )
        )
        if (comment.isExpand && binding.ellShowBranch.isExpanded || !comment.isExpand && comment.allChildrenCount <= 0) {
            binding.ellShowBranch.setExpandedAnimated(false, false)
            binding.btnShowBranch.isEnabled = false
            binding.btnShowBranch.alpha = 0.0f
        }
        if (!comment.isExpand && !binding.ellShowBranch.isExpanded && comment.allChildrenCount > 0) {
            binding.ellShowBranch.setExpandedAnimated(true, false)
            binding.btnShowBranch.isEnabled = true
            binding.btnShowBranch.alpha = 1.0f
        }
    }

    private fun initFooter() {
        val binding = binding
        val comment = item ?: return

        // The hidden-comments text and its chevron, tinted with the line color, are rebuilt on
        // each footer bind.
        binding.tvHidedComments.text =
            context.getString(
                R.string.comment_hide_msg,
                comment.buildHidedCommentsText()
            )

        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chevron_down)!!
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(
            wrappedDrawable, ContextCompat.getColor(
                context, AppUtils.resolveAttrResourceId(
                    context,
                    R.attr.colorViewBackgroundLineColor
                )
            )
        )
        binding.tvHidedComments.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null)

        // updateEnabled runs first, so the checks below can build on its enablement of the like
        // and dislike views.
        updateEnabled()
        val profile = Settings.getInstance().user
        val isMyComment = profile != null && comment.userId == profile.id
        // Voting is never allowed on the user's own comment; such views are dimmed to 0.3 alpha
        // and disabled.
        val isVotingAllowed = !isMyComment

        AppUtils.tintImageViewPair(
            binding.ivLike,
            binding.ivDislike,
            comment.userVote,
            AppUtils.resolveAttrResourceId(context, R.attr.colorViewBackgroundLineColor)
        )

        binding.ivLike.setAlpha(if (isVotingAllowed) 1f else 0.3f)
        // For guests (profile null) the views stay enabled whatever updateEnabled set, so a tap
        // reaches the auth flow. For signed-in users updateEnabled's result is kept.
        binding.ivLike.isEnabled = isVotingAllowed && (profile == null || binding.ivLike.isEnabled)
        // The like section's listener follows ivLike's final enablement; the dislike view only
        // changes isEnabled and keeps its listener.
        binding.likeSection.setOnClickListener(if (binding.ivLike.isEnabled) voteClickListener else null)
        binding.ivDislike.setAlpha(if (isVotingAllowed) 1f else 0.3f)
        binding.ivDislike.isEnabled = isVotingAllowed && (profile == null || binding.ivDislike.isEnabled)
        countLikes()

        // Requires comstoryData to be non-null; the !! throws otherwise.
        binding.commentsCount.text = context.getString(R.string.post_comments, comment.comstoryData!!.commentsCount.toString())
    }

    /**
     * Binds the header: avatar listeners and image, full and short time texts, badge icons, note
     * and official markers, then the discovery hint. The touch listener that records tap x is only
     * set for signed-in users.
     */
    private fun initHeader() {
        val binding = binding
        val comment = item ?: return

        binding.tvStoryTitle.text = comment.storyTitle
        binding.ivAvatar.setOnClickListener(userClickListener)
        binding.ivAvatar.setOnTouchListener(if (AppUtils.getUserId() != -1) ignoredTouchListener else null)
        binding.ivAvatar.setOnLongClickListener(userLongClickListener)

        binding.ivIgnore.setOnClickListener(ignoreClickListener)
        binding.ivTeam.setOnClickListener(teamClickListener)
        binding.ivCommunity.setOnClickListener(communityClickListener)

        MediaUtils.load(
            ImageRequest.create(binding.ivAvatar, comment.userAvatarUrl)
                .placeholderRes(R.drawable.oval_avatar_placeholder_post).circleCrop().build()
        )
        // Both texts use the comment time against now with the same format arguments; the time
        // view gets the full and short forms and checkFullText decides which to show.
        binding.tvTime.setFullText(AppUtils.createDatePickerConfig(UrlUtils.toDate(comment.commentTime), Date()).format(context, 1, 2))
        binding.tvTime.setShortText(AppUtils.createDateRangePicker(UrlUtils.toDate(comment.commentTime), Date()).format(context, 1, 2))
        binding.tvTime.checkFullText()

        postInitIcons()

        binding.ivNote.visibility = if (comment.isHasUserNote) View.VISIBLE else View.GONE
        binding.tvOfficial.visibility = if (comment.isOfficial) View.VISIBLE else View.GONE

        showAddedCommentDiscovery()
    }

    /**
     * Hides all three badges first so a recycled row never keeps old ones. If the time text has no
     * layout yet or its first line is ellipsized, no badge is shown. Otherwise it counts how many
     * comstory_icon_size slots fit in width, up to 4. Example: size 20 and width 50 give 2 slots.
     * Badges then fill those slots in order: ignore, team, community.
     */
    private fun initIcons(width: Int) {
        val binding = binding
        val comment = item ?: return

        binding.ivIgnore.visibility = View.GONE
        binding.ivTeam.visibility = View.GONE
        binding.ivCommunity.visibility = View.GONE

        if (binding.tvTime.layout == null || binding.tvTime.layout.getEllipsisCount(0) > 0) {
            return
        }

        // Count how many icons fit into the available width
        val count = 4
        val margin = context.resources.getDimensionPixelSize(R.dimen.comstory_icon_size)
        var usedWidth = 0
        var iconCount = 0
        for (i in 0 until count) {
            usedWidth += margin

            if (usedWidth > width) {
                break
            }

            iconCount++
        }

        if (iconCount == 0) return
        var current = 0

        if (iconCount > current && comment.isIgnoredBySomeone) {
            current++
            binding.ivIgnore.visibility = View.VISIBLE
        }

        if (iconCount > current && comment.isUserBrilaroTeam) {
            current++
            binding.ivTeam.visibility = View.VISIBLE
        }

        if (iconCount > current && comment.isUserCommunityModerator) {
            current++
            binding.ivCommunity.visibility = View.VISIBLE
        }

        // The icon row is made visible only when at least one badge was shown; postInitIcons hid
        // it beforehand.
        if (current > 0) {
            binding.llNameIcons.visibility = View.VISIBLE
        }
    }

    /**
     * Reserves space on the name's right for the short time text plus twice margin_primary. It
     * then restores the default background, text color and padding so a recycled row starts clean.
     * The first matching branch picks the style: the author of the enclosing post gets an accent
     * tint; a comment by someone else on a story that is not their own gets plain text with no
     * padding; when the current user is the post author, accent; otherwise the admin color.
     */
    private fun initName() {
        val binding = binding
        val comment = item ?: return
        val sensitiveInfoSize: Float = binding.tvTime.paint
            .measureText(binding.tvTime.shortText.toString())
        val params = binding.tvName.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = sensitiveInfoSize.roundToInt() + context.resources
            .getDimensionPixelSize(R.dimen.margin_primary) * 2
        binding.tvName.layoutParams = params
        binding.tvName.text = comment.userName
        binding.tvName.background =
            ContextCompat.getDrawable(
                context,
                R.drawable.comstory_name_writer_background
            )
        val padding = context.resources.getDimensionPixelSize(R.dimen.comstory_padding)
        binding.tvName.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.compostory_name_author_text_selector
            )
        )
        binding.tvName.setPadding(padding, binding.tvName.paddingTop, padding, binding.tvName.paddingBottom)
        if (post != null && comment.userId == post.userId) {
            val backTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    AppUtils.resolveAttrResourceId(context, R.attr.colorAccent)
                )
            )
            binding.tvName.backgroundTintList = backTintList
        } else if (AppUtils.getUserId() != comment.userId && !comment.isOwnStory) {
            binding.tvName.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    AppUtils.resolveAttrResourceId(context, R.attr.colorDefaultText)
                )
            )
            binding.tvName.setPadding(0, binding.tvName.paddingTop, 0, binding.tvName.paddingBottom)
        } else if (post != null && AppUtils.getUserId() == post.userId) {
            val backTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    AppUtils.resolveAttrResourceId(context, R.attr.colorAccent)
                )
            )
            binding.tvName.backgroundTintList = backTintList
        } else {
            val backTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    AppUtils.resolveAttrResourceId(context, R.attr.comstoryAdminColor)
                )
            )
            binding.tvName.backgroundTintList = backTintList
        }
    }

    /**
     * Points the reused inner adapter at the current comment's post after clearing it, and makes
     * the list visible.
     */
    private fun initPost() {
        val binding = binding
        val comment = item ?: return
        itemsAdapter.clear()
        itemsAdapter.post = comment.comstoryData
        binding.rvItems.visibility = View.VISIBLE
    }

    /**
     * Hides the icon row, then measures on a posted runnable. Because update runs on the main
     * thread, the runnable executes after update returns, so it sees the name text set by
     * initName. Free width is flUser width minus (rlTextHeader left + name width +
     * margin_secondary_small). Example: 600 − (100 + 300 + 8) = 192.
     */
    private fun postInitIcons() {
        val binding = binding
        binding.llNameIcons.visibility = View.GONE
        binding.tvName.post {
            val rightPadding = context.resources.getDimensionPixelSize(R.dimen.margin_secondary_small)
            val availableSpace = binding.flUser.width - (binding.rlTextHeader.left + binding.tvName.width + rightPadding)
            initIcons(availableSpace)
        }
    }

    /**
     * Returns this so the call can be chained where the holder is created or bound.
     */
    fun setGlobalInfo(state: CommentHolder.GlobalInfo?): ComStoryHolder {
        globalInfo = state
        return this
    }

    /**
     * A full bind. initHeader queues the icon measurement before initName sets the name, and
     * initFooter runs last among the view steps. Clickhouse.addComment runs only when post is set
     * and isPost is true.
     */
    override fun update(item: Comment) {
        super.update(item)
        updateIsTarget()
        initBackground()
        initPost()
        initBranchControls()
        initHeader()
        initName()
        initFooter()
        if (post != null && isPost) Clickhouse.addComment(item)
    }

    /**
     * Partial rebind: only the parts named in payloads are refreshed, and the header, name and
     * nested post are left untouched.
     */
    override fun update(item: Comment, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(CommentPayload.IS_TARGET)) updateIsTarget()
        if (payloads.contains(CommentPayload.BACKGROUND)) initBackground()
        if (payloads.contains(CommentPayload.FOOTER)) initFooter()
        if (payloads.contains(CommentPayload.BRANCH)) initBranchControls()
    }

    override fun onAttach() {
        super.onAttach()
        // The view start time is recorded only when the view is attached to a window; the share,
        // copy and vote analytics send this value.
        if (itemView.isAttachedToWindow) {
            item?.viewStartTimeInMillis = System.currentTimeMillis()
        }
    }

    /**
     * Runs when the added-item discovery still needs showing, or while the post discovery is
     * shown. After 100 ms, and only if this row then sits at adapter position 1, it broadcasts the
     * avatar's screen bounds. The position is checked inside the delayed block, so a row that has
     * moved is skipped.
     */
    private fun showAddedCommentDiscovery() {
        if (Settings.getInstance().showDiscoveryInfo.needShow(DiscoveryType.ADDED_COMMENT_ITEM, context) ||
            Settings.getInstance().showDiscoveryInfo.isShownNowAddedPostDiscovery
        ) {
            binding.ivAvatar.postDelayed({
                if (bindingAdapterPosition != 1) return@postDelayed
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("ru.brilaro.android.ACTION_SHOW_ADDED_ITEM")
                        .putExtra("bounds", avatarBounds)
                )
            }, 100)
        }
    }

    /**
     * Signed-in users (id > -1) open ReportActivity. A comstory comment is reported as a post
     * using the passed id. Other comments are reported as comments with the comment id and the
     * enclosing post's id, falling back to storyId. Guests get ReportDialog for the passed id.
     */
    private fun showReport(commentId: Int, id: Int, context: Context, userId: Int) {
        val comment = item ?: return
        if (AppUtils.getUserId() > -1) if (comment.isComStory) {
            ReportActivity.start(
                context,
                ReportType.POST.value,
                id.toString(),
                userId.toString(),
                null
            )
        } else {
            ReportActivity.start(
                context,
                ReportType.COMMENT.value,
                commentId.toString(),
                userId.toString(),
                post?.id?.toString() ?: comment.storyId.toString()
            )
        } else ReportDialog.show(context, id, "post")
    }

    /**
     * A vote that is already active disables its own control. Example: userVote 1 disables ivLike
     * and removes the likeSection listener, while ivDislike stays enabled if canVote holds.
     */
    private fun updateEnabled() {
        val binding = binding
        val comment = item ?: return
        val liked = comment.userVote == 1
        val disliked = comment.userVote == -1
        binding.ivLike.isEnabled = comment.canVote() && !liked
        binding.likeSection.setOnClickListener(if (comment.canVote() && !liked) voteClickListener else null)
        binding.ivDislike.isEnabled = comment.canVote() && !disliked
    }

    private fun updateIsTarget() {
        val binding = binding
        val comment = item ?: return
        binding.vSelect.visibility =
            if (comment.isTarget) View.VISIBLE else View.GONE
    }

    /**
     * Updates the comment locally for a tap of +1 or -1, and ignores 0. Liked and disliked events
     * fire only from a neutral vote, and the cancel event fires when tapping the opposite vote.
     * The vote then moves one step, so userVote -1 plus a like gives 0, not 1. rating moves the
     * same step when present. Example: vote -1 and rating 5, tap like: vote 0, rating 6.
     */
    private fun processVote(vote: Int) {
        val binding = binding
        val comment = item ?: return
        if (vote == 0) return
        val votesDiff = if (vote > 0) +1 else -1
        if (vote == 1 && comment.userVote == 0) {
            sendCommentLikedEvent(
                AppUtils.getUserId(),
                context,
                comment.storyId,
                comment.postAuthorId,
                comment.userId,
                comment.pluses!!.toInt(),
                comment.minuses!!.toInt(),
                comment.id,
                comment.level,
                comment.viewStartTimeInMillis
            )
        }
        if (vote == -1 && comment.userVote == 0) {
            sendCommentDislikedEvent(
                AppUtils.getUserId(),
                context,
                comment.storyId,
                comment.postAuthorId,
                comment.userId,
                comment.pluses!!.toInt(),
                comment.minuses!!.toInt(),
                comment.id,
                comment.level,
                comment.viewStartTimeInMillis
            )
        }
        if (vote == 1 && comment.userVote == -1) {
            sendCommentRatingCanceledEvent(
                AppUtils.getUserId(),
                context,
                comment.storyId,
                comment.postAuthorId,
                comment.userId,
                comment.pluses!!.toInt(),
                comment.minuses!!.toInt(),
                comment.id,
                comment.level,
                -1,
                comment.viewStartTimeInMillis
            )
        }
        if (vote == -1 && comment.userVote == 1) {
            sendCommentRatingCanceledEvent(
                AppUtils.getUserId(),
                context,
                comment.storyId,
                comment.postAuthorId,
                comment.userId,
                comment.pluses!!.toInt(),
                comment.minuses!!.toInt(),
                comment.id,
                comment.level,
                1,
                comment.viewStartTimeInMillis
            )
        }
        // Adding the step instead of assigning the vote is what makes an opposite tap cancel the
        // current vote.
        comment.userVote = comment.userVote + votesDiff
        if (comment.rating != null) {
            comment.rating = comment.rating + votesDiff
        }
        updateEnabled()
        countLikes()
        AppUtils.tintImageViewPair(
            binding.ivLike, binding.ivDislike, comment.userVote,
            AppUtils.resolveAttrResourceId(context, R.attr.colorViewBackgroundLineColor)
        )
        // The views are refreshed before emitToUpdate is called with the already-changed comment.
        comment.emitToUpdate()
    }

    companion object {

        /**
         * Compared exactly against the author's user name to pick the moderator tooltip over the
         * admin one.
         */
        private const val MODERATOR = "moderator"

        private fun showBalloon(view: View, content: CharSequence) {
            // Every tooltip in this holder is anchored above the tapped view.
            BalloonUtils.showBalloon(view, content, BalloonAlign.TOP)
        }
    }
}
