/*
 * Shows a single-choice list of report reasons in a RecyclerView and keeps the chosen row in state
 * on the adapter. The adapter inflates each row and gives its holder the click callback. Binding
 * checks only the row whose position equals the shared selectedPosition. A click stores that row's
 * position, redraws every row, and passes the reason's id and note flag to the callback.
 */
package ru.brilaro.android.feature.report_user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemReportReasonBinding
import ru.brilaro.android.feature.report_user.presentation.ReportReasonItem

class ReportReasonsAdapter(
    private val onItemClick: (id: Int, isNoteRequired: Boolean) -> Unit
) : ListAdapter<ReportReasonItem, RecyclerView.ViewHolder>(ReportReasonsDiffCallback()) {

    /**
     * Holds the checked row's position for all holders and stays NO_POSITION until a row is
     * clicked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_report_reason, parent, false)
        return ReportReasonViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ReportReasonViewHolder) {
            val item = getItem(position)
            // The holder gets the adapter's current selection so it can set its own checked state.
            bind(item, position, selectedPosition)
        }
    }

    inner class ReportReasonViewHolder(
        val containerView: View,
        val onItemClick: (id: Int, isNoteRequired: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        internal var item: ReportReasonItem? = null

        private val binding by viewBinding<ItemReportReasonBinding>()

        fun bind(item: ReportReasonItem, position: Int, selectedPosition: Int) {
            this.item = item
            with(binding) {
                reportReason.text = item.name

                // With nothing selected yet, the first reason is checked and reported by default
                if (selectedPosition == RecyclerView.NO_POSITION && position == 0) {
                    reportReason.isChecked = true
                    onItemClick.invoke(item.id, item.isNoteRequired)
                } else {
                    reportReason.isChecked = selectedPosition == position
                }

                reportReason.setOnClickListener {
                    // Stores the holder's live adapter position and redraws every row, which
                    // clears the check on the row picked before.
                    this@ReportReasonsAdapter.selectedPosition = absoluteAdapterPosition
                    notifyDataSetChanged()
                    onItemClick.invoke(item.id, item.isNoteRequired)
                }
            }
        }
    }
}
