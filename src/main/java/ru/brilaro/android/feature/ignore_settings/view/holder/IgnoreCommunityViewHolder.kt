/*
 * Shows one ignored community row (its name, an avatar loaded by Glide with a placeholder, and a
 * fixed remove icon) and reports taps on that icon through the constructor callback. bind stores
 * the item that the click listener reads, so a tap before any bind does nothing.
 */
package ru.brilaro.android.feature.ignore_settings.view.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemSubscriptionCommunityBinding
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreItem

class IgnoreCommunityViewHolder(
    val containerView: View,
    onRemoveItemClick: (IgnoreItem.IgnoreCommunity) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Replaced on every bind, so the one listener set in init always reports the row's current
     * item after the holder is recycled.
     */
    internal var item: IgnoreItem.IgnoreCommunity? = null
    private val binding by viewBinding<ItemSubscriptionCommunityBinding>()

    init {
        binding.subscriptionCommunityAction.setOnClickListener { item?.let(onRemoveItemClick) }
    }

    fun bind(item: IgnoreItem.IgnoreCommunity) {
        this.item = item
        with(binding) {
            subscriptionCommunityTitle.text = item.name
            Glide.with(root)
                .load(item.avatar)
                .placeholder(R.drawable.ic_subs_community_avatar)
                .into(subscriptionCommunityAvatar)

            val icon = ContextCompat.getDrawable(
                root.context,
                R.drawable.ic_unsubscribe_action
            )
            subscriptionCommunityAction.setImageDrawable(icon)
        }
    }
}
