package ru.brilaro.android.feature.flow_community.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.flow_community.presentation.AuthorListItem

/**
 * Author rows are the same row when they carry the same user id.
 */
internal class AuthorListDiffCallback : DiffUtil.ItemCallback<AuthorListItem>() {

    override fun areItemsTheSame(oldItem: AuthorListItem, newItem: AuthorListItem): Boolean =
        oldItem.userId == newItem.userId

    override fun areContentsTheSame(oldItem: AuthorListItem, newItem: AuthorListItem): Boolean =
        oldItem == newItem
}
