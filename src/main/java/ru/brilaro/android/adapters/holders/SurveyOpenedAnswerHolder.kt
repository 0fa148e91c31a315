/*
 * Shows one selectable answer of an open survey as a radio button row. A tap flips the answer
 * model's checked flag, copies it to the button, and then notifies the selection listener before
 * the check-change listener. Taps are ignored while isSelectable returns false, and partial binds
 * with CHECKED or ENABLED payloads refresh only that part without rebinding the click handler.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemSurveyOpenedAnswerBinding
import ru.brilaro.android.model.survey.Answer

class SurveyOpenedAnswerHolder : BaseBindingHolder<Answer, ItemSurveyOpenedAnswerBinding> {

    interface ChangeCheckedListener {
        fun onCheckChanged()
    }

    interface ItemSelectedListener {
        fun onItemSelected(answer: Answer)
        fun isSelectable(): Boolean
    }

    enum class AnswerPayload {
        CHECKED,
        ENABLED
    }

    private val changeCheckedListener: ChangeCheckedListener
    private val itemSelectedListener: ItemSelectedListener

    constructor(parent: ViewGroup, changeCheckedListener: ChangeCheckedListener, itemSelectedListener: ItemSelectedListener) : super(ItemSurveyOpenedAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        this.changeCheckedListener = changeCheckedListener
        this.itemSelectedListener = itemSelectedListener
    }

    private fun updateChecked(answer: Answer) {
        binding.rbAnswer.isChecked = answer.isChecked
    }

    /**
     * Selectability is asked of the listener on each call rather than stored, so an ENABLED
     * payload picks up the current state, and unselectable rows are dimmed to 0.6.
     */
    private fun updateEnabled() {
        val enabled = itemSelectedListener.isSelectable()
        binding.rbAnswer.isEnabled = enabled
        itemView.alpha = if (enabled) 1f else 0.6f
    }

    override fun update(item: Answer) {
        super.update(item)
        // The listener is set on every full bind so the closure captures the answer currently
        // shown, not one from before the holder was recycled.
        itemView.setOnClickListener {
            if (!itemSelectedListener.isSelectable()) return@setOnClickListener
            item.isChecked = !item.isChecked
            binding.rbAnswer.isChecked = item.isChecked
            itemSelectedListener.onItemSelected(item)
            changeCheckedListener.onCheckChanged()
        }
        binding.rbAnswer.text = item.title
        updateChecked(item)
        updateEnabled()
    }

    override fun update(item: Answer, payloads: MutableList<out Any>) {
        super.update(item, payloads)
        if (payloads.contains(AnswerPayload.CHECKED)) updateChecked(item)
        if (payloads.contains(AnswerPayload.ENABLED)) updateEnabled()
    }

}
