/*
 * Plugs tag rows into the universal adapter by tying the item_tag_new layout to TagItem. It hands
 * the two click callbacks to every TagViewHolder it creates and supplies the diff callback used
 * for tag items.
 */
package ru.brilaro.android.common.view.tag.view

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import tags.TagItem

/**
 * Matches items by `TagItem`. The adapter checks with `isAssignableFrom`, so subclasses also
 * match.
 */
class TagViewHolderFactory(
    private val onItemClick: (TagItem) -> Unit,
    private val onRemoveClick: (TagItem) -> Unit
) : UniversalViewHolderFactory(
    R.layout.item_tag_new,
    TagItem::class.java
) {

    override fun createViewHolder(view: View): UniversalViewHolder<*> {
        return TagViewHolder(
            view,
            onItemClick,
            onRemoveClick
        )
    }

    /**
     * The adapter calls this from its constructor, so each adapter gets its own TagDiffCallback.
     */
    override fun createDiffCallback(): UniversalDiffCallback<*> = TagDiffCallback()
}
