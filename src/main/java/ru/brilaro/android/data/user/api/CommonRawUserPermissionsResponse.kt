/*
 * Carries a permissions payload and an error, either of which can be null.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.RawError

data class CommonRawUserPermissionsResponse(
    val response: RawUserPermissionsResponse?,
    val error: RawError?
)
