/*
 * Tells report-reason rows apart by id; a row with the same id but other changed fields is rebound
 * in place instead of re-inserted.
 */
package ru.brilaro.android.feature.report_user

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.report_user.presentation.ReportReasonItem

class ReportReasonsDiffCallback : DiffUtil.ItemCallback<ReportReasonItem>() {

    override fun areItemsTheSame(oldItem: ReportReasonItem, newItem: ReportReasonItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ReportReasonItem, newItem: ReportReasonItem): Boolean =
        oldItem == newItem
}
