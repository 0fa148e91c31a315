/*
 * Tells DiffUtil how to match and compare ignore-list rows between submitted lists. Rules are
 * matched by id and compared by equality. Loading and empty rows match any row of the same kind,
 * and rows of different kinds never match.
 */
package ru.brilaro.android.feature.ignore_post_list.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListItem

internal class IgnoreRuleListDiffCallback :
    DiffUtil.ItemCallback<IgnorePostListItem>() {
    /**
     * Loading and empty rows report equal contents whenever their kinds match, whatever fields
     * they hold, so resubmitting them does not rebind.
     */
    override fun areContentsTheSame(
        oldItem: IgnorePostListItem,
        newItem: IgnorePostListItem
    ): Boolean =
        (oldItem is IgnorePostListItem.IgnorePostListRule &&
                newItem is IgnorePostListItem.IgnorePostListRule &&
                oldItem == newItem) ||
                (oldItem is IgnorePostListItem.IgnorePostListLoading &&
                        newItem is IgnorePostListItem.IgnorePostListLoading) ||
                (oldItem is IgnorePostListItem.IgnorePostListEmpty &&
                        newItem is IgnorePostListItem.IgnorePostListEmpty)

    /**
     * A rule that keeps its id but changes fields matches here and fails areContentsTheSame, so
     * its holder is rebound in place.
     */
    override fun areItemsTheSame(
        oldItem: IgnorePostListItem,
        newItem: IgnorePostListItem
    ): Boolean =
        (oldItem is IgnorePostListItem.IgnorePostListRule &&
                newItem is IgnorePostListItem.IgnorePostListRule &&
                oldItem.id == newItem.id) ||
                (oldItem is IgnorePostListItem.IgnorePostListLoading &&
                        newItem is IgnorePostListItem.IgnorePostListLoading) ||
                (oldItem is IgnorePostListItem.IgnorePostListEmpty &&
                        newItem is IgnorePostListItem.IgnorePostListEmpty)
}
