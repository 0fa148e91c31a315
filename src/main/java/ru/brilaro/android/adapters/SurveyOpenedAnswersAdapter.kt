/*
 * Lists survey answers with SurveyOpenedAnswerHolder. Every holder receives the same
 * itemSelectedListener, which keeps at most one answer checked. When an answer is selected, each
 * other checked answer is unchecked and refreshed with a CHECKED payload. canVote is passed
 * through so the holders know whether answers can be selected at all.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.adapters.holders.SurveyOpenedAnswerHolder
import ru.brilaro.android.model.survey.Answer

class SurveyOpenedAnswersAdapter(context: Context, items: ArrayList<Answer>, private val changeCheckedListener: SurveyOpenedAnswerHolder.ChangeCheckedListener, private val canVote: Boolean) : RecyclerArrayAdapter<Answer>(context, items) {

    private val itemSelectedListener = object : SurveyOpenedAnswerHolder.ItemSelectedListener {
        override fun onItemSelected(selectedItem: Answer) {
            // Example: answers A (checked), B and C. Selecting B unchecks A and notifies position
            // 0. B's own checked state is left for the caller to set. TextUtils.equals counts two
            // null ids as equal.
            for (i in items.indices) {
                if (items[i].isChecked) {
                    val selectedId = selectedItem.id
                    if (!TextUtils.equals(selectedId, items[i].id)) {
                        items[i].isChecked = false
                        // The payload lets the holder update only its checked state instead of
                        // doing a full rebind.
                        notifyItemChanged(i, SurveyOpenedAnswerHolder.AnswerPayload.CHECKED)
                    }
                }
            }
        }

        // Holders ask this to decide whether a selection is allowed. It is fixed by the
        // constructor's canVote.
        override fun isSelectable(): Boolean = canVote
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SurveyOpenedAnswerHolder(parent, changeCheckedListener, itemSelectedListener)
    }
}
