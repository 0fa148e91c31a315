/*
 * Decides how the category header row of the post list is diffed. Header items match by type
 * alone, and their contents count as unchanged when both category lists hold equal elements in the
 * same order; otherwise the items' own equals decides.
 */
package ru.brilaro.android.feature.post_list.view

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.post_list.presentation.PostCategoryHeaderItem

class PostFeedCategoryListDiffCallback : UniversalDiffCallback<PostCategoryHeaderItem>() {
    override fun isTypeEquals(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        return oldItem is PostCategoryHeaderItem && newItem is PostCategoryHeaderItem
    }

    override fun itemsTheSame(
        oldItem: PostCategoryHeaderItem,
        newItem: PostCategoryHeaderItem,
    ): Boolean {
        // Any two header items count as the same item, so a change updates the existing header row
        // instead of removing one row and inserting another.
        return true
    }

    override fun contentsTheSame(
        oldItem: PostCategoryHeaderItem,
        newItem: PostCategoryHeaderItem,
    ): Boolean {
        val oldList = oldItem.categories
        val newList = newItem.categories
        // Two empty category lists count as unchanged.
        if (oldList.isEmpty() && newList.isEmpty()) return true
        // Same categories in the same order, otherwise fall back to comparing the whole items
        if (oldList.size == newList.size &&
            oldList
                .mapIndexed { index, oldCategory -> newList[index] == oldCategory }
                .all { it }
        ) return true
        // Reached only when the lists differ in length or in some element, for example [a, b]
        // against [a, c]; the answer then rests on PostCategoryHeaderItem's equals.
        return oldItem == newItem
    }
}
