/*
 * Creates subscription user rows for the universal adapter, tied to the item_subscription_user
 * layout and the SubscriptionUserItem class. The two click callbacks given to the factory are
 * passed into every holder it creates. Each call to createDiffCallback returns a new
 * SubscriptionUserDiffCallback for comparing items.
 */
package ru.brilaro.android.feature.subscription_user_list.view.holder

import android.view.View
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserItem

class SubscriptionUserViewHolderFactory(
    private val onItemClick: ((SubscriptionUserItem) -> Unit),
    private val onActionClick: ((SubscriptionUserItem) -> Unit),
) : UniversalViewHolderFactory(
    ru.brilaro.android.R.layout.item_subscription_user,
    SubscriptionUserItem::class.java
) {
    override fun createViewHolder(itemView: View): UniversalViewHolder<SubscriptionUserItem> =
        SubscriptionUserViewHolder(itemView, onItemClick, onActionClick)

    override fun createDiffCallback(): UniversalDiffCallback<*> =
        SubscriptionUserDiffCallback()
}
