/*
 * Renders one subscription user row. bindItem stores the current item, shows its name and circular
 * avatar, and picks the remove or add icon from isInSubs. The click listeners are set once in init
 * and read the stored item only when tapped, so a recycled holder reports whichever item was bound
 * last. Before the first bind, taps do nothing.
 */
package ru.brilaro.android.feature.subscription_user_list.view.holder

import android.view.View
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemSubscriptionUserBinding
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserItem

class SubscriptionUserViewHolder(
    override val containerView: View,
    onItemClick: (SubscriptionUserItem) -> Unit,
    onActionClick: (SubscriptionUserItem) -> Unit,
) : UniversalViewHolder<SubscriptionUserItem>(containerView) {

    private val binding by viewBinding(ItemSubscriptionUserBinding::class.java)

    internal var item: SubscriptionUserItem? = null

    override val type: Int
        get() = ru.brilaro.android.R.layout.item_subscription_user

    init {
        binding.title.setOnClickListener { item?.let(onItemClick) }
        binding.action.setOnClickListener { item?.let(onActionClick) }
    }

    override fun bindItem(item: SubscriptionUserItem) {
        this.item = item
        // While an action is in progress, the row is dimmed to half opacity and both tappable
        // views are disabled, so repeated taps cannot fire during the pending action.
        binding.root.alpha = if (item.isActionInProgress) 0.5f else 1.0f
        binding.title.isEnabled = !item.isActionInProgress
        binding.action.isEnabled = !item.isActionInProgress

        binding.title.text = item.name
        binding.avatar.loadCircularPlaceholderRes(item.avatar, ru.brilaro.android.R.drawable.ic_avatar_placeholder)

        val actionIcon = if (item.isInSubs) {
            ru.brilaro.android.R.drawable.ic_subscription_less
        } else {
            ru.brilaro.android.R.drawable.ic_subscription_add
        }
        binding.action.setImageDrawable(ContextCompat.getDrawable(containerView.context, actionIcon))
    }
}
