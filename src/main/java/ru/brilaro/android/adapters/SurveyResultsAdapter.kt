/*
 * Shows a survey as a RecyclerView list made of a header, one row per question result and, while
 * voting is still possible, a footer. setSurvey must be called to fill it. It marks the user's
 * saved answers as checked, locks questions that are answered or can't be voted on, then builds
 * the item list and passes it to animateTo. Answer changes in result rows reach the adapter
 * through changeCheckedListener, which refreshes the last row so the footer recomputes voteEnable
 * from the current checked state. getAnswers reads that same state to collect question-to-answer
 * ids, and disable locks every question.
 */
package ru.brilaro.android.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.SurveyFooterHolder
import ru.brilaro.android.adapters.holders.SurveyHeaderHolder
import ru.brilaro.android.adapters.holders.SurveyOpenedAnswerHolder
import ru.brilaro.android.adapters.holders.SurveyResultHolder
import ru.brilaro.android.model.survey.Footer
import ru.brilaro.android.model.survey.Header
import ru.brilaro.android.model.survey.Result
import ru.brilaro.android.model.survey.Survey
import ru.brilaro.android.model.survey.SurveyItem

class SurveyResultsAdapter(context: Context) : RecyclerArrayAdapter<SurveyItem>(
    context,
    arrayListOf()
) {

    companion object {
        /**
         * Item type that selects the footer holder; type -1 selects the header holder, and every
         * other type is bound as a Result.
         */
        private const val FOOTER_TYPE = 1
    }

    private var survey: Survey? = null

    /**
     * True only when a survey is set, is open, reports that it can vote, and the user's vote is
     * not already complete; with no survey it is false.
     */
    private fun canVote() = survey?.let {
        it.isOpen && it.canVote() && !voteCompleted()
    } ?: false

    /**
     * Chooses the header text by state. A closed survey shows the closed message and participant
     * count, a completed vote shows the already-participated text, and otherwise the survey's own
     * message is shown with no third line. Returns null when no survey is set.
     */
    private fun createHeader() = survey?.let {
        if (!it.isOpen) {
            Header(
                it.title,
                context.getString(R.string.survey_results_closed_message),
                context.getString(R.string.survey_results_participated_users, it.totalParticipatedUsers)
            )
        } else if (voteCompleted()) {
            Header(
                it.title,
                context.getString(R.string.survey_results_already_participated),
                context.getString(R.string.survey_results_view_results)
            )
        } else {
            Header(it.title, it.message, null)
        }
    }

    /**
     * A vote counts as complete only when the user has at least one saved result and none of them
     * lacks an answer id. Null or empty results mean not complete; two results where one answer id
     * is null give false.
     */
    private fun voteCompleted(): Boolean {
        return survey?.userResults?.let {
            // This return leaves voteCompleted itself, not just the lambda.
            if (it.isEmpty()) return false
            it.any {
                it.answerId.isNullOrEmpty()
            }.not()
        } ?: false
    }

    /**
     * The footer is enabled once any Result row (type 0) has at least one checked answer.
     */
    private fun voteEnable(): Boolean {
        getItems().forEach {
            if (it.type == 0 && (it as Result).answers.any {
                    it.isChecked
                })
                return true
        }
        return false
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item yields -1, which routes to the header holder.
        return if (item != null) {
            item.type
        } else -1
    }

    /**
     * Result holders capture whether the survey is open when they are created; a null survey
     * creates them as closed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        FOOTER_TYPE -> SurveyFooterHolder(parent)
        -1 -> SurveyHeaderHolder(parent)
        else -> SurveyResultHolder(parent, changeCheckedListener, survey?.isOpen ?: false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The footer's enabled state is recomputed from all rows on every full bind.
            FOOTER_TYPE -> (holder as SurveyFooterHolder).update(voteEnable())
            -1 -> (holder as SurveyHeaderHolder).update(getItem(position) as Header)
            else -> (holder as SurveyResultHolder).update(getItem(position) as Result)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // Empty payloads fall back to a full bind; otherwise each holder gets the payloads for
            // a partial update, such as the footer's ENABLED refresh.
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            else -> when (getItemViewType(position)) {
                FOOTER_TYPE -> (holder as SurveyFooterHolder).update(voteEnable(), payloads)
                -1 -> (holder as SurveyHeaderHolder).update(
                    getItem(position) as Header,
                    payloads
                )
                else -> (holder as SurveyResultHolder).update(getItem(position) as Result, payloads)
            }
        }
    }

    fun setSurvey(survey: Survey?) {
        this.survey = survey
        // Nothing is rebuilt when the survey or its userResults is null, so the list keeps its
        // previous items.
        if (survey?.userResults != null) {
            survey.userResults?.let {
                when {
                    // Each saved answer is matched to its question by id, then checked, and the
                    // question is locked. The inner break stops at the first matching answer, and
                    // the outer break at the first matching question.
                    it.isNotEmpty() -> {
                        for (userResult in it) {
                            for (result in survey.results) {
                                if (TextUtils.equals(result.id, userResult.questionId)) {
                                    for (answer in result.answers) {
                                        if (TextUtils.equals(answer.id, userResult.answerId)) {
                                            answer.isChecked = true
                                            result.enable = false
                                            break
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                    // With no saved answers, questions are locked only when voting is not
                    // possible.
                    !canVote() -> {
                        for (result in survey.results) {
                            result.enable = false
                        }
                    }
                }
                val items = arrayListOf<SurveyItem>()
                createHeader()?.let { items.add(it) }
                items.addAll(survey.results)
                // The footer is added only while voting remains possible, so a completed or closed
                // survey has no footer row.
                if (canVote()) {
                    items.add(Footer())
                }
                animateTo(items)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun disable() {
        survey?.let {
            it.setCanVote(false)
            for (result in it.results) {
                result.enable = false
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Maps each Result row's id to the id of its checked answer. If several answers are checked,
     * the last one in order wins; unanswered questions are absent.
     */
    fun getAnswers(): HashMap<String, String> {
        val answers = hashMapOf<String, String>()
        getItems().forEach {
            if (it.type == 0) {
                val result = it as Result
                result.answers.forEach {
                    if (it.isChecked) {
                        answers[result.id] = it.id
                    }
                }
            }
        }
        return answers
    }

    private val changeCheckedListener = object : SurveyOpenedAnswerHolder.ChangeCheckedListener {

        override fun onCheckChanged() {
            // Assumes the footer is the last row. The ENABLED payload takes the partial bind path,
            // which recomputes voteEnable.
            notifyItemChanged(itemCount - 1, SurveyFooterHolder.FooterPayload.ENABLED)
        }
    }
}
