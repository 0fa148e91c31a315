/*
 * Diffs PostItem rows for a UniversalListAdapter: only pairs where both sides are PostItem are
 * claimed, a row is matched by id, and equals decides whether a matched row changed.
 */
package ru.brilaro.android.common.view.post.view

import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class PostDiffCallback : UniversalDiffCallback<PostItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is PostItem && newItem is PostItem

    override fun itemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean = oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean = oldItem == newItem
}
