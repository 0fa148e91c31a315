/*
 * Draws one poll option row in three modes: not voted, voted and result. Construction inflates the
 * row layout, looks up its child views and sets starting margins. bind then sets the click
 * callback, the margins for its state and the option text, and switches which of the radio icon,
 * progress bar and vote count block are visible. In voted and result modes, the option's share of
 * the total vote count is shown as a two-decimal percentage with the raw count and as progress. In
 * voted mode the chosen option also gets a done icon after its text and a different progress
 * drawable.
 */
package ru.brilaro.android.adapters.holders

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.brilaro.android.R
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.utils.AppUtils
import java.util.Locale

class VoteItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val surveyRadioButton: ImageView
    private val surveyVariantText: TextView
    private val votedPercent: TextView
    private val votedCount: TextView
    private val votedInfo: LinearLayout
    private val percentProgressBar: ProgressBar
    /**
     * Fixed at NOT_VOTED_VIEW, so init always applies the not-voted margins. bind takes its own
     * viewState parameter and overrides them.
     */
    private val viewState = PollViewType.NOT_VOTED_VIEW

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_vote, this, true)
        surveyRadioButton = findViewById(R.id.surveyRadioButton)
        surveyVariantText = findViewById(R.id.surveyVariantText)
        votedPercent = findViewById(R.id.voted_percent)
        votedCount = findViewById(R.id.voted_count)
        votedInfo = findViewById(R.id.llVotedState)
        percentProgressBar = findViewById(R.id.pbPercent)

        // These starting top and bottom values are replaced by every branch of the when below.
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var top = resources.getDimensionPixelSize(R.dimen.poll_item_margin_top)
        var bottom = resources.getDimensionPixelSize(R.dimen.post_block_large_padding)

        when (viewState) {
            PollViewType.VOTED_VIEW -> {
                top = resources.getDimensionPixelSize(R.dimen.poll_item_margin_top)
                bottom = resources.getDimensionPixelSize(R.dimen.poll_voted_margin_bottom)
            }
            PollViewType.NOT_VOTED_VIEW -> {
                top = resources.getDimensionPixelSize(R.dimen.poll_not_voted_margin_top)
                bottom = resources.getDimensionPixelSize(R.dimen.poll_not_voted_margin_bottom)
            }
            PollViewType.RESULT_VIEW -> {
                top = resources.getDimensionPixelSize(R.dimen.poll_result_margin_top)
                bottom = resources.getDimensionPixelSize(R.dimen.post_block_large_padding)
            }
        }

        params.setMargins(0, top, 0, bottom)
        layoutParams = params
    }


    /**
     * Gives an option's share of all votes as a string with two decimals. For example, 3 of 8
     * votes gives 37.50, while a total of zero or less, or a null option count, gives 0.00.
     */
    private fun getVotedPercent(survey: Int, optionSurvey: Int?): String {
        var percent = 0.0
        if (survey > 0 && optionSurvey != null)
            percent = 100 * (optionSurvey.toDouble() / survey.toDouble())
        return String.format(Locale.US, "%.2f", percent)
    }

    /**
     * Appends a space and draws the done icon over it at half the text size, so the icon sits
     * right after the option text.
     */
    private fun setSelectedIcon(text: TextView) {
        val textToSet = text.text.toString()
        val spannable = SpannableString("$textToSet ")
        var imageSpan: ImageSpan? = null
        val doneIcon = ContextCompat.getDrawable(text.context, R.drawable.ico_done)
        // Bounds are set before the span is built, since ImageSpan draws the drawable at its
        // current bounds.
        doneIcon?.setBounds(4, 0, doneIcon.intrinsicWidth, doneIcon.intrinsicHeight)

        val relativeSizeSpan = RelativeSizeSpan(0.5f)

        if (doneIcon != null)
            imageSpan = ImageSpan(doneIcon, ImageSpan.ALIGN_BOTTOM)
        spannable.setSpan(
            imageSpan, textToSet.length, textToSet.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            relativeSizeSpan,
            textToSet.length,
            textToSet.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.text = spannable
    }

    /**
     * item is the option's HTML, items is the total vote count and optionSurvey is this option's
     * count. isSelected only matters in VOTED_VIEW, and the click listener is replaced on every
     * bind.
     */
    fun bind(
        item: String, viewState: PollViewType, isSelected: Boolean, items: Int,
        optionSurvey: Int, post: Post?, onItemClick: () -> Unit
    ) {
        setOnClickListener {
            onItemClick()
        }
        val (marginTop, marginBottom) = when (viewState) {
            PollViewType.VOTED_VIEW -> resources.getDimensionPixelSize(R.dimen.poll_item_margin_top) to
                resources.getDimensionPixelSize(R.dimen.poll_voted_margin_bottom)
            PollViewType.NOT_VOTED_VIEW -> resources.getDimensionPixelSize(R.dimen.poll_not_voted_margin_top) to
                resources.getDimensionPixelSize(R.dimen.poll_not_voted_margin_bottom)
            PollViewType.RESULT_VIEW -> resources.getDimensionPixelSize(R.dimen.poll_result_margin_top) to
                resources.getDimensionPixelSize(R.dimen.post_block_large_padding)
        }
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(0, marginTop, 0, marginBottom)
            layoutParams = it
        }
        surveyVariantText.text = AppUtils.fromHtml(item)
        when (viewState) {
            PollViewType.NOT_VOTED_VIEW -> {
                surveyRadioButton.visibility = View.VISIBLE
                percentProgressBar.visibility = View.GONE
                votedInfo.visibility = View.GONE
            }
            PollViewType.VOTED_VIEW -> {
                surveyRadioButton.visibility = View.GONE
                percentProgressBar.visibility = View.VISIBLE
                votedInfo.visibility = View.VISIBLE
                val votedPercentValue = getVotedPercent(items, optionSurvey)
                votedPercent.text = "$votedPercentValue%"
                votedCount.text = "($optionSurvey)"
                // Computed from the counts rather than the rounded string. For example, 3 of 8
                // gives 37 after truncation, and a zero total gives 0.
                percentProgressBar.progress = if (items > 0) (optionSurvey.toDouble() / items * 100).toInt() else 0
                // The selected option uses the item_select_ani progress drawable, and the others
                // use item_select.
                if (isSelected) {
                    setSelectedIcon(surveyVariantText)
                    percentProgressBar.progressDrawable = context.getDrawable(R.drawable.item_select_ani)
                } else
                    percentProgressBar.progressDrawable = context.getDrawable(R.drawable.item_select)
            }
            PollViewType.RESULT_VIEW -> {
                surveyVariantText.text = AppUtils.fromHtml(item)
                surveyRadioButton.visibility = View.GONE
                percentProgressBar.visibility = View.VISIBLE
                votedInfo.visibility = View.VISIBLE
                percentProgressBar.progressDrawable = context.getDrawable(R.drawable.item_select)
                val votedPercentValue = getVotedPercent(items, optionSurvey)
                votedPercent.text = "$votedPercentValue%"
                votedCount.text = "($optionSurvey)"
                // Parses the formatted percentage and truncates it, so "37.50" gives 37.
                percentProgressBar.progress = votedPercentValue.toDouble().toInt()
            }
        }

    }
}
