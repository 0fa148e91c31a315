/*
 * Shows the empty-state row. bind keeps the item and turns its message string resource into text
 * for the row's message view.
 */
package ru.brilaro.android.feature.ignore_user_list.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemEmptyListBinding
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem

class EmptyViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemEmptyListBinding by viewBinding()

    internal var item: IgnoreUserListItem.EmptyItem? = null

    fun bind(item: IgnoreUserListItem.EmptyItem) {
        this.item = item
        // The message is a resource id, so it is resolved through the view's context.
        binding.emptyMessage.text = containerView.context.getString(item.message)
    }
}
