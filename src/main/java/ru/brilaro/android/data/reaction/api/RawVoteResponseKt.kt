/*
 * Turns the nullable vote payload into ActionResult with defaults.
 */
@file:JvmName("RawVoteResponseKt")

package ru.brilaro.android.data.reaction.api

import ru.brilaro.android.data.ActionResult

/**
 * A null payload gives ActionResult.EMPTY; otherwise a missing timeout gives -1 and
 * shouldShowPopup false, while a timeout of 30 gives 30 and true.
 */
fun RawVoteResponse?.toDomain(): ActionResult = if (this == null) {
    ActionResult.EMPTY
} else {
    ActionResult(
        action = "vote",
        id = -1,
        displayRatePopupTimeout = display_rate_popup_timeout ?: -1,
        shouldShowPopup = display_rate_popup_timeout != null,
        success = success ?: false
    )
}
