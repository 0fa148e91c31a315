/*
 * Shows a pulsing placeholder for a comment still loading, indented by nesting depth. Each bind
 * sets the image's start margin and restarts an alpha animation owned by the holder.
 */
package ru.brilaro.android.common.view.comment.view.comment

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentShimmerItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommentShimmerBinding

class CommentShimmerViewHolder(
        override val containerView: View
) : UniversalViewHolder<CommentShimmerItem>(containerView) {

    private val binding: ItemCommentShimmerBinding by viewBinding()
    /**
     * Fades from full to 10% opacity over one second and back again, endlessly, since REVERSE with
     * INFINITE alternates the direction.
     */
    private val animation = AlphaAnimation(1.0F, 0.1F).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    override fun bindItem(item: CommentShimmerItem) {
        val context = binding.root.context
        val layoutParams = binding.commentShimmerImage.layoutParams as ViewGroup.MarginLayoutParams
        if (item.depth > 0) {
            // With depth 2, a 16px offset and density 1, this gives 2*16+2 = 34px.
            layoutParams.marginStart = item.depth * context.resources.getDimension(R.dimen.item_comment_h_offset).toInt() + ViewUtils.dpToPx(context, 2F)
        } else {
            // Resetting to zero keeps a reused holder from keeping an earlier row's indent.
            layoutParams.marginStart = 0
        }

        binding.commentShimmerImage.startAnimation(animation)
    }

    override val type: Int get() = R.layout.item_comment_shimmer

}
