/*
 * Pairs an optional notification list with an optional error, both nullable.
 */
package ru.brilaro.android.data.notification.api

import ru.brilaro.android.data.RawError

data class RawNotificationListResponse(
    val response: List<RawNotification>?,
    val error: RawError?,
)
