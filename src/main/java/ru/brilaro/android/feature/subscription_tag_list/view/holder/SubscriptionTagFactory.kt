/*
 * Builds the list row for a subscription tag item: it passes the item_subscription_tag layout and
 * the SubscriptionTagItem class to the base factory, and pairs each new holder with
 * SubscriptionTagDiffCallback.
 */
package ru.brilaro.android.feature.subscription_tag_list.view.holder

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagItem

class SubscriptionTagFactory(
    private val onItemClick: (SubscriptionTagItem) -> Unit,
    private val onActionClick: (SubscriptionTagItem) -> Unit
) : UniversalViewHolderFactory(R.layout.item_subscription_tag, SubscriptionTagItem::class.java) {

    /**
     * Every holder created here shares the same two callbacks held by this factory.
     */
    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        return SubscriptionTagViewHolder(itemView, onItemClick, onActionClick)
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return SubscriptionTagDiffCallback()
    }
}
