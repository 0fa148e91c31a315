/*
 * Shows one user row with a name, an avatar with a placeholder, and an action icon that reflects
 * the ignored flag. The click listeners are set once in init and read the item field only at click
 * time. A recycled holder therefore reports whichever item was bound last. Before the first bind
 * the field is null, so clicks do nothing.
 */
package ru.brilaro.android.feature.ignore_user_list.view.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.databinding.ItemSubscriptionUserBinding
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem

class IgnoreUserViewHolder(
    val containerView: View,
    onItemClick: (IgnoreUserListItem.IgnoreUserItem) -> Unit,
    onRemoveItemClick: (IgnoreUserListItem.IgnoreUserItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemSubscriptionUserBinding by viewBinding()

    init {
        with(binding) {
            title.setOnClickListener { item?.let { onItemClick(it) } }
            action.setOnClickListener { item?.let { onRemoveItemClick(it) } }
        }
    }

    /**
     * This is initialized after the init block, which is harmless because the listeners only read
     * it when clicked.
     */
    internal var item: IgnoreUserListItem.IgnoreUserItem? = null

    fun bind(item: IgnoreUserListItem.IgnoreUserItem) {
        this.item = item
        binding.apply {
            val context = root.context
            title.text = item.name
            avatar.loadImageWithPlaceholderRes(
                item.avatar,
                R.drawable.ic_brilaro_no_ava_res,
            )

            // Ignored users get ic_ignore_res and others get ic_ignore_add_res. The icon is set on
            // every bind, so a recycled row never keeps the previous user's icon.
            val actionIcon = if (item.ignored) {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_ignore_res,
                )
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_ignore_add_res,
                )
            }

            action.setImageDrawable(actionIcon)
        }
    }
}
