/*
 * Holds the outcome of setting a notification: an untyped response and an optional RawError.
 */
package ru.brilaro.android.data.notification.api

import ru.brilaro.android.data.RawError

data class RawSetNotificationResult(
        val response: Any?,
        val error: RawError?)
