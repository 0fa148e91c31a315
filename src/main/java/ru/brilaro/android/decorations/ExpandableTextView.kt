/*
 * Shows text cut to maxLines, with a read-more toggle that expands or collapses it. The inner text
 * view reports its line count after each text change. onLinesCountChanged then shows the toggle
 * only when the count exceeds maxLines and resets the expansion state. The expanded state is not
 * stored on its own but read back from the text view's maxLines, so setExpanded must set that
 * limit before it picks the label and chevron.
 */
package ru.brilaro.android.decorations

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.SpanClickMovementMethod
import ru.brilaro.android.R
import ru.brilaro.android.databinding.LayoutExpandableTextViewBinding

class ExpandableTextView : LinearLayoutCompat {
    private val binding: LayoutExpandableTextViewBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * A change here takes effect only at the next setExpanded or line-count report, since the
     * value is read only there.
     */
    var maxLines = 4
    var text: CharSequence
        get() = binding.linesCountsNotifierTextView.text
        set(value) {
            binding.linesCountsNotifierTextView.text = value
        }

    private val isExpanded: Boolean
        get() = binding.linesCountsNotifierTextView.maxLines == Integer.MAX_VALUE

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    internal fun onLinesCountChanged(lines: Int) {
        binding.readMore.isVisible = lines > maxLines
        // With 6 lines and maxLines 4, the toggle shows and the text collapses. With 3 lines, the
        // toggle hides and the text is fully expanded.
        setExpanded(!binding.readMore.isVisible)
    }

    private fun onToggleLineCountClick() {
        setExpanded(!isExpanded)
    }

    private fun setExpanded(isExpanded: Boolean) {
        binding.linesCountsNotifierTextView.maxLines =
            if (isExpanded) Integer.MAX_VALUE else maxLines
        // This reads the property this.isExpanded, which reflects the limit set just above, not
        // the parameter.
        binding.readMore.text = resources.getString(
            if (this.isExpanded) R.string.pir_collapse_comment else R.string.pir_expand_comment
        )
        binding.readMore.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (this.isExpanded) null else
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_16),
            null
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.linesCountsNotifierTextView.onLinesCountChanged = { this.onLinesCountChanged(it) }
        binding.readMore.setOnClickListener {
            onToggleLineCountClick()
        }
        // Starts collapsed, so the toggle reads as expand until the first line-count report
        // decides.
        setExpanded(false)
        binding.linesCountsNotifierTextView.movementMethod = SpanClickMovementMethod()
    }
}
