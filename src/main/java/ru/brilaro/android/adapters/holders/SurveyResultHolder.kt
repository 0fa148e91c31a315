/*
 * Renders one survey question with its HTML title in a selectable text view and its answers in a
 * nested RecyclerView. The isOpen flag, fixed at construction, picks the answer adapter: an
 * interactive one wired to the check-change listener and the result's enable flag, or a read-only
 * one given the total vote count. A fresh adapter is attached on each update.
 */
package ru.brilaro.android.adapters.holders

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.spans.IndentLeadingMarginSpan
import com.briletec.adapters.BaseBindingHolder
import com.briletec.utils.SpanClickMovementMethod
import ru.brilaro.android.R
import ru.brilaro.android.adapters.SurveyClosedAnswersAdapter
import ru.brilaro.android.adapters.SurveyOpenedAnswersAdapter
import ru.brilaro.android.databinding.ItemSurveyResultBinding
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.survey.Result
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.PostLayoutUtils

class SurveyResultHolder : BaseBindingHolder<Result, ItemSurveyResultBinding> {

    private val changeCheckedListener: SurveyOpenedAnswerHolder.ChangeCheckedListener
    private val isOpen: Boolean

    constructor(parent: ViewGroup, changeCheckedListener: SurveyOpenedAnswerHolder.ChangeCheckedListener, isOpen: Boolean) : super(ItemSurveyResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        this.isOpen = isOpen
        this.changeCheckedListener = changeCheckedListener
        PostLayoutUtils.applyHorizontalPadding(itemView)
        // Nested scrolling is turned off and auto-measure is turned on, if a layout manager is
        // already set, so the inner list sizes itself to its content inside the outer list.
        binding.rvAnswers.run {
            isNestedScrollingEnabled = false
            layoutManager?.isAutoMeasureEnabled = true
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Re-toggle the title's enabled state after reattaching
        binding.tvTitle.isEnabled = false
        binding.tvTitle.isEnabled = true
    }

    override fun update(item: Result) {
        super.update(item)
        val title = HtmlRenderer.render(context, item.title, false, R.drawable.quote_background, AppUtils.resolveAttrResourceId(context, R.attr.quoteColor), HtmlRenderer.HtmlMode.NO, null)
        (title as? SpannableStringBuilder)?.let {
            // Only the first indent margin span found is removed, so a title with several keeps
            // the rest, and results that are not a builder are shown unchanged.
            val spans = it.getSpans(0, title.length, IndentLeadingMarginSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                it.removeSpan(spans[0])
            }
        }
        binding.tvTitle.text = title
        binding.tvTitle.setTextIsSelectable(true)
        // The span-aware movement method is set after making the text selectable, which replaces
        // the one that setTextIsSelectable installs.
        binding.tvTitle.movementMethod = SpanClickMovementMethod()
        binding.tvTitle.setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.text_line_spacing).toFloat(), 1f)
        binding.rvAnswers.adapter =
            if (isOpen)
                SurveyOpenedAnswersAdapter(context, item.answers, changeCheckedListener, item.isEnable)
            else
                SurveyClosedAnswersAdapter(context, item.answers, item.total)
    }

}
