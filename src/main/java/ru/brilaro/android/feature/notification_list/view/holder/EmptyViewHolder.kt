/*
 * Binds the placeholder row shown when there are no notifications and fills its message from a
 * string resource.
 */
package ru.brilaro.android.feature.notification_list.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemEmptyListBinding
import ru.brilaro.android.feature.notification_list.presentation.NotificationListItem.EmptyItem

class EmptyViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    internal var item: EmptyItem? = null

    private val binding: ItemEmptyListBinding by viewBinding()

    fun bind(item: EmptyItem) {
        this.item = item
        // The item carries a string resource id, which is resolved here with the row's context.
        binding.emptyMessage.text = containerView.context.getString(item.message)
    }
}
