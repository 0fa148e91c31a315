/*
 * Lists report reasons as checkable rows and passes a tap on any row to the callback given to the
 * constructor. ListAdapter diffs each submitted list with ReportReasonListItemDiffCallback. Every
 * row uses one layout, whose id also serves as the view type. The checked state comes from
 * isSelectedItem, so moving the check means submitting a new list.
 */
package ru.brilaro.android.screens.report.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemReportReasonBinding
import ru.brilaro.android.model.report.ReasonItem

class ReportReasonsAdapter(private val onReasonSelected: (ReasonItem) -> Unit) :
    ListAdapter<ReasonItem, RecyclerView.ViewHolder>(ReportReasonListItemDiffCallback()) {

    /**
     * Returning the layout id lets onCreateViewHolder pass viewType straight to the inflater.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_report_reason
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val containerView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ReportReasonViewHolder(containerView, onReasonSelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ReportReasonViewHolder).bind(item)
    }

    inner class ReportReasonViewHolder(
        val containerView: View,
        val onReasonSelected: (ReasonItem) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        private val binding by viewBinding(ItemReportReasonBinding::class.java)

        fun bind(item: ReasonItem) {
            with(binding) {
                reportReason.text = item.name
                reportReason.isChecked = item.isSelectedItem

                // The listener captures the item bound at this moment, so a recycled holder
                // reports its newest item.
                reportReason.setOnClickListener { onReasonSelected(item) }
            }
        }
    }
}
