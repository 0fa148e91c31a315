/*
 * Builds the list rows for community subscriptions. The factory ties the
 * item_subscription_community layout to SubscriptionCommunityItem, gives both click callbacks to
 * every view holder it creates, and supplies the diff callback the adapter uses to compare items.
 */
package ru.brilaro.android.feature.subscription_community_list.view.holder

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityItem

class SubscriptionCommunityHolderFactory(
    private val onItemClick: (SubscriptionCommunityItem) -> Unit,
    private val onActionClick: (SubscriptionCommunityItem) -> Unit
) : UniversalViewHolderFactory(
    R.layout.item_subscription_community,
    SubscriptionCommunityItem::class.java
) {

    /**
     * Each holder gets the same callback instances, so taps from any row reach the same two
     * handlers.
     */
    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        return SubscriptionCommunityViewHolder(itemView, onItemClick, onActionClick)
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return SubscriptionCommunityDiffCallback()
    }
}
