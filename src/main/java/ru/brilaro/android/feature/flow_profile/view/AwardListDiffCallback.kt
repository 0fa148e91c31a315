/*
 * DiffUtil matches award items by id, then rebinds a matched item only when equals reports changed
 * content.
 */
package ru.brilaro.android.feature.flow_profile.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.flow_profile.presentation.AwardListItem

internal class AwardListDiffCallback : DiffUtil.ItemCallback<AwardListItem>() {

    /**
     * Same id means same row, whatever else differs.
     */
    override fun areItemsTheSame(oldItem: AwardListItem, newItem: AwardListItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AwardListItem, newItem: AwardListItem): Boolean =
        oldItem == newItem
}
