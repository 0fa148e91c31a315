/*
 * Indents a comment row by its nesting level through the left margin of rlLevel. Levels below
 * overflow.level are indented one levelStep per level. Deeper levels are folded into a range
 * starting at overflow.start, and rows that land back on the start get a slightly smaller margin.
 * The isStartOverflow and isEndOverflow flags of the comment control the overflow marker, the end
 * mark and the underline. Subclasses tint the level area through setBackgroundColor.
 */
package ru.brilaro.android.adapters.holders

import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.briletec.adapters.BaseHolder
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.OverflowInfo

open class LevelHolder(itemView: View, private val overflow: OverflowInfo) : BaseHolder<Comment>(itemView) {
    companion object {

        private const val DEFAULT_MAX_OVERFLOW_LEVEL = 8
        const val DEFAULT_OVERFLOW_LEVEL = 10
        const val DEFAULT_START_OVERFLOW_LEVEL = 2
    }

    private val rlLevel: View = itemView.findViewById(R.id.rl_item_comment_level)
    private val flOverflowLevel: View = itemView.findViewById(R.id.fl_item_comment_overflow_level)
    private val vUnderline: View = itemView.findViewById(R.id.v_item_comment_underline)
    private val vEnd: View = itemView.findViewById(R.id.v_end)

    /**
     * Pixel width of one indent step, read once per holder.
     */
    private val levelStep: Int = context.resources.getDimensionPixelSize(R.dimen.itemCommentLevelStep)

    protected fun setBackgroundColor(@ColorInt color: Int) = rlLevel.setBackgroundColor(color)

    override fun update(item: Comment) {
        super.update(item)

        val params = rlLevel.layoutParams as RelativeLayout.LayoutParams
        // Levels past the overflow threshold wrap around to keep the indent bounded
        val currentLevel = when {
            // For example, with level 10, max 8 and start 2, comment level 13 gives (13 % 10) % 8
            // + 2 = 5, while level 10 and level 18 both give 2.
            item.level < overflow.level -> item.level
            else -> (item.level % overflow.level) % overflow.max + overflow.start
        }
        params.leftMargin = levelStep * currentLevel
        // True only for folded rows that land exactly on the start level. Such rows get a -3 dp
        // offset instead of +1 dp.
        val shouldAlign = currentLevel == overflow.start && item.level >= overflow.level
        params.leftMargin += ViewUtils.dpToPx(context, if (shouldAlign) -3 else 1)
        // requestLayout is skipped while rlLevel is already in a layout pass.
        if (!rlLevel.isInLayout) {
            rlLevel.requestLayout()
        }

        flOverflowLevel.visibility = if (item.isStartOverflow) View.VISIBLE else View.GONE
        vEnd.visibility = if (shouldAlign && item.isEndOverflow) View.VISIBLE else View.GONE
        // INVISIBLE, unlike GONE, keeps the underline's space, so row height does not change with
        // isEndOverflow.
        vUnderline.visibility = if (item.isEndOverflow) View.VISIBLE else View.INVISIBLE
    }
}
