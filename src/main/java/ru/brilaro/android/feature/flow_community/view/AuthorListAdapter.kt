/*
 * Shows AuthorListItem rows in a RecyclerView. AuthorListDiffCallback works out which rows changed
 * when a new list is submitted. Each row is inflated from one layout and wrapped in an
 * AuthorViewHolder, which gets the click callback once and an item on every bind.
 */
package ru.brilaro.android.feature.flow_community.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_community.presentation.AuthorListItem
import ru.brilaro.android.feature.flow_community.view.holder.AuthorViewHolder

internal class AuthorListAdapter(
    private val onUserItemClick: (AuthorListItem) -> Unit = {}
) : ListAdapter<AuthorListItem, RecyclerView.ViewHolder>(AuthorListDiffCallback()) {

    // The layout id doubles as the view type, so onCreateViewHolder can inflate viewType directly.
    override fun getItemViewType(position: Int): Int = R.layout.item_author

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AuthorViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)!!,
            onUserItemClick
        )

    // The cast holds because onCreateViewHolder only ever creates AuthorViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AuthorViewHolder).bind(getItem(position))
    }
}
