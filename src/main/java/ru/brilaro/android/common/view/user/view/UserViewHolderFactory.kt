/*
 * Builds UserViewHolder rows for UserItem entries under the item_user_new layout. It passes the
 * same two click callbacks into every holder it creates and supplies a UserDiffCallback for
 * comparing items.
 */
package ru.brilaro.android.common.view.user.view

import users.UserItem
import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class UserViewHolderFactory(private val onItemClick: (UserItem) -> Unit, private val onRemoveClick: (UserItem) -> Unit) :
    UniversalViewHolderFactory(R.layout.item_user_new, UserItem::class.java) {
    override fun createViewHolder(itemView: View): UniversalViewHolder<*> =
        UserViewHolder(itemView, onItemClick, onRemoveClick)

    /**
     * Each call returns a new callback instance.
     */
    override fun createDiffCallback(): UniversalDiffCallback<*> = UserDiffCallback()
}
