/*
 * Converts a community subscribe payload into an ActionResult, filling missing fields with
 * defaults and returning ActionResult.EMPTY for a null payload.
 */
@file:JvmName("RawCommunitySubscribeResultResponseKt")

package ru.brilaro.android.data.subscriptions.api.community

import ru.brilaro.android.data.ActionResult

fun RawCommunitySubscribeResultResponse?.toDomain(): ActionResult = this?.let {
    ActionResult(
        it.action ?: "",
        -1,
        -1,
        false,
        it.success ?: false
    )
} ?: ActionResult.EMPTY
