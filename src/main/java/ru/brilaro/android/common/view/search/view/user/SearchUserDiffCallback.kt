/*
 * Diffs search-result UserItem rows: both sides must be UserItem, a row is matched by id, and
 * equals decides whether its contents changed and a payload is needed.
 */
package ru.brilaro.android.common.view.search.view.user

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import searchmodel.UserItem

internal class SearchUserDiffCallback : UniversalDiffCallback<UserItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is UserItem && newItem is UserItem

    override fun itemsTheSame(oldItem: UserItem, newItem: UserItem): Boolean =
        oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: UserItem, newItem: UserItem): Boolean =
        oldItem == newItem
}
