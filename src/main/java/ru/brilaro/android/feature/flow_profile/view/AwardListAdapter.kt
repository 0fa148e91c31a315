/*
 * Shows award items in a RecyclerView. ListAdapter diffing handles list updates, every row is
 * inflated from one layout, and a tap on a row sends the row's view and the award title to the
 * caller's callback, which by default does nothing.
 */
package ru.brilaro.android.feature.flow_profile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_profile.presentation.AwardListItem
import ru.brilaro.android.feature.flow_profile.view.holder.AwardViewHolder

internal class AwardListAdapter(
    private val onAwardClick: (View, String) -> Unit = { _, _ -> },
) : ListAdapter<AwardListItem, RecyclerView.ViewHolder>(AwardListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout resource id from getItemViewType, so it is inflated
        // directly; attachToRoot is false because RecyclerView attaches the row itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return AwardViewHolder(itemView, onAwardClick)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_award
    }

    // The cast holds because onCreateViewHolder only ever creates AwardViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AwardViewHolder).bind(getItem(position))
    }

}
