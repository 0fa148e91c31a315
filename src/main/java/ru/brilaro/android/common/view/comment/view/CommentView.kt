/*
 * Renders one comment as a constraint layout: a header with avatar, name and badges, a body list
 * of media blocks, a footer with voting and reply controls, and a start margin that grows with
 * reply depth. The owning fragment supplies the dependency injection component and a shared
 * CommentViewModel, which are resolved the first time the view is attached to a window. The
 * bindItem method drives every update and compares the new item with prevItem, so most parts
 * redraw only when their fields changed. Changes in depth and highlight are animated through two
 * ValueAnimator fields, and every user action is sent to the view model as a CommentAction.
 */
package ru.brilaro.android.common.view.comment.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briletec.utils.UiUtils
import com.skydoves.balloon.Balloon
import app.di.report.CommentComponent
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseAnimatorListener
import ru.brilaro.android.common.android.getColorFromAttr
import ru.brilaro.android.common.android.getStringRes
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.common.android.showDefaultTooltip
import ru.brilaro.android.common.arch.presentation.LambdaFactory
import ru.brilaro.android.common.utils.RelativeTimeFormatter
import ru.brilaro.android.common.view.comment.presentation.CommentAction
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.common.view.comment.presentation.CommentViewModel
import ru.brilaro.android.common.view.comment.view.comment_items.CommentImageAdapterDelegate
import ru.brilaro.android.common.view.comment.view.comment_items.CommentMediaAdapterDelegate
import ru.brilaro.android.common.view.comment.view.comment_items.CommentQuoteAdapterDelegate
import ru.brilaro.android.common.view.comment.view.comment_items.CommentTextAdapterDelegate
import ru.brilaro.android.common.view.comment.view.divider.CommentMediaDivider
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.databinding.DialogCommentMoreBinding
import ru.brilaro.android.databinding.ViewCommentBinding
import ru.brilaro.android.utils.tintImage

class CommentView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflates ViewCommentBinding with this view as its root, so the layout's children become
     * children of this CommentView.
     */
    private val binding: ViewCommentBinding by viewBinding(attachToRoot = true)

    /**
     * Lazy because fragment is only assigned in onAttachedToWindow; reading this before then would
     * fail on the uninitialized lateinit fragment, and the fragment must implement
     * CommentComponentProvider or the cast throws.
     */
    private val component: CommentComponent by lazy {
        (fragment as CommentComponent.CommentComponentProvider).provideCommentComponent()
    }

    @Inject
    lateinit var viewModelFactory: CommentViewModel.CommentViewModelFactory
    internal lateinit var fragment: Fragment

    /**
     * The item passed to the last bindItem call; the update methods diff against it, and null
     * means everything is drawn from scratch.
     */
    private var prevItem: CommentItem? = null
    /**
     * Running highlight fade, kept so a new bind can cancel it before starting another.
     */
    private var highlightAnimator: ValueAnimator? = null
    /**
     * Running depth animation; updateDepth reads its current value to continue from it, and the
     * animator's listeners reset it to null when it finishes.
     */
    internal var changeDepthAnimator: ValueAnimator? = null
    private lateinit var viewModel: CommentViewModel

    init {
        val delegates = listOf(
            CommentImageAdapterDelegate(),
            CommentTextAdapterDelegate(),
            CommentMediaAdapterDelegate(),
            CommentQuoteAdapterDelegate()
        )
        // Each media block of the comment is shown as a row in this vertical list, laid out by one
        // delegate per block type.
        binding.commentItems.apply {
            layoutManager = LinearLayoutManager(this.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addItemDecoration(CommentMediaDivider())
            adapter = UniversalListAdapter(delegates).apply {
                // Stable ids let the RecyclerView match rows across updates by id rather than by
                // position.
                setHasStableIds(true)
            }
        }
    }

    /**
     * Tooltip currently shown for a badge icon, so at most one is open at a time.
     */
    private var infoIconBalloon: Balloon? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout preview has no fragment or injection graph, so setup is skipped there.
        if (isInEditMode) return
        // Re-attaching, for example when a recycled row returns to the window, keeps the view
        // model already obtained.
        if (::viewModel.isInitialized.not()) {
            // Must run before component.inject, because the lazy component reads this fragment.
            fragment = findFragment()
            component.inject(this)
            // Scoped to the fragment, so every CommentView in the same fragment gets the same
            // CommentViewModel instance, created through the factory with the fragment's
            // SavedStateHandle.
            viewModel = ViewModelProvider(
                fragment,
                LambdaFactory(fragment) { stateHandle: SavedStateHandle ->
                    viewModelFactory.create(stateHandle)
                }
            )[CommentViewModel::class.java]
        }
    }

    /**
     * Lets several comment rows share one pool of media-block view holders instead of each keeping
     * its own.
     */
    fun setRecycledViewPool(sharedPool: RecyclerView.RecycledViewPool) {
        binding.commentItems.setRecycledViewPool(sharedPool)
    }

    private fun updateActionMenu(item: CommentItem) {
        // The sheet is built fresh on each click, and its labels come from the item captured at
        // bind time; a later bindItem call replaces this listener with one holding the new item.
        binding.commentActionButton.setOnClickListener {
            val dialogBinding = DialogCommentMoreBinding.inflate(fragment.layoutInflater)
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(dialogBinding.root)
            dialog.setCancelable(true)
            dialogBinding.commentGoTo.apply {
                // Go-to is hidden when the item has no post, which the code marks with postId -1.
                visibility =
                    if (item.isShowGotoPostButton && item.postId != -1) View.VISIBLE
                    else View.GONE
            }
            dialogBinding.commentSave.apply {
                text =
                    this@CommentView.context.getString(if (item.isCommentSaved) R.string.saved_comment else R.string.save_comment)
            }
            dialogBinding.commentChangeBranch.apply {
                visibility =
                    if (item.isHiddenComment.not() && item.hasChildren) View.VISIBLE else View.GONE
            }
            dialogBinding.commentChangeBranch.apply {
                text = this@CommentView.context.getString(
                    if (item.isBranchVisible) R.string.hide_branch else R.string.show_hide_branch
                )
            }
            dialogBinding.commentShare.setOnClickListener {
                viewModel.dispatch(CommentAction.ShareCommentRef(item.id))
                dialog.dismiss()
            }
            dialogBinding.communityCopyRef.setOnClickListener {
                viewModel.dispatch(CommentAction.CopyCommentRef(item.id))
                dialog.dismiss()
            }
            dialogBinding.commentSave.setOnClickListener {
                viewModel.dispatch(CommentAction.SaveComment(item.id))
                dialog.dismiss()
            }
            dialogBinding.commentGoTo.setOnClickListener {
                viewModel.dispatch(CommentAction.GotoInPost(item.id))
                dialog.dismiss()
            }
            dialogBinding.commentChangeBranch.setOnClickListener {
                if (item.isBranchVisible) viewModel.dispatch(CommentAction.HideBranch(item.id))
                else viewModel.dispatch(CommentAction.ShowBranch(item.id))
                dialog.dismiss()
            }
            dialogBinding.commentReport.setOnClickListener {
                // Report is the only action here that passes userId and commentId; the others pass
                // item.id.
                viewModel.dispatch(CommentAction.Report(item.userId, item.commentId))
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun updateBackground(item: CommentItem) {
        // Skips work only when both flags equal the previous item's; with no previous item the
        // comparison is against null, so the background is set on the first bind.
        if (item.isHighlight == prevItem?.isHighlight && item.isUnreaded == prevItem?.isUnreaded) return
        val colorBg = context.getColorFromAttr(if (item.isUnreaded) R.attr.backgroundUnread else R.attr.backgroundPrimary)
        // Stops a fade that is still running so it cannot overwrite the new background or dispatch
        // a stale reset.
        highlightAnimator?.cancel()
        if (item.isHighlight) playHighlightAnimation(item.id, colorBg)
        else setBackgroundColor(colorBg)
    }

    /**
     * Fades the background from the unread color to the target color over 2 seconds, slowing
     * toward the end; at 0.5 the ArgbEvaluator gives the per-channel midpoint of the two colors.
     */
    private fun playHighlightAnimation(id: Int, @ColorInt color: Int) {
        val evaluator = ArgbEvaluator()
        val startColor = context.getColorFromAttr(R.attr.backgroundUnread)
        highlightAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 2_000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                setBackgroundColor(
                    evaluator.evaluate(it.animatedValue as Float, startColor, color) as Int
                )
            }
            addListener(object : BaseAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Tells the view model the highlight has played, so the next bound item can
                    // come with isHighlight cleared, and then pins the final color.
                    viewModel.dispatch(CommentAction.ResetHighlight(id))
                    setBackgroundColor(color)
                    animation.removeAllListeners()
                    highlightAnimator = null
                }
            })
            start()
        }
    }

    /**
     * With no previous item or an unchanged depth, the margin is set at once; only a depth change
     * on the same bound comment is animated.
     */
    private fun updateDepth(item: CommentItem) {
        val container = binding.commentContainer
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        val prevDepth = prevItem?.depth
        if (prevDepth == null || prevDepth == item.depth) {
            if (item.depth > 0) {
                // For example, if comment_depth_margin is 16 px and 2 dp is 4 px, depth 3 gives 16
                // × 3 + 4 = 52 px; getDimension returns a float, which toInt truncates before
                // multiplying.
                params.marginStart = context.resources.getDimension(R.dimen.comment_depth_margin)
                    .toInt() * item.depth + UiUtils.dpToPx(context, 2f)
            } else {
                params.marginStart = 0
            }
            container.layoutParams = params
            return
        }

        val prevMarginStart = getMarginFromDepth(prevDepth)
        val newMarginStart = getMarginFromDepth(item.depth)
        val deltaMarginStart = newMarginStart - prevMarginStart
        // Continue from where a running depth animation stopped
        val prevAnimatedValue = changeDepthAnimator?.run { 1F - (animatedValue as Float) } ?: 0F
        changeDepthAnimator?.cancel()
        // The start value lets a new animation begin part of the way along; for example, a start
        // of 0.7 puts the margin at prevMargin + 0.7 × delta on the first frame, and the remaining
        // 0.3 still takes 100 ms.
        changeDepthAnimator = ValueAnimator.ofFloat(prevAnimatedValue, 1F).apply {
            interpolator = LinearInterpolator()
            duration = 100L
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                // Repeated frames with the same fraction are skipped, so the layout params are not
                // reassigned and another layout pass is not requested for no change.
                private var prevFraction = 0f
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    val newFraction = animator.animatedValue as Float
                    if (prevFraction == newFraction) {
                        return
                    }
                    // Linear blend between the old and new margins; from depth 1 to 2 the margin
                    // moves by one comment_depth_margin over the run.
                    params.marginStart = (
                            prevMarginStart + deltaMarginStart * newFraction
                            ).toInt()
                    prevFraction = newFraction
                    // Reassigning the layout params makes the container lay out again with the new
                    // margin.
                    container.layoutParams = params
                    if (newFraction == 1f) {
                        changeDepthAnimator = null
                    }
                }
            })
            addListener(object : BaseAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clears the listeners and the field when the animation ends, both normally
                    // and when updateDepth cancels it.
                    changeDepthAnimator?.removeAllListeners()
                    changeDepthAnimator = null
                }
            })
            start()
        }
    }

    /**
     * Same formula as the static branch of updateDepth, giving the start and end margins of the
     * animation.
     */
    private fun getMarginFromDepth(depth: Int): Int =
        if (depth == 0) 0
        else context.resources.getDimension(R.dimen.comment_depth_margin).toInt() * depth +
                UiUtils.dpToPx(context, 2F)

    private fun updateFooter(item: CommentItem) {
        // Reply, edit and delete visibility changes only when these permissions change; edit and
        // delete share the canEdit flag.
        if (prevItem == null || item.canReplay != prevItem?.canReplay || item.canEdit != prevItem?.canEdit) {
            binding.commentAnswerAction.visibility = if (item.canReplay) View.VISIBLE else View.GONE
            binding.commentEditAction.visibility = if (item.canEdit) View.VISIBLE else View.GONE
            binding.commentDeleteAction.visibility = if (item.canEdit) View.VISIBLE else View.GONE
        }
        if (prevItem == null || item.canVote != prevItem?.canVote) {
            binding.commentRateUp.visibility = if (item.canVote) View.VISIBLE else View.GONE
            binding.commentRateDown.visibility = if (item.canVote) View.VISIBLE else View.GONE
        }
        if (prevItem == null || item.rating != prevItem?.rating) {
            // A missing rating counts as 0 for the arrow tints and text, and the numeric label is
            // swapped for the unknown-rating view.
            val rating = (item.rating ?: 0)
            binding.commentRateUp.tintImage(
                ColorStateList.valueOf(
                    context.getColorFromAttr(if (rating > 0) R.attr.voteLike else R.attr.labelColor)
                )
            )
            binding.commentRateDown.tintImage(
                ColorStateList.valueOf(
                    context.getColorFromAttr(if (rating < 0) R.attr.voteDislike else R.attr.labelColor)
                )
            )
            binding.commentRating.visibility =
                if (item.rating != null) View.VISIBLE else View.GONE
            binding.commentUnknownRating.visibility =
                if (item.rating == null) View.VISIBLE else View.GONE
            // Positive ratings get a plus sign: 5 shows as "+5", -3 as "-3", 0 as "0".
            binding.commentRating.text = "${if (rating > 0) "+" else ""}$rating"
            binding.commentRating.setOnLongClickListener {
                val loc = Rect()
                // x is this view's own right margin from its layout params, which must be
                // MarginLayoutParams for the cast to succeed; y is the top of the rating label on
                // screen.
                val x = (layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                it.getGlobalVisibleRect(loc)
                val y = loc.top
                viewModel.dispatch(CommentAction.RatingClick(x, y, item.id))
                true
            }
        }
        // The branch prompt changes with child presence, branch visibility or the number of child
        // ids.
        if (prevItem == null || item.hasChildren != prevItem?.hasChildren || item.isBranchVisible != prevItem?.isBranchVisible || item.childIdSet.size != prevItem?.childIdSet?.size) {
            binding.commentShowBranchGroup.visibility =
                if (item.hasChildren && item.isBranchVisible.not()) View.VISIBLE else View.GONE

            if (binding.commentShowBranchGroup.isVisible) {
                // An empty childIdSet with hasChildren set uses the single-answer text; otherwise
                // the count text from buildHidedCommentsText fills the plural string.
                if (item.childIdSet.isEmpty()) {
                    binding.commentShowBranchText.text = context.getString(R.string.see_answer)
                } else {
                    binding.commentShowBranchText.text = context.getString(
                        R.string.see_answers,
                        buildHidedCommentsText(item)
                    )
                }
            }
        }
        // These listeners are set on every bind, outside the change checks, so they always
        // dispatch the id of the item bound last.
        binding.commentRateUp.setOnClickListener { viewModel.dispatch(CommentAction.LikeClick(item.id)) }
        binding.commentRateDown.setOnClickListener {
            viewModel.dispatch(
                CommentAction.DislikeClick(item.id)
            )
        }
        binding.commentShowBranchView.setOnClickListener {
            viewModel.dispatch(
                CommentAction.ShowBranch(item.id)
            )
        }
        binding.commentAnswerAction.setOnClickListener { viewModel.dispatch(CommentAction.AnswerClick(item)) }
    }

    /**
     * Splits the child count into older and new replies: 7 children with 2 new give "5 + 2", and 7
     * with none new give "7".
     */
    private fun buildHidedCommentsText(item: CommentItem): String {
        val sb = StringBuilder()
        sb.append(item.childIdSet.size - item.newCommentCount)
        if (item.newCommentCount > 0 && sb.isNotEmpty()) sb.append(" ")
        if (item.newCommentCount > 0) sb.append("+ ").append(item.newCommentCount)
        return sb.toString()
    }

    private fun updateHeader(item: CommentItem) {
        if (prevItem == null || item.userAvatarUrl != prevItem?.userAvatarUrl) {
            binding.commentUserAvatar.loadCircularPlaceholderRes(
                item.userAvatarUrl,
                R.drawable.ic_avatar_placeholder
            )
        }
        if (prevItem == null || item.userName != prevItem?.userName) binding.commentUserName.text =
            item.userName
        // The author style takes precedence over the current-user style; both use the same label
        // shape in different tints with text in the primary background color.
        if (prevItem == null || item.isCommentAuthor != prevItem?.isCommentAuthor || item.isCommentByCurrentUser != prevItem?.isCommentByCurrentUser) {
            if (item.isCommentAuthor) {
                binding.commentUserName.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_more_info_label)
                binding.commentUserName.background.setTint(
                    context.getColorFromAttr(R.attr.voteLike)
                )
                binding.commentUserName.setTextColor(context.getColorFromAttr(R.attr.backgroundPrimary))
            } else if (item.isCommentByCurrentUser) {
                binding.commentUserName.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_more_info_label)
                binding.commentUserName.background.setTint(
                    context.getColorFromAttr(R.attr.linkColor)
                )
                binding.commentUserName.setTextColor(context.getColorFromAttr(R.attr.backgroundPrimary))
            } else {
                // A resource id of 0 removes the label background.
                binding.commentUserName.setBackgroundResource(0)
                binding.commentUserName.setTextColor(context.getColorFromAttr(R.attr.labelSecondaryColor))
            }
        }
        // Badge visibility and listeners are set on every bind without a change check; the
        // approved badge shows only for non-team users whose approval text is not blank, and its
        // tooltip shows that text.
        binding.commentUserBrilaroTeam.visibility =
            if (item.isBrilaroTeam) View.VISIBLE else View.GONE
        binding.commentUserApproved.visibility =
            if (item.isBrilaroTeam.not() && item.userApprove.isNotBlank()) View.VISIBLE else View.GONE
        binding.commentUserSubscriber.visibility =
            if (item.isAuthorSubscriber) View.VISIBLE else View.GONE
        binding.commentUserCommunitySubscriber.visibility =
            if (item.isCommunityTrustedUser) View.VISIBLE else View.GONE
        binding.commentUserModerator.visibility =
            if (item.isCommunityModerator) View.VISIBLE else View.GONE
        binding.commentUserBrilaroTeam.setOnClickListener { showIconInfo(it, getStringRes(R.string.brilaro_team_label)) }
        binding.commentUserApproved.setOnClickListener { showIconInfo(it, item.userApprove) }
        binding.commentUserSubscriber.setOnClickListener { showIconInfo(it, getStringRes(R.string.author_subscriber_label)) }
        binding.commentUserCommunitySubscriber.setOnClickListener { showIconInfo(it, getStringRes(R.string.user_subscriber_label)) }
        binding.commentUserModerator.setOnClickListener { showIconInfo(it, getStringRes(R.string.community_moderator_label)) }
        if (prevItem == null || item.commentTime != prevItem?.commentTime) binding.commentDate.text =
            RelativeTimeFormatter.formatRelativeTime(context, item.commentTime)
        binding.commentUserName.setOnClickListener {
            viewModel.dispatch(CommentAction.OpenProfile(item.userName))
        }
        binding.commentUserAvatar.setOnClickListener {
            viewModel.dispatch(CommentAction.OpenProfile(item.userName))
        }
    }

    private fun showIconInfo(view: View, text: String) {
        // Closes an open tooltip before showing another, so taps on different badges never stack
        // them.
        if (infoIconBalloon?.isShowing == true) infoIconBalloon?.dismiss()
        infoIconBalloon = view.showDefaultTooltip(text)
        // Clears the field on dismissal so a closed tooltip is not dismissed again later.
        infoIconBalloon?.setOnBalloonDismissListener {
            infoIconBalloon = null
        }
    }

    fun bindItem(item: CommentItem) {
        // A different comment is bound: drop the previous state so everything is redrawn
        if (prevItem == null || item.id != prevItem?.id) prevItem = null
        // The update methods must run before prevItem is replaced below, since each one compares
        // against it.
        updateDepth(item)
        updateBackground(item)
        updateHeader(item)
        updateActionMenu(item)
        updateFooter(item)

        (binding.commentItems.adapter as UniversalListAdapter).apply {
            // Submitting null first empties the list, so the new comment's blocks are not matched
            // against rows left from the previous content.
            submitList(null)
            submitList(item.mediaBlockList)
        }

        // Kept as the baseline for the next bind's comparisons.
        prevItem = item
    }
}
