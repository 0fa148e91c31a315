/*
 * Registers post rows with the universal adapter by pairing the item_post_new layout with the
 * PostItem class. Every holder it builds shares one PostViewModel and the same title-click flag.
 * Changes between PostItems are diffed with PostDiffCallback.
 */
package ru.brilaro.android.common.view.post.view

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.post.presentation.PostViewModel
import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class PostViewHolderFactory(
    private val viewModel: PostViewModel,
    private val ignoreTitleClick: Boolean = false
): UniversalViewHolderFactory(
    R.layout.item_post_new,
    PostItem::class.java
) {

    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        return PostViewHolder(
            containerView = itemView,
            viewModel = viewModel,
            isIgnoreTitleClick = ignoreTitleClick
        )
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return PostDiffCallback()
    }
}
