/*
 * Shows a comment in a feed together with a collapsible block for its parent comment and a link to
 * its story. The Comment item carries isParentShown. The toggle listener flips it, and update
 * reads it to restore the expanded state and alpha when a row is rebound. Tapping the story sends
 * a transition event and opens PostActivity. An EXTEND payload opens the parent block as if the
 * button were tapped.
 */
package ru.brilaro.android.adapters.holders

import android.animation.ObjectAnimator
import android.view.View
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.clickhouse.sendCommentViewEvent
import ru.brilaro.android.clickhouse.sendTransitionToPostEvent
import ru.brilaro.android.databinding.ItemParentCommentBinding
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.FreshCommentType
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.utils.AppUtils

class ParentCommentHolder(
    private val binding: ItemParentCommentBinding,
    overflow: OverflowInfo,
    itemClickListener: CommentHolder.ItemClickListener?,
    isFresh: Boolean,
    freshCommentType: FreshCommentType?
) : CommentHolder(
    binding.root,
    overflow,
    itemClickListener,
    null,
    isFresh,
    freshCommentType,
    false
) {
    /**
     * Does nothing if no item is bound. Otherwise it passes the first child id, or -1 when
     * childIds is empty, to PostActivity.show.
     */
    private val storyClickListener = View.OnClickListener { v ->
        item?.let {
            sendTransitionToPostEvent(
                AppUtils.getUserId(),
                null,
                null,
                PostTransitionType.COMMENT,
                it.storyId,
                -1,
                v.context
            )
            PostActivity.show(
                context,
                it.storyId,
                if (it.childIds.isEmpty()) -1 else it.childIds[0]
            )
        }
    }

    private val showParentClickListener = View.OnClickListener {
        item?.let {
            // The button stays disabled for the 200 ms animation so a second tap can't start an
            // overlapping toggle.
            binding.btnShowParentComment.isEnabled = false
            if (it.isParentShown) {
                // Hiding fades the comment out first and collapses it after the fade; showing
                // expands first and fades in afterwards.
                ObjectAnimator.ofFloat(binding.comment.root, "alpha", 1f, 0f)
                    .setDuration(200L).start()
                handler.postDelayed({
                    binding.ellShowComment.setExpanded(false)
                    binding.btnShowParentComment.isEnabled = true
                }, 200L)
            } else {
                binding.ellShowComment.setExpanded(true)
                handler.postDelayed({
                    ObjectAnimator.ofFloat(binding.comment.root, "alpha", 0f, 1f)
                        .setDuration(200L).start()
                    binding.btnShowParentComment.isEnabled = true
                }, 200L)
            }
            // Activated shows the new state, since it is read before the flag is flipped on the
            // next line.
            binding.btnShowParentComment.isActivated = !it.isParentShown
            it.isParentShown = !it.isParentShown
        }
    }

    override fun update(item: Comment) {
        super.update(item)
        // A rebound row may still hold another item's state, so the expansion is synced with
        // setExpandedAnimated and false as its second argument, and alpha is set to match.
        if (!item.isParentShown && binding.ellShowComment.isExpanded()) binding.ellShowComment.setExpandedAnimated(
            false,
            false
        )
        if (item.isParentShown && !binding.ellShowComment.isExpanded()) binding.ellShowComment.setExpandedAnimated(true, false)
        binding.comment.root.alpha = if (item.isParentShown) 1f else 0f
        binding.tvStoryTitle.text = item.storyTitle
        binding.btnStory.setOnClickListener(storyClickListener)
        binding.btnShowParentComment.isActivated = item.isParentShown
        binding.btnShowParentComment.setOnClickListener(showParentClickListener)
        // The gradient is shown only for top-level comments
        binding.vTopGradient.visibility =
            if (item.level == 0) View.VISIBLE else View.GONE
        // A view event is sent on every full bind, including rebinds of the same item.
        sendCommentViewEvent(AppUtils.getUserId(), item, context)
    }

    override fun update(item: Comment, payloads: List<Any>) {
        super.update(item, payloads)
        // A partial bind with EXTEND opens a hidden parent by running the same listener, so the
        // button is disabled and the block animated just as on a tap.
        if (payloads.contains(CommentPayload.EXTEND) && !item.isParentShown) showParentClickListener.onClick(
            binding.btnShowParentComment
        )
    }
}
