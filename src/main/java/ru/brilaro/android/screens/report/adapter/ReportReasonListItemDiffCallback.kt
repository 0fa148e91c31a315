package ru.brilaro.android.screens.report.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.model.report.ReasonItem

/**
 * Reasons are the same item when their ids match; a changed selection redraws the row.
 */
class ReportReasonListItemDiffCallback : DiffUtil.ItemCallback<ReasonItem>() {

    override fun areItemsTheSame(oldItem: ReasonItem, newItem: ReasonItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ReasonItem, newItem: ReasonItem): Boolean = oldItem == newItem
}
