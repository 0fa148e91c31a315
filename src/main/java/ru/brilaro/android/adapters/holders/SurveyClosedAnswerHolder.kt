/*
 * Shows one answer of a finished survey with its vote count and its share of totalVotes, rounded
 * to a percent, as both text and a progress bar. Checked answers are drawn fully opaque and the
 * others are dimmed.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import kotlin.math.roundToInt
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemSurveyClosedAnswerBinding
import ru.brilaro.android.model.survey.Answer

class SurveyClosedAnswerHolder : BaseBindingHolder<Answer, ItemSurveyClosedAnswerBinding> {

    private val totalVotes: Int

    constructor(parent: ViewGroup, totalVotes: Int) : super(ItemSurveyClosedAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        this.totalVotes = totalVotes
    }

    override fun update(item: Answer) {
        super.update(item)
        binding.tvAnswer.alpha = if (item.isChecked) 1f else 0.54f
        binding.tvAnswer.text = item.title
        binding.tvVoteCount.text = context.getString(R.string.vote_no, item.result)
        // The guard keeps roundToInt away from the NaN that a zero total would produce. For
        // example, 3 of 8 votes gives 37.5, which rounds to 38.
        val percent = if (totalVotes > 0) (item.result.toFloat() / totalVotes * 100f).roundToInt() else 0
        binding.tvPercent.text = context.getString(R.string.vote_percent, percent)
        binding.progressBar.progress = percent
    }

}
