/*
 * Supplies the universal diff callback's comparisons for subscribed-user rows: a type check,
 * identity by user id, and equals() for content.
 */
package ru.brilaro.android.feature.subscription_user_list.view.holder

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserItem

/**
 * User rows are the same row when they carry the same user id.
 */
class SubscriptionUserDiffCallback : UniversalDiffCallback<SubscriptionUserItem>() {

    /**
     * Returns false unless both items are SubscriptionUserItem, so a user row is never matched
     * against another item type.
     */
    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is SubscriptionUserItem && newItem is SubscriptionUserItem

    override fun itemsTheSame(oldItem: SubscriptionUserItem, newItem: SubscriptionUserItem): Boolean =
        oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: SubscriptionUserItem, newItem: SubscriptionUserItem): Boolean =
        oldItem == newItem
}
