/*
 * Binds a comment to a row in a user's comment list, on top of CommentHolder. Each update shows
 * the story title only for top-level comments. It sets the show-branch button and progress
 * indicator from the comment's expand, children and loading flags, applies the group-end gradient,
 * padding and bottom margin, and logs a comment view event. Tapping show-branch marks any load and
 * calls showBranch, which reports end-of-group items to the click listener and otherwise defers to
 * the base class.
 */
package ru.brilaro.android.adapters.holders

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.brilaro.android.R
import ru.brilaro.android.adapters.UserCommentsAdapter
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.clickhouse.sendCommentViewEvent
import ru.brilaro.android.clickhouse.sendTransitionToPostEvent
import ru.brilaro.android.databinding.ItemCommentBinding
import ru.brilaro.android.databinding.ItemUserCommentBinding
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.FreshCommentType
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.utils.AppUtils

class UserCommentHolder(
    private val binding: ItemUserCommentBinding,
    overflowInfo: OverflowInfo,
    itemClickListener: CommentHolder.ItemClickListener?,
    private val commentAction: UserCommentsAdapter.CommentAction,
    isFreshComment: Boolean,
    freshCommentType: FreshCommentType?
) : CommentHolder(
    binding.root,
    overflowInfo,
    itemClickListener,
    null,
    isFreshComment,
    freshCommentType,
    false
) {

    private val commentBinding: ItemCommentBinding = binding.comment

    /**
     * Does nothing while no comment is bound, and the transition event is logged before the story
     * screen opens.
     */
    private val storyClickListener = View.OnClickListener { view ->
        item?.let {
            sendTransitionToPostEvent(
                AppUtils.getUserId(),
                null,
                null,
                PostTransitionType.COMMENT,
                it.storyId,
                postingUserIdRaw = -1,
                context = view.context
            )

            PostActivity.show(context, it.storyId)
        }
    }

    private val showBranchClickListener = View.OnClickListener { _ ->
        item?.let {
            // Repeated taps are ignored while children load. The button is disabled here and is
            // re-enabled only in showBranch's end-of-group branch.
            if (it.isLoadChildren) return@OnClickListener
            commentBinding.btnShowBranch.isEnabled = false
            // Only comments with no child ids are marked as loading and show the spinner.
            // Otherwise showBranch runs without the loading state.
            if (it.childIds.isEmpty()) {
                it.isLoadChildren = true
                commentBinding.vProgress.show()
                commentBinding.vProgress.isVisible = true
            }
            showBranch()
        }
    }

    override fun showBranch() {
        val item = item ?: return
        setBottomMargin()

        if (item.isEndGroup) {
            itemClickListener?.onBranchShown(this)
            commentBinding.btnShowBranch.isEnabled = true
        } else {
            super.showBranch()
        }
    }

    /**
     * The base behaviour is not called: the group-end flag is recomputed through the adapter's
     * commentAction, and the listener is then asked for the hidden children count.
     */
    override fun hideBranch() {
        item?.run {
            isEndGroup = commentAction.isGroupEnd(this)
            itemClickListener?.getHiddenChildrenCount(this@UserCommentHolder)
        }
    }

    override fun update(item: Comment) {
        super.update(item)

        binding.tvStoryTitle.isVisible = item.parentId == 0
        if (item.parentId == 0) {
            binding.tvStoryTitle.text = item.storyTitle
        }

        // Non-parent comments with descendants get the show_commets label filled by
        // buildHidedCommentsText. All others get the generic show_items text.
        commentBinding.tvHidedComments.text =
            if (!item.isParent && item.allChildrenCount > 0) {
                context.getString(R.string.show_commets, item.buildHidedCommentsText())
            } else {
                context.getString(R.string.show_items)
            }

        // Kotlin binds && tighter than ||. So the button is hidden when the comment is expanded
        // and the layout still is, or when both are collapsed and the comment has no children.
        if (item.isExpand && commentBinding.ellShowBranch.isExpanded()
            || !item.isExpand && !commentBinding.ellShowBranch.isExpanded()
            && !item.hasChildren()
        ) {
            commentBinding.ellShowBranch.setExpandedAnimated(false, false)
            commentBinding.btnShowBranch.isEnabled = false
            commentBinding.btnShowBranch.alpha = 0f
        }

        if (!item.isExpand && !commentBinding.ellShowBranch.isExpanded() && item.hasChildren()) {
            commentBinding.ellShowBranch.setExpandedAnimated(true, false)
            commentBinding.btnShowBranch.isEnabled = true
            commentBinding.btnShowBranch.alpha = 1f
        }

        commentBinding.vProgress.isVisible = item.isLoadChildren

        binding.btnStory.setOnClickListener(storyClickListener)
        commentBinding.btnShowBranch.setOnClickListener(showBranchClickListener)
        binding.vTopGradient.isVisible = item.level == 0
        binding.vBottomGradient.isVisible = item.isEndGroup

        // Only the last comment of a group gets bottom padding for the show-items background.
        binding.comment.root.setPadding(
            0, 0, 0,
            if (item.isEndGroup) {
                context.resources.getDimensionPixelSize(R.dimen.comment_show_items_background_padding)
            } else {
                0
            }
        )

        setBottomMargin()
        sendCommentViewEvent(AppUtils.getUserId(), item, context)
    }

    private fun setBottomMargin() {
        // The cast assumes margin layout params. Reassigning them makes the view pick up the new
        // margin.
        val item = item ?: return
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = if (item.isEndGroup) {
                context.resources.getDimensionPixelSize(R.dimen.comment_group_end_margin)
            } else {
                0
            }
            itemView.layoutParams = this
        }
    }
}
