/*
 * Holds the settings-get reply, with a nullable payload and a nullable RawError side by side.
 */
package ru.brilaro.android.data.notification.api

import ru.brilaro.android.data.RawError

data class CommonRawNotificationSettingsResponse(
    val response: RawNotificationSettingsResponse?,
    val error: RawError?,
)
