/*
 * Binds one comment into a RecyclerView row: a header with avatar, name chip, time and badge
 * icons, the body text or a deleted marker, attached media lists, a vote footer, a collapsible
 * parent-comment preview and a show/hide-branch control. The constructor looks up every view once
 * and builds all listeners as fields, so each rebind only reattaches or reconfigures them. update
 * runs the init steps in a fixed order, while the payload overload reruns only the parts a payload
 * names. Votes change the bound Comment locally at once and reach the server after a 500 ms
 * debounce on voteHandler. Parent-comment state lives in two flags and is read from the GlobalInfo
 * given to setGlobalInfo; menu actions, replies and branch toggles report back through
 * ItemClickListener, local broadcasts and analytics calls.
 */
package ru.brilaro.android.adapters.holders

import app.analytics.ActionType
import app.analytics.EventName
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.controls.TypefaceSpanEx
import com.briletec.utils.AnalyticsTracker
import com.briletec.utils.SpanClickMovementMethod
import com.briletec.utils.UrlUtils
import com.briletec.utils.ViewUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import ru.brilaro.android.R
import ru.brilaro.android.adapters.CommentItemsAdapter
import ru.brilaro.android.blocked_users.BlockedUsersRepository
import ru.brilaro.android.clickhouse.ClickType
import ru.brilaro.android.clickhouse.Clickhouse
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendClickEvent
import ru.brilaro.android.clickhouse.sendClickRateEvent
import ru.brilaro.android.clickhouse.sendCommentBranchHideEvent
import ru.brilaro.android.clickhouse.sendCommentBranchShowEvent
import ru.brilaro.android.clickhouse.sendCommentCopyLinkButtonTappedEvent
import ru.brilaro.android.clickhouse.sendCommentDislikedEvent
import ru.brilaro.android.clickhouse.sendCommentLikedEvent
import ru.brilaro.android.clickhouse.sendCommentRatingCanceledEvent
import ru.brilaro.android.clickhouse.sendCommentSaveEvent
import ru.brilaro.android.clickhouse.sendCommentShareButtonTappedEvent
import ru.brilaro.android.clickhouse.sendTransitionToAuthorEvent
import ru.brilaro.android.clickhouse.sendTransitionToPostEvent
import ru.brilaro.android.clickhouse.sendVideoEvent
import ru.brilaro.android.clickhouse.setCommentLoaded
import ru.brilaro.android.common.android.ViewUtils as BalloonUtils
import ru.brilaro.android.controls.BranchExpandableLinearLayout
import ru.brilaro.android.controls.ScaledTextView
import ru.brilaro.android.controls.SmartEllipsizedTextView
import ru.brilaro.android.dialogs.DeleteCommentDialog
import ru.brilaro.android.dialogs.RatingDialog
import ru.brilaro.android.dialogs.ReportDialog
import ru.brilaro.android.dialogs.addeddata.AddedDialog
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.model.CommonSettings
import ru.brilaro.android.model.ImageData
import ru.brilaro.android.model.VideoData
import ru.brilaro.android.model.VoteType
import ru.brilaro.android.model.addeddata.AddedItemType
import ru.brilaro.android.model.addeddata.AddedUser
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.CommentItem
import ru.brilaro.android.model.comment.CommentItemType
import ru.brilaro.android.model.comment.FreshCommentType
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.model.comment.PostState
import ru.brilaro.android.model.featurediscovery.DiscoveryType
import ru.brilaro.android.model.guide.GuideManager
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.profile.Action
import ru.brilaro.android.model.report.ReportType
import ru.brilaro.android.screens.CommentEditActivity
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.screens.media.GifViewerActivity
import ru.brilaro.android.screens.media.ImagesViewerActivity
import ru.brilaro.android.screens.media.WebPlayerActivity
import ru.brilaro.android.screens.media.YouTubeActivity
import ru.brilaro.android.screens.report.ReportActivity
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.server.RateAppListener
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.PostLayoutUtils

/**
 * Row holder for a single comment. showAnswer decides whether the reply button and the reply and
 * edit menu entries appear, type is attached to the reply broadcast when present, and the comment
 * is passed to addComment on bind only when post is non-null and isPost is true.
 */
open class CommentHolder(
    itemView: View,
    overflow: OverflowInfo,
    protected val itemClickListener: ItemClickListener?,
    private val post: Post?,
    private val showAnswer: Boolean = true,
    private val type: FreshCommentType? = null,
    private val isPost: Boolean,
) : LevelHolder(itemView, overflow) {
    /**
     * Receives three listeners from initHeader: a click that opens the author's profile, a long
     * click that opens the add dialog, and a touch listener that records the touch x.
     */
    private val userClickZone: View
    private val flUser: View
    private val ivAvatar: ImageView
    private val ivNote: ImageView
    private val rlTextHeader: View
    private val tvName: TextView
    private val parentGradient: View
    private val ivExpandParent: View
    private val llNameIcons: LinearLayout

    // icons
    private val ivTeam: ImageView
    private val ivCommunity: ImageView
    private val ivIgnore: ImageView
    private val ivApproved: ImageView
    private val tvTime: SmartEllipsizedTextView
    private val tvOfficial: TextView
    private val tvType: SmartEllipsizedTextView
    private val ivParentComment: ImageView
    private val btnLike: ImageView
    private val btnDislike: ImageView
    private val likeClickZone: LinearLayout
    private val ivRatingDot: ImageView
    private val tvLikesCount: TextView
    private val btnActions: ImageView
    private val btnAnswer: ScaledTextView
    private val vParent: View
    private val tvParent: TextView
    private val tvText: TextView
    /**
     * Its expanded state means the show-branch button area is visible: initBranchControls expands
     * it when hidden children exist, and showBranch collapses it after the fade-out.
     */
    private val ellShowBranch: BranchExpandableLinearLayout
    private val btnShowBranch: View
    private val tvHidedComments: TextView
    private val rvItems: RecyclerView
    private val rvParentItems: RecyclerView
    private val vSelect: View
    private val blinkView: View
    private val ivSupporter: ImageView
    /**
     * Source of parent comments and of the post state used for the new-comment background; while
     * it is null the parent preview never opens.
     */
    private var globalInfo: GlobalInfo? = null
    /**
     * True after the parent text has been unrolled to unlimited lines; tapping tvParent then
     * collapses it again.
     */
    private var isParentCommentExpanded = false
    /**
     * True while the parent preview block is visible; update resets it on every full bind because
     * holders are recycled between comments.
     */
    private var isParentCommentShown = false
    /**
     * Opens media for whatever comment is bound at click time, not at construction time.
     */
    private val imageClickListener: CommentItemHolder.OnItemClickListener
    /**
     * Opens media for the parent comment that was loaded into parentItemsAdapter, not for the
     * bound comment.
     */
    private val parentImageClickListener: CommentItemHolder.OnItemClickListener
    private val showBranchClickListener: View.OnClickListener
    private val answerClickListener: View.OnClickListener
    private val actionClickListener: PopupMenu.OnMenuItemClickListener
    /**
     * Builds the popup menu fresh on each tap, so its items always reflect the comment's current
     * state.
     */
    @SuppressLint("RestrictedApi")
    private val actionsClickListener: View.OnClickListener
    private val voteClickListener: View.OnClickListener
    private val ratingClickListener: View.OnLongClickListener
    private val showParentClickListener: View.OnClickListener
    private val userClickListener: View.OnClickListener
    private val ignoredTouchListener: View.OnTouchListener
    private val userLongClickListener: View.OnLongClickListener
    private val approveClickListener: View.OnClickListener
    private val ignoreClickListener: View.OnClickListener
    private val teamClickListener: View.OnClickListener
    private val communityClickListener: View.OnClickListener
    private val supporterClickListener: View.OnClickListener
    private val itemsAdapter: CommentItemsAdapter
    /**
     * Declared lateinit but assigned in init, before any listener that reads it can run.
     */
    private lateinit var parentItemsAdapter: CommentItemsAdapter
    /**
     * Kept so a second long-press can dismiss the balloon that is still showing; cleared when the
     * balloon is dismissed.
     */
    private var ratingBalloon: Balloon? = null

    // voting
    private var likesCount: Int? = null
    /**
     * Used for the delayed fade-in in hideBranch.
     */
    protected var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Separate from handler so that removeCallbacksAndMessages(null) cancels only pending vote
     * sends and no other delayed work.
     */
    private val voteHandler = Handler(Looper.getMainLooper())
    var settings: CommonSettings

    init {
        userClickZone = itemView.findViewById(R.id.userClickZone)
        flUser = itemView.findViewById(R.id.flUser)
        ivAvatar = itemView.findViewById(R.id.ivAvatar)
        ivNote = itemView.findViewById(R.id.ivNote)
        rlTextHeader = itemView.findViewById(R.id.rlTextHeader)
        tvName = itemView.findViewById(R.id.tvName)
        parentGradient = itemView.findViewById(R.id.parentGradient)
        ivExpandParent = itemView.findViewById(R.id.ivExpandParent)
        llNameIcons = itemView.findViewById(R.id.llNameIcons)
        ivTeam = itemView.findViewById(R.id.ivTeam)
        ivCommunity = itemView.findViewById(R.id.ivCommunity)
        ivIgnore = itemView.findViewById(R.id.ivIgnore)
        ivApproved = itemView.findViewById(R.id.ivApproved)
        tvTime = itemView.findViewById(R.id.tvTime)
        tvOfficial = itemView.findViewById(R.id.tvOfficial)
        tvType = itemView.findViewById(R.id.tvType)
        ivParentComment = itemView.findViewById(R.id.ivParentComment)
        btnLike = itemView.findViewById(R.id.btnLike)
        btnDislike = itemView.findViewById(R.id.btnDislike)
        likeClickZone = itemView.findViewById(R.id.likeClickZone)
        ivRatingDot = itemView.findViewById(R.id.ivRatingDot)
        tvLikesCount = itemView.findViewById(R.id.tvLikesCount)
        btnActions = itemView.findViewById(R.id.btnActions)
        btnAnswer = itemView.findViewById(R.id.btnAnswer)
        vParent = itemView.findViewById(R.id.vParent)
        tvParent = itemView.findViewById(R.id.tvParent)
        tvText = itemView.findViewById(R.id.tvText)
        ellShowBranch = itemView.findViewById(R.id.ellShowBranch)
        btnShowBranch = itemView.findViewById(R.id.btnShowBranch)
        tvHidedComments = itemView.findViewById(R.id.tvHidedComments)
        rvItems = itemView.findViewById(R.id.rvItems)
        rvParentItems = itemView.findViewById(R.id.rvParentItems)
        vSelect = itemView.findViewById(R.id.vSelect)
        blinkView = itemView.findViewById(R.id.blinkView)
        ivSupporter = itemView.findViewById(R.id.ivSupporter)

        // getItem() is read at click time; with no bound comment the click does nothing.
        imageClickListener = object : CommentItemHolder.OnItemClickListener {
            override fun onItemClick(commentItem: CommentItem, v: View, position: Int) {
                getItem()?.let { comment ->
                    showMedia(context, commentItem, comment, position)
                }
            }
        }

        parentImageClickListener = object : CommentItemHolder.OnItemClickListener {
            override fun onItemClick(commentItem: CommentItem, v: View, position: Int) {
                // Uses the comment set into the parent adapter by collapseParentComment, so media
                // opens for the parent comment.
                parentItemsAdapter.comment?.let { comment ->
                    showMedia(context, commentItem, comment, position)
                }
            }
        }

        showBranchClickListener = View.OnClickListener { showBranch() }

        answerClickListener = View.OnClickListener {
            ScreensAnalytics.sendBaseAction("CommentIconTap")
            answer()
        }

        // Returns true for every handled menu id and false for unknown ones; most branches need a
        // bound comment and do nothing, while still returning true, when getItem() is null.
        actionClickListener = PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.reply -> {
                    ScreensAnalytics.sendBaseAction("CommentIconTap")
                    answer()
                }
                R.id.copylink -> {
                    // The copied link is built by appendCidParam from the story URL, the comment
                    // id and whether it is a story comment.
                    getItem()?.let { comment ->
                        sendCommentCopyLinkButtonTappedEvent(
                            AppUtils.getUserId(),
                            context,
                            comment.storyId,
                            comment.postAuthorId,
                            comment.userId,
                            comment.pluses.toInt(),
                            comment.minuses.toInt(),
                            comment.id,
                            comment.level,
                            comment.viewStartTimeInMillis
                        )
                        ScreensAnalytics.sendBaseAction("CommentCopylinkTap")
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "comment", AppUtils.appendCidParam(
                                    comment.storyUrl, comment.id, comment.isStoryComment
                                )
                            )
                        )
                        // Casts context to Activity, so this holder must be inflated with an
                        // Activity context; the same holds for every other toast and dialog here.
                        ViewUtils.showToast(context as Activity, R.string.fmt_link_copied_to_clipboard)
                    }
                }
                R.id.copy -> {
                    getItem()?.let { comment ->
                        ScreensAnalytics.sendBaseAction("CommentCopytextTap")
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText("comment", comment.getText(context))
                        )
                        ViewUtils.showToast(context as Activity, R.string.fmt_text_copied_to_clipboard)
                    }
                }
                R.id.delete -> getItem()?.let { DeleteCommentDialog.show(context as Activity, it.id) }
                R.id.edit -> getItem()?.let {
                    CommentEditActivity.show(context as Activity, REQ_COMMENT_EDIT, it)
                }
                R.id.showPost -> getItem()?.let {
                    sendTransitionToPostEvent(
                        AppUtils.getUserId(), null, null, PostTransitionType.COMMENT,
                        it.storyId, -1, context
                    )
                    PostActivity.show(context, it.storyId, it.id)
                }
                // The comment is emitted for removal before the block request, so the row
                // disappears without waiting on the repository.
                R.id.blockUser -> getItem()?.let {
                    it.emitToRemove()
                    BlockedUsersRepository.blockUser(it.getUserId())
                    ViewUtils.showToast(context as Activity, R.string.user_blocked_toast)
                }
                R.id.showBranch -> showBranch()
                R.id.hideBranch -> hideBranch()
                R.id.report -> getItem()?.let { showReport(context, it.id, it.getUserId()) }
                // Checks run in a fixed order: a restoring profile shows its dialog, a guest is
                // sent to the auth flow, and only a signed-in user toggles the saved state.
                R.id.save -> {
                    if (AppUtils.isProfileRestoring() && context is FragmentActivity) {
                        ViewUtils.showProfileRestoringDialog(context as FragmentActivity)
                        return@OnMenuItemClickListener true
                    }
                    if (Settings.getInstance().user == null) {
                        getItem()?.let { AppUtils.startAuthFlowForComment(context, it, ActionType.SAVE_COMMENT) }
                        return@OnMenuItemClickListener true
                    }
                    getItem()?.let {
                        // The action comes from the state before the toggle: with isSaved false it
                        // sends ADD, logs the save event and then sets isSaved to true; a second
                        // tap sends REMOVE and logs nothing.
                        BrilaroServerApi.setSavedComment(
                            Settings.getInstance().getUser().getId(),
                            it.id,
                            if (it.isSaved) Action.REMOVE else Action.ADD,
                            RateAppListener()
                        )
                        if (!it.isSaved) {
                            sendCommentSaveEvent(AppUtils.getUserId(), it, context)
                        }
                        it.isSaved = !it.isSaved
                        // Emits the changed comment so observers can redraw it with the new saved
                        // flag.
                        it.emitToUpdate()
                    }
                }
                R.id.action_share -> {
                    getItem()?.let { comment ->
                        ScreensAnalytics.sendBaseAction("CommentShareTap")
                        sendCommentShareButtonTappedEvent(
                            AppUtils.getUserId(),
                            context,
                            comment.storyId,
                            comment.postAuthorId,
                            comment.userId,
                            comment.pluses.toInt(),
                            comment.minuses.toInt(),
                            comment.id,
                            comment.level,
                            comment.viewStartTimeInMillis
                        )
                        // The shared comment is stored and persisted before the share sheet opens.
                        Settings.getInstance().setSharedComment(comment)
                        Settings.getInstance().save()
                        UrlUtils.shareUrl(
                            context,
                            AppUtils.appendCidParam(
                                comment.storyUrl, comment.id, comment.isStoryComment
                            ),
                            context.getString(R.string.hint_comment_share)
                        )
                    }
                }
                // Delegates to the list owner; nothing happens when no listener was given.
                R.id.showComment -> itemClickListener?.onItemClick(this@CommentHolder)
                else -> return@OnMenuItemClickListener false
            }
            true
        }

        actionsClickListener = View.OnClickListener {
            getItem()?.let { comment ->
                ScreensAnalytics.sendBaseAction("MoreIconCommentTap")
                val popupMenu = PopupMenu(
                    ContextThemeWrapper(context, AppUtils.resolveAttrResourceId(context, R.attr.popupMenuStyle)),
                    btnActions,
                    Gravity.END
                )
                // Menus are inflated in this order, so their items appear in the same order.
                if (showAnswer) {
                    popupMenu.menuInflater.inflate(R.menu.comment, popupMenu.menu)
                }
                // True only when this instance is a subclass of CommentHolder, so subclass rows
                // get the extra root entries.
                if (javaClass != CommentHolder::class.java) {
                    popupMenu.menuInflater.inflate(R.menu.comment_root, popupMenu.menu)
                }
                if (Settings.getInstance().user != null) {
                    popupMenu.menuInflater.inflate(R.menu.comment_authorized, popupMenu.menu)
                    // The save item comes from the authorized menu inflated just above; its check
                    // mark mirrors the comment's isSaved.
                    popupMenu
                        .menu
                        .findItem(R.id.save)
                        .isChecked = comment.isSaved
                }
                // Edit entries need both the reply feature and the comment's edit permission.
                if (showAnswer && comment.isCanEdit) {
                    popupMenu.menuInflater.inflate(R.menu.comment_edit, popupMenu.menu)
                    popupMenu.menuInflater.inflate(R.menu.comment_edit_report, popupMenu.menu)
                }
                popupMenu.menuInflater.inflate(R.menu.comment_report, popupMenu.menu)
                popupMenu.menuInflater.inflate(R.menu.copy, popupMenu.menu)
                popupMenu.menuInflater.inflate(R.menu.popup_share, popupMenu.menu)
                // Offered only for replies (parentId above zero) that are not themselves shown as
                // a parent.
                if (comment.parentId > 0 && !comment.isParent) {
                    popupMenu.menuInflater.inflate(R.menu.showpost, popupMenu.menu)
                }
                // Kotlin groups this as (childIds not empty && !isParent) || hasChildren(), so a
                // parent comment with loaded children still gets the branch item; isExpand picks
                // hide or show.
                if (comment.childIds.isNotEmpty() && !comment.isParent || comment.hasChildren()) {
                    popupMenu.menuInflater.inflate(
                        if (comment.isExpand) R.menu.hide_branch else R.menu.showbranch,
                        popupMenu.menu
                    )
                }
                // Blocking is offered only when the comment allows it, is not official, and was
                // not written by the current user.
                if (comment.isCanBlockAuthor && !comment.isOfficial && comment.getUserId() != AppUtils.getUserId()) {
                    popupMenu.menuInflater.inflate(R.menu.comment_block_ignore, popupMenu.menu)
                    popupMenu.menuInflater.inflate(R.menu.comment_block, popupMenu.menu)
                }
                popupMenu.setOnMenuItemClickListener(actionClickListener)
                popupMenu.show()
            }
        }
        // Handles both like (through likeClickZone) and dislike taps.
        voteClickListener = View.OnClickListener { v1: View ->
            if (AppUtils.isProfileRestoring() && context is FragmentActivity) {
                ViewUtils.showProfileRestoringDialog(context as FragmentActivity)
                return@OnClickListener
            }
            // Guests only log a rate click with +1 or -1 and start the auth flow for PLUS or
            // MINUS; no local vote changes.
            getItem()?.let { comment ->
                if (Settings.getInstance().user == null) {
                    when (v1.id) {
                        R.id.likeClickZone -> {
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
                        R.id.btnDislike -> {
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
                // A signed-in user whose id still resolves to -1 is ignored.
                val toId: Int = AppUtils.getUserId()
                if (toId == -1) {
                    return@OnClickListener
                }
                when (v1.id) {
                    R.id.likeClickZone -> {
                        // Tapping the vote already cast changes nothing; it only refreshes enabled
                        // state and tint.
                        if (comment.userVote == 1) {
                            updateEnabled()
                            AppUtils.tintImageViewPair(
                                btnLike, btnDislike, 1,
                                AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary)
                            )
                            return@OnClickListener
                        } else {
                            processVote(1)
                        }
                    }
                    R.id.btnDislike -> {
                        if (comment.userVote == -1) {
                            updateEnabled()
                            AppUtils.tintImageViewPair(
                                btnLike, btnDislike, -1,
                                AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary)
                            )
                            return@OnClickListener
                        } else {
                            processVote(-1)
                        }
                    }
                    else -> return@OnClickListener
                }
                // Sends are debounced: each tap cancels the pending send and schedules a new one
                // 500 ms later with the vote captured now. Example: userVote 0, tap like gives 1,
                // tap dislike within 500 ms gives 0, and only the value 0 is sent. Nothing is
                // scheduled when userVote equals -100.
                if (comment.userVote != -100) {
                    voteHandler.removeCallbacksAndMessages(null)
                    val finalVote: Int = comment.userVote
                    val commentID: Int = comment.id
                    voteHandler.postDelayed({
                        GuideManager.oneVote(context)
                        AnalyticsTracker.logEvent(
                            "${VoteType.COMMENT.toString().lowercase(Locale.getDefault())}_vote",
                            "value",
                            finalVote.toString()
                        )
                        BrilaroApi.sendVote(
                            VoteType.COMMENT,
                            finalVote,
                            commentID,
                            toId,
                            RateAppListener()
                        )
                    }, 500)
                }
            }
        }

        // Only the comment's author gets the rating view; on other comments the long-press is
        // consumed and nothing happens.
        ratingClickListener = View.OnLongClickListener { v: View ->
            getItem()?.let { comment ->
                if (comment.userId != AppUtils.getUserId()) return@OnLongClickListener true

                // The dialog is placed from the pressed view's global top and the row's right
                // margin.
                val rect = Rect()
                val itemLayoutMargin =
                    itemView.layoutParams as ViewGroup.MarginLayoutParams
                val itemRightMargin = itemLayoutMargin.rightMargin
                v.getGlobalVisibleRect(rect)
                val top = rect.top

                // With both pluses and minuses present the rating dialog shows; otherwise a
                // balloon over likeClickZone explains the votes.
                if (comment.pluses != null && comment.minuses != null) {
                    RatingDialog.show(
                        context,
                        itemRightMargin,
                        top,
                        comment
                    )
                } else {
                    if (ratingBalloon != null && ratingBalloon?.isShowing == true) {
                        ratingBalloon?.dismiss()
                    }
                    ratingBalloon = BalloonUtils.showBalloon(
                        likeClickZone,
                        context.getString(R.string.fmt_votes_description),
                        BalloonAlign.TOP
                    )
                    ratingBalloon?.setOnBalloonDismissListener {
                        ratingBalloon = null
                    }
                }
            }

            true
        }
        // Analytics fire only when the preview is about to open, not when it closes.
        showParentClickListener = View.OnClickListener {
            if (!isParentCommentShown) {
                sendClickEvent(
                    getItem(),
                    null,
                    AppUtils.getUserId(),
                    context,
                    ClickType.ParentCommentShow
                )
            }
            showParentComment(false)
        }
        userClickListener = View.OnClickListener {
            getItem()?.let { comment ->
                sendClickEvent(
                    comment,
                    null,
                    AppUtils.getUserId(),
                    context,
                    ClickType.Avatar
                )
                sendTransitionToAuthorEvent(
                    comment,
                    null,
                    null,
                    null,
                    AppUtils.getUserId(),
                    TransitionType.FROM_COMMENT,
                    context
                )
                // The zone is disabled for 200 ms so a quick double tap cannot open the profile
                // twice.
                userClickZone.isEnabled = false
                userClickZone.postDelayed({ userClickZone.isEnabled = true }, 200)
                MainActivity.startProfile(context, comment.userName)
            }
        }
        // Saves the touch x in the view's tag and returns false, so click and long-click still
        // receive the event; userLongClickListener reads the tag to place its dialog.
        ignoredTouchListener = View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            view.tag = motionEvent.x
            false
        }
        userLongClickListener = View.OnLongClickListener { v: View ->
            if (AppUtils.isProfileRestoring() && context is FragmentActivity) {
                ViewUtils.showProfileRestoringDialog(context as FragmentActivity)
                return@OnLongClickListener true
            }
            // A guest (user id -1) is sent to the auth flow with the USER_NAME action instead of
            // seeing the dialog.
            if (AppUtils.getUserId() == -1) {
                sendClickEvent(
                    getItem(),
                    null,
                    -1,
                    context,
                    ClickType.Avatar
                )
                AppUtils.startAuthFlowForComment(
                    context,
                    getItem(),
                    ActionType.USER_NAME
                )
            } else {
                getItem()?.let { comment ->
                    val rect = Rect()
                    // The tag holds the last touch x from ignoredTouchListener, or 0 when no touch
                    // was recorded; with rect.left 40 and a touch at x 25 the dialog opens at x
                    // 65.
                    val dx: Float = if (v.tag == null) 0f else v.tag as Float
                    v.getGlobalVisibleRect(rect)
                    AddedDialog.show(
                        context,
                        AddedUser(
                            comment.getUserId(),
                            comment.userName,
                            comment.userAvatarUrl
                        ),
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
        approveClickListener = View.OnClickListener { v: View ->
            getItem()?.let {
                showTooltip(v, it.userApprove)
            }
        }
        ignoreClickListener = View.OnClickListener { v: View ->
            getItem()?.let {
                // The tooltip appears only when someone has ignored the author.
                if (!it.isIgnoredBySomeone) {
                    return@OnClickListener
                }
                val sb = SpannableStringBuilder(context.getString(R.string.tooltip_ignored))
                sb.append(" ")
                // Builds the tooltip text, one space, then each name in accent medium 16; the
                // first name has no separator, and later ones use the two-name separator when
                // there are exactly two names, otherwise the general one. For names A, B and C the
                // result is text, space, A, separator, B, separator, C.
                for (i in 0 until it.ignoredBy.size) {
                    sb.append(
                        if (i > 0)
                            context.getString(
                                if (it.ignoredBy.size == 2)
                                    R.string.tooltip_ignored_separator
                                else
                                    R.string.tooltip_ignored_separator_all
                            )
                        else
                            ""
                    )
                    val ss = SpannableString(it.ignoredBy[i])
                    ss.setSpan(
                        TypefaceSpanEx(
                            context,
                            R.font.font_medium,
                            16,
                            AppUtils.resolveAttrResourceId(context, R.attr.colorAccent)
                        ),
                        0,
                        ss.length,
                        0
                    )
                    sb.append(ss)
                }
                showTooltip(v, sb)
            }
        }
        teamClickListener = View.OnClickListener { v: View ->
            getItem()?.let {
                // The moderator text is used only when the user name equals MODERATOR exactly; any
                // other team member gets the team text.
                showTooltip(
                    v,
                    context.getString(
                        if (TextUtils.equals(
                                it.userName,
                                MODERATOR
                            )
                        ) R.string.tooltip_brilaro_moderator else R.string.tooltip_brilaro_team
                    )
                )
            }
        }
        communityClickListener = View.OnClickListener { v: View ->
            showTooltip(
                v,
                context.getString(R.string.community_stubmode_default)
            )
        }
        supporterClickListener = View.OnClickListener { v: View ->
            showTooltip(
                v,
                context.getString(R.string.tooltip_pressed_supporter)
            )
        }

        // Each tap on the parent text switches between expanded and collapsed.
        tvParent.setOnClickListener { expandParentComment(true) }

        // Left and right margins of the row are both set to the same extra padding.
        val updateMlp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        updateMlp.leftMargin = PostLayoutUtils.getExtraPadding(context)
        updateMlp.rightMargin = updateMlp.leftMargin
        // A vertical manager with auto-measure lets the media list size to its content inside the
        // row, and nested scrolling is switched off so the inner lists never scroll by themselves.
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvItems.layoutManager = llm
        llm.isAutoMeasureEnabled = true
        btnActions.setOnClickListener(actionsClickListener)
        btnShowBranch.setOnClickListener(showBranchClickListener)
        rvItems.isNestedScrollingEnabled = false
        itemsAdapter = CommentItemsAdapter(context, imageClickListener)
        rvItems.adapter = itemsAdapter
        rvParentItems.isNestedScrollingEnabled = false
        parentItemsAdapter = CommentItemsAdapter(context, parentImageClickListener)
        rvParentItems.adapter = parentItemsAdapter
        // setTextIsSelectable installs its own movement method, so the span-click method is
        // assigned after it to keep span clicks working in selectable text.
        tvText.setTextIsSelectable(true)
        tvText.movementMethod = SpanClickMovementMethod()
        tvParent.setTextIsSelectable(true)
        tvParent.movementMethod = SpanClickMovementMethod()
        btnAnswer.setOnClickListener(answerClickListener)
        // The label view shows the full text when it fits and the short one otherwise.
        tvType.setFullText(getTooltipText(context, R.string.text_parent_type))
        tvType.setShortText(getTooltipText(context, R.string.text_parent_type_short))
        tvType.setOnClickListener(showParentClickListener)
        settings = Settings.getInstance().commonSettings
        // These are starting listeners; initFooter and updateEnabled replace or remove them on
        // each bind.
        likeClickZone.setOnClickListener(voteClickListener)
        likeClickZone.setOnLongClickListener(ratingClickListener)
        btnDislike.setOnLongClickListener(ratingClickListener)
        btnDislike.setOnClickListener(voteClickListener)
    }

    /**
     * Shows the show-branch button area again, refreshes the hidden count from the listener (0
     * without a listener) and fades the button in from alpha 0 to 1 over 500 ms after a 200 ms
     * delay.
     */
    open fun hideBranch() {
        getItem()?.let { comment ->
            sendCommentBranchHideEvent(comment, AppUtils.getUserId(), context)
            ScreensAnalytics.sendBaseAction("CommentHideTap")
            btnShowBranch.isEnabled = true
            ellShowBranch.setExpanded(true)
            comment.allChildrenCount = itemClickListener?.getHiddenChildrenCount(this) ?: 0
            tvHidedComments.text =
                context.getString(R.string.fmt_hided_comments, comment.buildHidedCommentsText())
            handler.postDelayed({
                ObjectAnimator.ofFloat(
                    btnShowBranch, "alpha", *floatArrayOf(0.0f, 1.0f)
                ).setDuration(500).start()
            }, 200)
        }
    }

    /**
     * Switching enabled off and on again gives text selection back to both text views after
     * reattachment.
     */
    override fun onAttach() {
        super.onAttach()
        // Toggling the enabled state restores text selection after reattaching
        tvParent.isEnabled = false
        tvParent.isEnabled = true
        tvText.isEnabled = false
        tvText.isEnabled = true
        // viewStartTimeInMillis, which the analytics events use, restarts only when the row is
        // really attached to a window.
        if (itemView.isAttachedToWindow) {
            getItem()?.viewStartTimeInMillis = System.currentTimeMillis()
        }
    }

    /**
     * Returns this so the call can be chained where the holder is created.
     */
    fun setGlobalInfo(globalInfo: GlobalInfo?): CommentHolder {
        this.globalInfo = globalInfo
        return this
    }

    /**
     * Checks run in order: a restoring profile, a guest, then the depth limit; only when all pass
     * is the reply target broadcast locally with the comment and the optional type.
     */
    private fun answer() {
        if (AppUtils.isProfileRestoring() && context is FragmentActivity) {
            ViewUtils.showProfileRestoringDialog(context as FragmentActivity)
            return
        }
        getItem()?.let { comment ->
            if (Settings.getInstance().user == null) {
                sendClickEvent(
                    comment,
                    null,
                    -1,
                    context,
                    ClickType.CommentReply
                )
                AppUtils.startAuthFlowForComment(context, comment, ActionType.REPLY)
                return
            }
            // MAX_COMMENT_LEVEL is 49, so comments at level 48 can still be answered and those at
            // 49 or deeper cannot.
            if (comment.level >= MAX_COMMENT_LEVEL) {
                ViewUtils.showToast(context as Activity, R.string.max_comment_level)
                return
            }
            ScreensAnalytics.sendBaseAction("CommentReplyTap")
            val targetCommentIntent = Intent(ACTION_SET_TARGET_COMMENT)
            type?.let { targetCommentIntent.putExtra("type", it) }
            targetCommentIntent.putExtra("comment", comment)
            LocalBroadcastManager.getInstance(context).sendBroadcast(targetCommentIntent)
        }
    }

    /**
     * Shows the parent preview in its collapsed form; nothing changes if the parent is not found
     * through globalInfo.
     */
    private fun collapseParentComment(isAnalyticEvent: Boolean) {
        getItem()?.let { comment ->
            globalInfo?.let { info ->
                info.getComment(comment.parentId)?.let {
                    val smallText: CharSequence = it.getSmallText(context)
                    val isEmpty = TextUtils.isEmpty(smallText)
                    vParent.visibility = View.VISIBLE
                    if (!isEmpty) {
                        tvParent.setText(smallText)
                        // The text is set at once and again after the next layout pass, together
                        // with the visibility of both views.
                        tvParent.post {
                            tvParent.text = smallText
                            tvParent.visibility = View.VISIBLE
                            vParent.visibility = View.VISIBLE
                        }
                    }
                    tvParent.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    // A parent with no text shows its media list instead; with no media either,
                    // only the empty block stays visible. The expand arrow and gradient are hidden
                    // in this case.
                    if (isEmpty) {
                        parentItemsAdapter.clear()
                        if (it.commentDesc.hasMedia()) {
                            parentItemsAdapter.setComment(it)
                        }
                        val parentTextIsEmpty = parentItemsAdapter.itemCount == 0
                        rvParentItems.visibility = if (parentTextIsEmpty) View.GONE else View.VISIBLE
                        ivExpandParent.visibility = View.GONE
                        parentGradient.visibility = View.GONE
                    }
                    isParentCommentExpanded = false
                    isParentCommentShown = true
                }
            }
        }
    }

    /**
     * Shows the number when the count is positive and a dot otherwise, except that the author sees
     * "0" on their own comment when the count is exactly zero; a negative count always shows the
     * dot.
     */
    private fun countLikes() {
        getItem()?.let { comment ->
            val count = likesCount ?: 0
            if (count > 0) {
                ivRatingDot.visibility = View.GONE
                tvLikesCount.visibility = View.VISIBLE
                tvLikesCount.text = count.toString()
            } else {
                ivRatingDot.visibility = View.VISIBLE
                tvLikesCount.visibility = View.GONE
                if (comment.userId == AppUtils.getUserId() && count == 0) {
                    ivRatingDot.visibility = View.GONE
                    tvLikesCount.visibility = View.VISIBLE
                    tvLikesCount.text = "0"
                }
            }
        }
    }

    /**
     * When already expanded it collapses back to the preview; otherwise it logs a parent-show
     * click and lifts the line limit.
     */
    private fun expandParentComment(isCollapse: Boolean) {
        if (isParentCommentExpanded) {
            collapseParentComment(isCollapse)
        } else {
            getItem()?.let { comment ->
                sendClickEvent(
                    comment,
                    null,
                    AppUtils.getUserId(),
                    context,
                    ClickType.ParentCommentShow
                )
                tvParent.maxLines = Integer.MAX_VALUE
                tvParent.isSingleLine = false
                parentGradient.visibility = View.GONE
                ivExpandParent.visibility = View.GONE
                isParentCommentExpanded = true
            }
        }
    }

    /**
     * The base colour comes from newCommentDesc when the post state marks this comment as new,
     * otherwise from commentDesc.
     */
    private fun initBackground() {
        getItem()?.let { comment ->
            val commentDesc = ContextCompat.getColor(
                context,
                AppUtils.resolveAttrResourceId(
                    context,
                    if (globalInfo?.postState?.isNewComment(comment) == true
                    ) R.attr.newCommentDesc else R.attr.commentDesc
                )
            )
            if (!comment.isHighlight) {
                blinkView.visibility = View.GONE
                itemView.setBackgroundColor(commentDesc)
            } else {
                // The blink runs alpha 0 to 1 with two reverse repeats of 1000 ms each (three
                // runs), and the view is hidden with the flag cleared at 2000 ms, so the highlight
                // plays once.
                blinkView.visibility = View.VISIBLE
                val anim = ObjectAnimator.ofFloat(blinkView, View.ALPHA, 0f, 1.0f)
                anim.duration = 1000
                anim.repeatMode = ValueAnimator.REVERSE
                anim.repeatCount = 2
                anim.interpolator = DecelerateInterpolator()
                anim.start()
                Handler().postDelayed({
                    blinkView.visibility = View.GONE
                    comment.isHighlight = false
                }, 2000)
            }
        }
    }

    /**
     * The button background uses the new-branch attribute whenever the comment has new comments.
     */
    private fun initBranchControls() {
        getItem()?.let { comment ->
            ViewCompat.setBackground(
                btnShowBranch,
                ContextCompat.getDrawable(
                    context,
                    AppUtils.resolveAttrResourceId(
                        context,
                        if (comment.newCommentsCount == 0) R.attr.branchBackground else R.attr.newBranchBackground
                    )
                )
            )

            // Hides the button when the branch is open and the control is still expanded, or when
            // the branch is closed with no hidden children. Example: isExpand false and
            // allChildrenCount 0 hide it.
            if (comment.isExpand && ellShowBranch.isExpanded() || !comment.isExpand && comment.allChildrenCount <= 0) {
                ellShowBranch.setExpandedAnimated(false, false)
                btnShowBranch.isEnabled = false
                btnShowBranch.alpha = 0.0f
            }

            // Shows the button only for a closed branch with hidden children whose control is
            // collapsed; an open branch with a collapsed control matches neither case and keeps
            // its current state.
            if (!comment.isExpand && !ellShowBranch.isExpanded() && comment.allChildrenCount > 0) {
                ellShowBranch.setExpandedAnimated(true, false)
                btnShowBranch.isEnabled = true
                btnShowBranch.alpha = 1.0f
            }
        }
    }

    private fun initFooter() {
        getItem()?.let { comment ->
            tvHidedComments.text =
                context.getString(R.string.fmt_hided_comments, comment.buildHidedCommentsText())
            val rightIcon =
                ContextCompat.getDrawable(context,
                    R.drawable.ic_arrow_down)
            // The !! needs ic_arrow_down to resolve to a drawable; the wrapped copy is tinted with
            // colorPrimary.
            val wrappedDrawable = DrawableCompat.wrap(rightIcon!!)
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(
                    context, AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary)
                )
            )
            tvHidedComments.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null)
            // Runs before the own-comment rules below so that those rules decide the final
            // listeners.
            updateEnabled()
            // Vote controls are active for guests and for other users' comments that can be voted
            // on. On the user's own comment they are dimmed to 0.3 and their click listeners are
            // removed.
            val setVoteActions = Settings.getInstance().user == null || comment.getUserId() != Settings.getInstance().user?.id
            AppUtils.tintImageViewPair(
                btnLike, btnDislike, comment.userVote,
                AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary)
            )

            btnLike.alpha = if (setVoteActions) 1f else 0.3f
            btnLike.isEnabled = setVoteActions
            likeClickZone.setBackgroundResource(if (setVoteActions) R.drawable.comment_vote_background else 0)
            // Guests always keep the listener, so their taps go to the auth flow; signed-in users
            // keep it only while canVote() is true.
            likeClickZone.setOnClickListener(if (setVoteActions && (Settings.getInstance().user == null || comment.canVote())) voteClickListener else null)

            btnDislike.alpha = if (setVoteActions) 1f else 0.3f
            btnDislike.setBackgroundResource(if (setVoteActions) R.drawable.comment_vote_background else 0)
            btnDislike.setOnClickListener(if (setVoteActions && (Settings.getInstance().user == null || comment.canVote())) voteClickListener else null)
            countLikes()
        }
    }

    /**
     * Rewires all header listeners on every bind; the touch listener is attached only for a
     * signed-in user.
     */
    private fun initHeader() {
        getItem()?.let { comment ->
            userClickZone.setOnClickListener(userClickListener)
            userClickZone.setOnTouchListener(if (AppUtils.getUserId() == -1) null else ignoredTouchListener)
            userClickZone.setOnLongClickListener(userLongClickListener)
            ivIgnore.setOnClickListener(ignoreClickListener)
            ivApproved.setOnClickListener(approveClickListener)
            with(ivTeam) { setOnClickListener(teamClickListener) }
            with(ivSupporter) { setOnClickListener(supporterClickListener) }
            with(ivCommunity) { setOnClickListener(communityClickListener) }
            MediaUtils.load(
                ImageRequest.create(ivAvatar, comment.userAvatarUrl)
                    .placeholderRes(R.drawable.default_avatar)
                    .circleCrop()
                    .build()
            )
            // Both time strings are formatted against the current time; checkFullText then picks
            // the one that fits.
            tvTime.setFullText(
                AppUtils.createDatePickerConfig(UrlUtils.parseDate(comment.commentTime), now)
                    .format(context, 1, 2)
            )
            tvTime.setShortText(
                AppUtils.createDateRangePicker(UrlUtils.parseDate(comment.commentTime), now)
                    .format(context, 1, 2)
            )
            tvTime.checkFullText()
            // Icons need measured widths, so they are laid out after the next layout pass.
            postInitIcons()
            ivNote.visibility = if (comment.isHasUserNote) View.VISIBLE else View.GONE
            tvOfficial.visibility = if (comment.isOfficial) View.VISIBLE else View.GONE
            // The reply label and parent icon appear only for replies, where level is above zero.
            if (comment.level > 0) {
                tvType.visibility = View.VISIBLE
                ivParentComment.visibility = View.VISIBLE
            } else {
                tvType.visibility = View.GONE
                ivParentComment.visibility = View.GONE
            }
            // Without the reply label the header gets 6 dp of bottom padding instead of none.
            rlTextHeader.setPadding(
                0, 0, 0,
                if (tvType.visibility == View.VISIBLE) 0 else ViewUtils.dpToPx(context, 6f)
            )
            tvType.checkFullText()
            showAddedCommentDiscovery()
        }
    }

    /**
     * Hides every badge, then shows them only if the time text fits without an ellipsis.
     */
    private fun initIcons(maxWidth: Int) {
        getItem()?.let { comment ->
            ivIgnore.visibility = View.GONE
            ivTeam.visibility = View.GONE
            ivSupporter.visibility = View.GONE
            ivCommunity.visibility = View.GONE
            ivApproved.visibility = View.GONE
            if (tvTime.layout != null && tvTime.layout.getEllipsisCount(0) <= 0) {
                val iconSize: Int = context.resources.getDimensionPixelSize(R.dimen.user_icon_name)
                var iconsCount = 0
                var width = 0
                // Counts how many icons of size iconSize fit in maxWidth, up to five. Example:
                // iconSize 20 and maxWidth 50 give 2.
                for (i in 0..4) {
                    width += iconSize
                    if (width > maxWidth) break
                    iconsCount++
                }
                if (iconsCount == 0) return
                var visibleIconCounter = 0
                // Badges fill the slots in priority order: approved (never for team users),
                // ignored, team, community moderator, then supporter.
                if (iconsCount > 0 && !comment.isUserBrilaroTeam && comment.userApprove.isNotEmpty()) {
                    ivApproved.visibility = View.VISIBLE
                    visibleIconCounter++
                }
                if (visibleIconCounter < iconsCount && comment.isIgnoredBySomeone) {
                    visibleIconCounter++
                    ivIgnore.visibility = View.VISIBLE
                }
                if (visibleIconCounter < iconsCount && comment.isUserBrilaroTeam) {
                    visibleIconCounter++
                    ivTeam.visibility = View.VISIBLE
                }
                if (visibleIconCounter < iconsCount && comment.isUserCommunityModerator) {
                    visibleIconCounter++
                    ivCommunity.visibility = View.VISIBLE
                }
                if (visibleIconCounter < iconsCount && comment.isCurrentUserSponsor) {
                    visibleIconCounter++
                    ivSupporter.visibility = View.VISIBLE
                }
                // The row was hidden by postInitIcons and is shown again only when some badge is
                // visible.
                if (visibleIconCounter > 0) llNameIcons.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the media list from the comment; the list stays hidden when it has no items.
     */
    private fun initImages(noText: Boolean) {
        getItem()?.let { comment ->
            itemsAdapter.clear()
            if (comment.commentDesc.hasMedia()) {
                itemsAdapter.setComment(comment)
            }
            val mediaIsEmpty = itemsAdapter.itemCount == 0
            rvItems.visibility = if (mediaIsEmpty) View.GONE else View.VISIBLE
            // Media gets 13 dp top padding when there is no text above it and 4 dp otherwise.
            rvItems.setPadding(
                0, ViewUtils.dpToPx(context, (if (noText) 13 else 4).toFloat()),
                0, ViewUtils.dpToPx(context, 4f)
            )
        }
    }

    private fun initName() {
        getItem()?.let { comment ->
            val mlp = tvName.layoutParams as ViewGroup.MarginLayoutParams
            // The right margin reserves room for the short time text plus two normal spaces, so
            // the name never runs under the time; this reads the short text set in initHeader.
            mlp.rightMargin = (tvTime.paint.measureText(tvTime.getShortText().toString()).roundToInt()
                    + context.resources.getDimensionPixelSize(R.dimen.space_normal) * 2)
            tvName.layoutParams = mlp
            tvName.text = comment.userName
            tvName.background = ContextCompat.getDrawable(context,
                R.drawable.stub_chip_name_background)
            val padding: Int = context.resources.getDimensionPixelSize(R.dimen.chip_item_padding)
            tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvName.setPadding(padding, tvName.paddingTop, padding, tvName.paddingBottom)
            // Kotlin groups this as (post known && author is post author) || isOwnStory; such
            // names get the accent tint.
            if (post != null && comment.getUserId() == post.userId || comment.isOwnStory) {
                val colorStateList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        AppUtils.resolveAttrResourceId(context, R.attr.colorAccentBackground)
                    )
                )
                tvName.backgroundTintList = colorStateList
            } else if (AppUtils.getUserId() == comment.getUserId()) {
                if (post != null && AppUtils.getUserId() == post.userId) {
                    val colorStateList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            AppUtils.resolveAttrResourceId(context, R.attr.colorAccentBackground)
                        )
                    )
                    tvName.backgroundTintList = colorStateList
                } else {
                    val colorStateList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            AppUtils.resolveAttrResourceId(context, R.attr.iconColor)
                        )
                    )
                    tvName.backgroundTintList = colorStateList
                }
            } else {
                // Every other author gets a flat background, hint-coloured text and no horizontal
                // padding instead of the chip.
                tvName.setBackgroundColor(ContextCompat.getColor(context, R.color.white5))
                tvName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        AppUtils.resolveAttrResourceId(context, R.attr.colorTextHint)
                    )
                )
                tvName
                    .setPadding(0, tvName.paddingTop, 0, tvName.paddingBottom)
            }
        }
    }

    /**
     * Normal comments get their text with no background; deleted ones show their HTML as plain
     * text in small regular type with the deleted background.
     */
    private fun initText(noText: Boolean) {
        getItem()?.let { comment ->
            if (!comment.isDeleted) {
                tvText.text = comment.getText(context)
                tvText.background = null
                tvText.setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.comment_offset),
                    ViewUtils.dpToPx(context, 4f),
                    context.resources.getDimensionPixelSize(R.dimen.comment_offset_end), 0
                )
            } else {
                val text = SpannableString(AppUtils.fromHtml(comment.commentDesc.html).toString())
                text.setSpan(
                    TypefaceSpanEx(
                        context,
                        R.font.font_regular,
                        12,
                        AppUtils.resolveAttrResourceId(context, R.attr.colorTextDeleted)
                    ),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvText.text = text
                tvText.background = ContextCompat.getDrawable(
                    context,
                    AppUtils.resolveAttrResourceId(context, R.attr.deletedCommentBackground)
                )
            }
            // The text view is hidden whenever getText is empty, deleted or not.
            tvText.visibility = if (noText) View.GONE else View.VISIBLE
        }
    }

    private fun postInitIcons() {
        llNameIcons.visibility = View.GONE
        tvName.post {
            // Space left for badges is the user block's width minus the header's left edge, the
            // name width and a large space. Example: 600 - (100 + 200 + 16) = 284 px.
            val maxIconsWidth = (flUser.width
                    - (rlTextHeader.left + tvName.width + context.resources.getDimensionPixelSize(R.dimen.space_large)))
            initIcons(maxIconsWidth)
        }
    }

    /**
     * A vote of 0 is ignored; any positive value counts as a like and any negative value as a
     * dislike.
     */
    private fun processVote(newVote: Int) {
        if (newVote == 0) return
        getItem()?.let { comment ->
            val vote = if (newVote > 0) 1 else -1
            // Analytics: liking or disliking from neutral logs a like or dislike, and voting
            // against a standing vote logs a cancel carrying the vote being cancelled.
            if (newVote == 1 && comment.userVote == 0)
                sendCommentLikedEvent(
                    AppUtils.getUserId(),
                    context,
                    comment.storyId,
                    comment.postAuthorId,
                    comment.userId,
                    comment.pluses.toInt(),
                    comment.minuses.toInt(),
                    comment.id,
                    comment.level,
                    comment.viewStartTimeInMillis
                )
            if (newVote == -1 && comment.userVote == 0)
                sendCommentDislikedEvent(
                    AppUtils.getUserId(),
                    context,
                    comment.storyId,
                    comment.postAuthorId,
                    comment.userId,
                    comment.pluses.toInt(),
                    comment.minuses.toInt(),
                    comment.id,
                    comment.level,
                    comment.viewStartTimeInMillis
                )
            if (newVote == 1 && comment.userVote == -1)
                sendCommentRatingCanceledEvent(
                    AppUtils.getUserId(),
                    context,
                    comment.storyId,
                    comment.postAuthorId,
                    comment.userId,
                    comment.pluses.toInt(),
                    comment.minuses.toInt(),
                    comment.id,
                    comment.level,
                    -1,
                    comment.viewStartTimeInMillis
                )
            if (newVote == -1 && comment.userVote == 1)
                sendCommentRatingCanceledEvent(
                    AppUtils.getUserId(),
                    context,
                    comment.storyId,
                    comment.postAuthorId,
                    comment.userId,
                    comment.pluses.toInt(),
                    comment.minuses.toInt(),
                    comment.id,
                    comment.level,
                    1,
                    comment.viewStartTimeInMillis
                )
            // likesCount rises only when going from neutral to a like, and falls only when a like
            // is taken back to neutral.
            if (vote == 1) {
                if (comment.userVote == 0) {
                    likesCount = likesCount?.plus(1)
                    countLikes()
                }
            } else {
                if (comment.userVote == 1) {
                    likesCount = likesCount?.minus(1)
                    countLikes()
                }
            }
            // Votes move one step: a like on a downvoted comment takes userVote from -1 to 0, not
            // to 1.
            comment.userVote += vote
            // Rating and pluses are updated only when the comment has a rating; pluses takes the
            // new local count.
            if (comment.rating != null) {
                comment.rating += vote
                comment.pluses = likesCount
            }
            updateEnabled()
            // Emitted before the tint so observers see the new vote at once.
            comment.emitToUpdate()
            AppUtils.tintImageViewPair(
                btnLike, btnDislike, comment.userVote,
                AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary)
            )
        }
    }

    private fun showAddedCommentDiscovery() {
        if (Settings.getInstance().showDiscoveryInfo.needShow(
                DiscoveryType.ADDED_COMMENT_ITEM, context
            )
            || Settings.getInstance().showDiscoveryInfo.isShownNowAddedPostDiscovery
        ) {
            // After 100 ms, only the row at adapter position 1 broadcasts its avatar's screen
            // bounds for the discovery hint.
            ivAvatar.postDelayed({
                if (bindingAdapterPosition == 1) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                        Intent("ru.brilaro.android.ACTION_SHOW_ADDED_ITEM").putExtra("bounds", avatarBounds)
                    )
                }
            }, 100)
        }
    }

    /**
     * Screen coordinates of the avatar, read at the time of access.
     */
    val avatarBounds: Rect
        get() {
            val xy = IntArray(2)
            ivAvatar.getLocationOnScreen(xy)
            return Rect(xy[0], xy[1], xy[0] + ivAvatar.width, xy[1] + ivAvatar.height)
        }

    @OptIn(UnstableApi::class)
    private fun showMedia(
        context: Context,
        commentItem: CommentItem,
        comment: Comment,
        position: Int
    ) {
        // Marks that a media view is open before the viewer starts.
        Clickhouse.setMediaView(true)
        when (commentItem.type) {
            CommentItemType.IMAGE -> {
                val image = commentItem.data as ImageData
                // GIFs open the GIF viewer at the tapped position; other images open the image
                // viewer, which is told the post is adult only when a post is known and flagged.
                if (image.isGif)
                    GifViewerActivity.show(
                        context as Activity,
                        comment,
                        image,
                        position,
                        REQ_COMMENT_MEDIA
                    )
                else
                    ImagesViewerActivity.show(
                        context as Activity,
                        comment,
                        image.preferLarge,
                        post != null && post.isAdult,
                        REQ_COMMENT_MEDIA
                    )
            }
            CommentItemType.VIDEO -> {
                val video = commentItem.data as VideoData
                // A video without a URL opens nothing.
                val videoUrl = video.url ?: return
                val youtubeHost = context.getString(R.string.youtube_host)
                // URLs containing the configured YouTube host open the YouTube screen; any other
                // URL logs a play event and opens the web player.
                if (videoUrl.contains(youtubeHost)) {
                    YouTubeActivity.show(
                        context as Activity, comment, videoUrl,
                        REQ_COMMENT_MEDIA, video.duration
                    )
                } else {
                    sendVideoEvent(
                        EventName.VIDEO_PLAY,
                        video.duration.toLong(),
                        0,
                        videoUrl,
                        null,
                        null,
                        null,
                        null,
                        AppUtils.getUserId(),
                        null,
                        comment,
                        context
                    )
                    WebPlayerActivity.show(
                        context as Activity, comment, videoUrl,
                        REQ_COMMENT_MEDIA, video.duration
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Toggles the preview: a shown preview is hidden; a hidden one opens only when globalInfo is
     * set.
     */
    private fun showParentComment(isAnalyticEvent: Boolean) {
        if (isParentCommentShown) {
            vParent.visibility = View.GONE
            isParentCommentShown = false
            return
        }
        if (globalInfo == null) return
        collapseParentComment(isAnalyticEvent)
    }

    private fun showReport(context: Context, commentId: Int, commentAuthorId: Int) {
        // Signed-in users get the full report screen with the post id, or the comment's story id
        // when no post is known; guests get the report dialog.
        if (AppUtils.getUserId() > -1) {
            ReportActivity.start(
                context,
                ReportType.COMMENT.value,
                commentId.toString(),
                commentAuthorId.toString(),
                post?.id?.toString() ?: getItem()?.storyId.toString()
            )
        } else {
            ReportDialog.show(context, commentId, "comment")
        }
    }

    /**
     * A new Date on every read, so each time string is formatted against the current moment.
     */
    private val now: Date
        get() = Date()

    /**
     * Enables voting from canVote(); initFooter may override this afterwards for the user's own
     * comments.
     */
    private fun updateEnabled() {
        getItem()?.let { comment ->
            btnLike.isEnabled = comment.canVote()
            likeClickZone.setOnClickListener(if (comment.canVote()) voteClickListener else null)
            btnDislike.setOnClickListener(if (comment.canVote()) voteClickListener else null)
        }
    }

    private fun updateIsTarget() {
        getItem()?.let {
            vSelect.visibility = if (it.isTarget) View.VISIBLE else View.GONE
        }
    }

    /**
     * Branch-show analytics fire only when a post is known.
     */
    open fun showBranch() {
        getItem()?.let { comment ->
            if (post != null) {
                sendCommentBranchShowEvent(comment, AppUtils.getUserId(), context)
            }
            ScreensAnalytics.sendBaseAction("ShowBranchTap")
            setCommentLoaded(true, context)
            btnShowBranch.isEnabled = false
            btnShowBranch.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The holder may have been unbound while the fade ran; in that case
                        // neither the listener nor the layout is touched.
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return

                        itemClickListener?.onBranchShown(this@CommentHolder)
                        ellShowBranch.setExpanded(false)
                    }
                })
                .start()
        }
    }

    /**
     * The order matters: likesCount must be set before initFooter counts likes, and initHeader
     * must set the time texts before initName measures them.
     */
    override fun update(item: Comment) {
        super.update(item)
        likesCount = item.pluses ?: 0
        btnAnswer.visibility = if (showAnswer) View.VISIBLE else View.GONE
        updateIsTarget()
        val noText = TextUtils.isEmpty(item.getText(context))
        initBackground()
        initImages(noText)
        initBranchControls()
        initHeader()
        initName()
        // Any parent preview left from an earlier comment in this recycled holder is closed.
        vParent.visibility = View.GONE
        isParentCommentShown = false
        parentItemsAdapter.clear()
        initText(noText)
        initFooter()
        if (post != null && isPost) {
            Clickhouse.addComment(item)
        }
    }

    /**
     * Partial rebind reruns only the steps named in the payloads; the ANSWER payload starts the
     * reply flow itself.
     */
    override fun update(item: Comment, payloads: List<Any>) {
        super.update(item, payloads)
        likesCount = item.pluses ?: 0
        if (payloads.contains(CommentPayload.IS_TARGET)) {
            updateIsTarget()
        }
        if (payloads.contains(CommentPayload.BACKGROUND)) {
            initBackground()
        }
        if (payloads.contains(CommentPayload.FOOTER)) {
            initFooter()
        }
        if (payloads.contains(CommentPayload.BRANCH)) {
            initBranchControls()
        }
        if (payloads.contains(CommentPayload.ANSWER)) {
            answer()
        }
    }

    /**
     * Callbacks for actions on a comment holder.
     */
    interface ItemClickListener {
        /**
         * Called from the showComment menu entry.
         */
        fun onItemClick(holder: CommentHolder)
        /**
         * Gives the count that hideBranch stores as allChildrenCount.
         */
        fun getHiddenChildrenCount(holder: CommentHolder): Int
        /**
         * Called after the show-branch fade ends, while the holder is still bound.
         */
        fun onBranchShown(holder: CommentHolder)
    }

    /**
     * Callback for a click on a "more comments" item.
     */
    interface MoreClickListener {
        fun onMoreClick(holder: MoreCommentsHolder)
    }

    /**
     * Shared context from the list owner: postState feeds the new-comment background and
     * getComment resolves parents by id.
     */
    interface GlobalInfo {
        val postState: PostState?
        fun getComment(commentId: Int): Comment?
    }

    companion object {
        /**
         * Request code used when starting the edit screen.
         */
        const val REQ_COMMENT_EDIT = 55
        /**
         * Request code used when starting any media viewer.
         */
        const val REQ_COMMENT_MEDIA = 78
        private const val MODERATOR = "moderator"
        /**
         * Replies are refused at this level and deeper.
         */
        const val MAX_COMMENT_LEVEL = 49
        /**
         * Action of the local broadcast that answer() sends with the comment to reply to.
         */
        const val ACTION_SET_TARGET_COMMENT =
            "ru.brilaro.android.adapters.holders.CommentHolder.SET_TARGET_COMMENT"

        const val ACTION_DELETE_COMMENT =
            "ru.brilaro.android.adapters.holders.CommentHolder.ACTION_DELETE_COMMENT"

        /**
         * Joins a bold title, one space and a medium text, both in colorPrimary; the size is the
         * tooltip dimension in pixels divided by scaledDensity, so 28 px at a scale of 2.0 gives
         * 14.
         */
        private fun getTooltipText(context: Context, textRes: Int): CharSequence {
            val builder = SpannableStringBuilder()
            TypefaceSpanEx.appendSpan(
                context,
                builder,
                R.font.font_bold,
                (context.resources.getDimension(R.dimen.tooltip_size) / context.resources.displayMetrics.scaledDensity).toInt(),
                AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary),
                context.getString(R.string.tooltip_title)
            )
            builder.append(" ")
            TypefaceSpanEx.appendSpan(
                context,
                builder,
                R.font.font_medium,
                (context.resources.getDimension(R.dimen.tooltip_size) / context.resources.displayMetrics.scaledDensity).toInt(),
                AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary),
                context.getString(textRes)
            )
            return builder
        }

        /**
         * Shows the text in a balloon above the view.
         */
        private fun showTooltip(view: View, text: CharSequence) {
            BalloonUtils.showBalloon(view, text, BalloonAlign.TOP)
        }
    }
}
