/*
 * Supplies the three comparisons the universal diff callback needs for subscribed-community rows:
 * a type check, identity by id, and equals() for content.
 */
package ru.brilaro.android.feature.subscription_community_list.view.holder

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityItem

/**
 * Community rows are the same row when they carry the same community id.
 */
class SubscriptionCommunityDiffCallback : UniversalDiffCallback<SubscriptionCommunityItem>() {

    /**
     * Both items must be SubscriptionCommunityItem; a mixed pair returns false.
     */
    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is SubscriptionCommunityItem && newItem is SubscriptionCommunityItem

    /**
     * When the id is the same but other fields changed, this is still the same item, and
     * contentsTheSame returns false.
     */
    override fun itemsTheSame(oldItem: SubscriptionCommunityItem, newItem: SubscriptionCommunityItem): Boolean =
        oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: SubscriptionCommunityItem, newItem: SubscriptionCommunityItem): Boolean =
        oldItem == newItem
}
