/*
 * Pairs a nullable settings response with a nullable raw error from the server.
 */
package ru.brilaro.android.data.settings.api

import ru.brilaro.android.data.RawError

data class CommonRawSettingsResponse(
    val response: RawSettingsResponse?,
    val error: RawError?,
)
