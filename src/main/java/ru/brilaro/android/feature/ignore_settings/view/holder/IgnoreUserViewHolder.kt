/*
 * Renders one ignored user row with a name, a circular avatar that falls back to a default image,
 * and the remove icon. Taps on the icon pass the bound IgnoreUser to the callback. The listener is
 * set once in init and reads item, which bind replaces whenever the holder is reused for another
 * row.
 */
package ru.brilaro.android.feature.ignore_settings.view.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.databinding.ItemSubscriptionUserBinding
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreItem

class IgnoreUserViewHolder(
    val containerView: View,
    onRemoveItemClick: (IgnoreItem.IgnoreUser) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    internal var item: IgnoreItem.IgnoreUser? = null
    private val binding by viewBinding<ItemSubscriptionUserBinding>()

    /**
     * Installed once per holder rather than in bind, so repeated binds never stack listeners.
     */
    init {
        binding.action.setOnClickListener { item?.let(onRemoveItemClick) }
    }

    fun bind(item: IgnoreItem.IgnoreUser) {
        this.item = item
        with(binding) {
            title.text = item.name
            avatar.loadCircularPlaceholderRes(item.avatar, R.drawable.ic_default_user_avatar)

            val icon = ContextCompat.getDrawable(
                root.context,
                R.drawable.ic_unsubscribe_action
            )
            action.setImageDrawable(icon)
        }
    }
}
