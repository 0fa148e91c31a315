/*
 * Paints a bordered frame around post comments in a RecyclerView and adjusts item spacing.
 * getItemOffsets adds a top gap before comment-footer items and the first post, and a bottom gap
 * after ads. When showLoadComments is set and the list holds only a post, it also adds a bottom
 * gap as tall as the list. onDraw then draws side borders for each visible child, fills footer
 * rows, and adds a bottom border where a group ends.
 */
package ru.brilaro.android.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.adapters.PostAdapter
import ru.brilaro.android.adapters.PostsAdapter
import ru.brilaro.android.adapters.comment.CommentItemsFooterAdapter
import ru.brilaro.android.adapters.comment.CommentShowMoreHolder
import ru.brilaro.android.adapters.holders.CommentHolder
import ru.brilaro.android.adapters.holders.FooterHolder
import ru.brilaro.android.adapters.holders.PostHolder
import ru.brilaro.android.adapters.holders.ads.YandexAdHolder
import ru.brilaro.android.adapters.holders.ads.YandexSliderAdExpHolder
import ru.brilaro.android.adapters.holders.ads.YandexSliderAdHolder
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.PostLayoutUtils

class PostCommentsDecoration(
    private val context: Context,
    private val showLoadComments: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Any of these drawables may be null, and each is drawn only when present.
     */
    private val leftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_comments_border_left)
    private val rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_comments_border_right)
    private val bottomDrawable = ContextCompat.getDrawable(context, R.drawable.ic_comments_border_bottom)
    private val sideThickness: Int
    private val sideMargin: Int
    private val bottomThickness: Int
    private val paint: Paint
    var showEmpty = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Children without an adapter position get no extra offsets.
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter ?: return
        val holder = parent.getChildViewHolder(view)
        // bindingAdapter is the nested adapter that bound this holder, which can differ from
        // parent.adapter when adapters are concatenated. originalPosition counts within it.
        val originalAdapter = holder.bindingAdapter
        val originalPosition = holder.bindingAdapterPosition
        outRect.bottom = 0
        // Because && binds tighter than ||, this matches any footer-adapter item or position 0 of
        // PostsAdapter.
        if (originalAdapter is CommentItemsFooterAdapter || originalAdapter is PostsAdapter && originalPosition == 0) {
            outRect.top = ViewUtils.dpToPx(context, TOP_MARGIN.toFloat())
        }
        if (originalAdapter is PostsAdapter && (holder is YandexAdHolder || holder is YandexSliderAdExpHolder || holder is YandexSliderAdHolder)) {
            outRect.bottom = ViewUtils.dpToPx(context, TOP_MARGIN.toFloat())
        } else if (showLoadComments && holder is PostHolder && adapter.itemCount == 1) {
            // The lone post gets empty space as tall as the list below it.
            outRect.bottom = parent.height
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null || parent.childCount <= 0) return
        // Borders sit sideMargin in from each edge, and right is where the right border begins.
        val right = parent.width - sideMargin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            val top = child.top
            val bottom = child.bottom
            val originalAdapter = holder.bindingAdapter
            val originalPosition = holder.bindingAdapterPosition

            // A show-more row gets a bottom border only while it is loading more comments, and
            // posts and ads never get one. A CommentHolder from PostAdapter gets one only at its
            // last position, for example index 4 of 5. Every other holder always gets one.
            val showBottom: Boolean
            showBottom = if (holder is CommentShowMoreHolder) {
                val item = holder.item
                item != null && item.isLoadingMoreComments
            } else {
                holder !is PostHolder
                        && holder !is YandexAdHolder && holder !is YandexSliderAdExpHolder && holder !is YandexSliderAdHolder
                        && (holder !is CommentHolder || originalAdapter !is PostAdapter || originalPosition == originalAdapter.itemCount - 1)
            }
            if (holder is FooterHolder) {
                c.drawRect(sideMargin.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
            leftDrawable?.let { drawable ->
                drawable.setBounds(sideMargin - sideThickness, top, sideMargin, bottom - bottomThickness)
                drawable.draw(c)
            }
            rightDrawable?.let { drawable ->
                drawable.setBounds(right, top, right + sideThickness, bottom - bottomThickness)
                drawable.draw(c)
            }
            if (showBottom && bottomDrawable != null) {
                // The bottom border hangs below the child, from its bottom edge down by the
                // drawable's intrinsic height.
                bottomDrawable.setBounds(sideMargin, bottom, right, bottom + bottomDrawable.intrinsicHeight)
                bottomDrawable.draw(c)
            }
        }
    }

    companion object {
        private const val TOP_MARGIN = 16
    }

    init {
        sideThickness = context.resources.getDimensionPixelSize(R.dimen.post_comments_border_width)
        sideMargin = PostLayoutUtils.getExtraPadding(context)
        // Half the comment left padding, in pixels.
        bottomThickness = context.resources.getDimensionPixelSize(R.dimen.comment_padding_left) / 2
        paint = Paint()
        // Footer rows are filled with the theme's colorHorizontalDivider color.
        paint.color = ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.attr.colorHorizontalDivider))
    }
}
