package ru.brilaro.android.model

import O3.c_2

/**
 * sessionId is nullable, so callers must handle a missing session.
 */
data class SmsRemoveAccountGetResult(
    @field:c_2("session_id") val sessionId: String?,
)
