/*
 * Maps a raw subscribe result to ActionResult, and returns ActionResult.EMPTY when the result is
 * null.
 */
@file:JvmName("RawUserSubscribeResultResponseKt")

package ru.brilaro.android.data.subscriptions.api.user

import ru.brilaro.android.data.ActionResult

fun RawUserSubscribeResultResponse?.toDomain(): ActionResult {
    if (this == null) return ActionResult.EMPTY

    // A missing id becomes -1, and the last argument is true only when an id arrived.
    return ActionResult(
        this.action.orEmpty(),
        this.subscribe_user_id ?: -1,
        -1,
        false,
        this.subscribe_user_id != null
    )
}
