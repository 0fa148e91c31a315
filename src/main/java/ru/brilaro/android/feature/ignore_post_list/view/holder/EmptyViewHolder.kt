/*
 * Shows the empty-list row, taking its message text from the string resource id carried by the
 * item.
 */
package ru.brilaro.android.feature.ignore_post_list.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemEmptyListBinding
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListItem

internal class EmptyViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemEmptyListBinding by viewBinding(ItemEmptyListBinding::class.java)

    internal var item: IgnorePostListItem.IgnorePostListEmpty? = null

    fun bind(item: IgnorePostListItem.IgnorePostListEmpty) {
        this.item = item
        // messageResId must name an existing string resource; otherwise getString throws
        // Resources.NotFoundException.
        binding.emptyMessage.text = containerView.context.getString(item.messageResId)
    }
}
