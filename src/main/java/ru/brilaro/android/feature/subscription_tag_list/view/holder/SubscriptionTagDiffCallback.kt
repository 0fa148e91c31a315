/*
 * Supplies the universal diff callback's comparisons for subscribed-tag rows: a type check,
 * identity by tag name, and equals() for content.
 */
package ru.brilaro.android.feature.subscription_tag_list.view.holder

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagItem

/**
 * Tag rows are the same row when they name the same tag.
 */
class SubscriptionTagDiffCallback : UniversalDiffCallback<SubscriptionTagItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is SubscriptionTagItem && newItem is SubscriptionTagItem

    /**
     * Names compare case-sensitively, so two tags that differ only in letter case are different
     * rows.
     */
    override fun itemsTheSame(oldItem: SubscriptionTagItem, newItem: SubscriptionTagItem): Boolean =
        oldItem.name == newItem.name

    override fun contentsTheSame(oldItem: SubscriptionTagItem, newItem: SubscriptionTagItem): Boolean =
        oldItem == newItem
}
