/*
 * Holds the loading row, whose layout takes no data, so bind only records the item.
 */
package ru.brilaro.android.feature.ignore_user_list.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem

class ProgressViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    internal var item: IgnoreUserListItem.LoadingItem? = null

    fun bind(item: IgnoreUserListItem.LoadingItem) {
        this.item = item
    }
}
