/*
 * Converts a tag subscribe result into an ActionResult, and returns ActionResult.EMPTY when the
 * whole result is null.
 */
@file:JvmName("RawTagSubscribeResultResponseKt")

package ru.brilaro.android.data.subscriptions.api.tag

import ru.brilaro.android.data.ActionResult

fun RawTagSubscribeResultResponse?.toDomain(): ActionResult {
    if (this == null) return ActionResult.EMPTY
    // A null action becomes an empty string, and the last flag is true only when a tag came back,
    // so a tag of "" gives false.
    return ActionResult(
        action.orEmpty(),
        -1,
        -1,
        false,
        !tag.isNullOrEmpty(),
    )
}
