/*
 * Shows one subscription tag row. bindItem stores the current item and styles the row. Click
 * listeners set once in init read that stored item and pass it to the item or action callback.
 */
package ru.brilaro.android.feature.subscription_tag_list.view.holder

import android.view.View
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemSubscriptionTagBinding
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagItem

class SubscriptionTagViewHolder(
    override val containerView: View,
    onItemClick: (SubscriptionTagItem) -> Unit,
    onActionClick: (SubscriptionTagItem) -> Unit
) : UniversalViewHolder<SubscriptionTagItem>(containerView) {

    /**
     * Null until the first bindItem, so clicks before that are ignored; rebinding a recycled
     * holder swaps which item the listeners report.
     */
    internal var item: SubscriptionTagItem? = null
    override val type: Int get() = R.layout.item_subscription_tag
    private val binding: ItemSubscriptionTagBinding by viewBinding()

    init {
        binding.subscriptionTagTitle.setOnClickListener { item?.let(onItemClick) }
        binding.subscriptionTagAction.setOnClickListener { item?.let(onActionClick) }
    }

    override fun bindItem(item: SubscriptionTagItem) {
        this.item = item

        // While an action is in progress, the row is dimmed to half opacity and both controls are
        // disabled, so no further clicks reach the callbacks.
        binding.root.alpha = if (item.isActionInProgress) 0.5f else 1f
        binding.subscriptionTagTitle.isEnabled = !item.isActionInProgress
        binding.subscriptionTagAction.isEnabled = !item.isActionInProgress
        binding.subscriptionTagTitle.setText(item.name)
        binding.subscriptionTagAction.setImageDrawable(
            ContextCompat.getDrawable(
                containerView.context,
                if (item.isInSubs) R.drawable.delete else R.drawable.add
            )
        )
    }
}
