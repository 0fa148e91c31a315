/*
 * Turns a raw subscriptions response into a UserSubscriptionList, putting defaults in place of
 * missing fields.
 */
@file:JvmName("RawUserSubscriptionsResponseKt")

package ru.brilaro.android.data.subscriptions.api.user

import ru.brilaro.android.data.subscriptions.model.UserSubscription
import ru.brilaro.android.data.subscriptions.model.UserSubscriptionList

/**
 * A null response or a null users list gives an empty list, never null.
 */
fun RawUserSubscriptionsResponse?.toDomain(): UserSubscriptionList = UserSubscriptionList(
    this?.users?.map {
        // A missing id becomes -1, missing strings become empty, and a missing ban flag becomes
        // false.
        UserSubscription(
            it.id ?: -1,
            it.name.orEmpty(),
            it.avatar.orEmpty(),
            it.is_permabanned ?: false,
            it.ban_reason.orEmpty(),
        )
    }.orEmpty()
)
