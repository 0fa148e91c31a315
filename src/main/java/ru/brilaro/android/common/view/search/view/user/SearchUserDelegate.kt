/*
 * Supplies the user rows of a search list, linking the item_search_user layout with UserItem,
 * creating a SearchUserViewHolder that passes row taps to the given listener, and returning a
 * SearchUserDiffCallback.
 */
package ru.brilaro.android.common.view.search.view.user

import searchmodel.UserItem
import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

internal class SearchUserDelegate(
    private val clickListener: (UserItem) -> Unit
) : UniversalViewHolderFactory(
    R.layout.item_search_user,
    UserItem::class.java
) {

    override fun createViewHolder(itemView: View): UniversalViewHolder<UserItem> {
        return SearchUserViewHolder(
            containerView = itemView,
            onItemClick = clickListener
        )
    }

    /**
     * Each call makes a new callback object.
     */
    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return SearchUserDiffCallback()
    }
}
