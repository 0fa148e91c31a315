/*
 * Converts the subscriptions payload into a TagSubscriptionList of tag names and never returns
 * null.
 */
@file:JvmName("RawTagSubscriptionsResponseKt")

package ru.brilaro.android.data.subscriptions.api.tag

import ru.brilaro.android.data.subscriptions.model.TagSubscription
import ru.brilaro.android.data.subscriptions.model.TagSubscriptionList

fun RawTagSubscriptionsResponse?.toDomain(): TagSubscriptionList {
    // A null response and a null tags list both give an empty list, and a null name becomes an
    // empty string, so that entry is kept.
    return TagSubscriptionList(
        this?.tags?.map { TagSubscription(it.name.orEmpty()) }.orEmpty(),
    )
}
